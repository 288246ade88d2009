/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package measurement;

public final class EventNames {
    public static String[] names = new String[0];
    public static String[] mappedNames = new String[0];

    public static String lookup(String name, String[] names, String[] mappedNames) {
        return null;
    }
}
