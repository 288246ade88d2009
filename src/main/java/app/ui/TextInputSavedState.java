/*
 * Carries a text input's error text and error flag across view state saving. writeToParcel writes
 * the superclass state, then the text, then the flag as 1 or 0, and the Parcel constructor reads
 * them back in that same order, so the two must stay in step. CREATOR delegates to
 * SavedStateCreator with code 7.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.SavedStateCreator;
import app.state.SavedStateBase;

/**
 * SavedState yang menyimpan teks error untuk TextInputLayout.
 */
public final class TextInputSavedState extends SavedStateBase
{
	public static final Parcelable.Creator<TextInputSavedState> CREATOR = new SavedStateCreator(7);
	public CharSequence errorText;
	public boolean hasError;

	public TextInputSavedState(Parcel in, ClassLoader loader)
	{
		super(in, loader);
		errorText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
		// Any stored value other than 1 reads back as false.
		hasError = in.readInt() == 1;
	}

	public TextInputSavedState(Parcelable superState)
	{
		// New state starts with null errorText and false hasError until the caller sets them
		// before writing.
		super(superState);
	}

	@Override
	public final String toString()
	{
		return "TextInputLayout.SavedState{" +
				Integer.toHexString(System.identityHashCode(this)) + " error=" + errorText + "}";
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags)
	{
		super.writeToParcel(dest, flags);
		TextUtils.writeToParcel(errorText, dest, flags);
		dest.writeInt(hasError ? 1 : 0);
	}
}
