/*
 * Reacts to focus changes for a text field's end icon. Type 0 makes an EditTextController animate
 * its icon toward the visibility it computes; any other type stores the focus flag on a
 * DropdownController and refreshes its icon. The owner's runtime type must match the type code, or
 * the cast fails.
 */
package app.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener
{
	public final int type;
	public final EndIconDelegate owner;
	
	public FocusChangeListener(EndIconDelegate owner, int type)
	{
		this.type = type;
		this.owner = owner;
	}
	
	@Override
	public final void onFocusChange(View view, boolean hasFocus)
	{
		int type = this.type;
		EndIconDelegate owner = this.owner;
		switch (type)
		{
			case 0:
				EditTextController controller = (EditTextController)owner;
				controller.animateIcon(controller.shouldBeVisible());
				break;
			default:
				DropdownController layout = (DropdownController)owner;
				layout.editTextFocused = hasFocus;
				layout.refreshIconState();
				// Losing focus also unchecks the icon and clears dropdownDirty, so the next focus
				// starts from an unchecked state.
				if (!hasFocus)
				{
					layout.setIconChecked(false);
					layout.dropdownDirty = false;
				}
		}
	}
}
