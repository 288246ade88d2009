/*
 * Holds a question and answer that never change, plus a mutable expanded flag.
 */
package com.v38s.models;

/**
 * One help-centre question with its answer; expanded tells whether the answer is shown.
 */
public class FAQItem {

    private final String question;
    private final String answer;
    /**
     * Starts false, so every answer is hidden until setExpanded(true) is called.
     */
    private boolean expanded;

    public FAQItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
