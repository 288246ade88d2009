/*
 * Immutable value for one onboarding page; all fields are set once in the constructor.
 */
package com.v38s.models;

/**
 * One onboarding page: a drawable, a title and a description.
 */
public class OnboardingItem {
    /**
     * An Android resource id, not the image itself.
     */
    private final int imageRes;
    private final String title;
    private final String description;

    public OnboardingItem(int imageRes, String title, String description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }

    public int getImageRes() { return imageRes; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
