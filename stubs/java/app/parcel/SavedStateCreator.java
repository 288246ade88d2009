package app.parcel;

/** Declares library internals for code that nothing in the app reaches. */
public class SavedStateCreator implements android.os.Parcelable.Creator {
    public SavedStateCreator(Object... args) { }

    public Object createFromParcel(android.os.Parcel source) { return null; }

    public Object[] newArray(int size) { return null; }
}
