/*
 * Pairs a level number with the AffiliateItem list for that level; the constructor keeps the given
 * list reference, so later changes to that list show through getUsers.
 */
package com.v38s.models;

import java.util.List;

public class AffiliateLevel {
    private int level;
    private List<AffiliateItem> users;

    public AffiliateLevel(int level, List<AffiliateItem> users) {
        this.level = level;
        this.users = users;
    }

    public int getLevel() { return level; }
    public List<AffiliateItem> getUsers() { return users; }
}
