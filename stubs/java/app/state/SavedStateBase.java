package app.state;

import android.os.Parcel;

/** Declares library internals for code that nothing in the app reaches. */
public class SavedStateBase {
    public void writeToParcel(Parcel dest, int flags) { }
    public SavedStateBase(Object... args) { }
}
