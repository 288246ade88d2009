/*
 * Base for building an Intent from an argument and turning the returned Intent and result code
 * into a value. The default getSynchronousResult returns null, leaving createIntent and
 * parseResult to do the work.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import app.callbacks.ResponseHandler;

public abstract class IntentContract {
    public abstract Intent createIntent(Context context, Object arg);
    public abstract Object parseResult(Intent intent, int resultCode);
    public ResponseHandler getSynchronousResult(Context context, Object arg) { return null; }
}
