package ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/** Declares library internals for code that nothing in the app reaches: AppCompat's AlertController. */
public class DialogController {
    public View positiveButton, negativeButton, neutralButton;
    public Message positiveMessage, negativeMessage, neutralMessage;
    public Handler handler;
    public DialogInterface dialog;
}
