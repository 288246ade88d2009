/*
 * A plain data holder with public fields and no logic; level is an int, and the strings stay null
 * until they are set.
 */
package app.levels;

/**
 * One member of the user's affiliate tree: the name, a description (who referred the member), the
 * level under the user and a note (when the member joined).
 */
public class LevelItem {
    public String firstName;
    public String lastName;
    public String description;
    public int level;
    public String note;
}
