/* Declares library internals for code that nothing in the app reaches: only the members used, smallest bodies. */
package prefs;

/** FirebaseMessaging's SharedPreferencesQueue state (MainThreadTask 9). */
public class PreferenceSaver {
    public Object entries;
    public Object prefs;
    public Object key;
    public Object separator;
}
