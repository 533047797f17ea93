/*
 * Progress dialog whose message is a string resource id, resolved through the given context. An
 * unknown id throws Resources.NotFoundException when the dialog is built.
 */
package common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Plain progress dialog showing a string resource as its message.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, CharSequence title, int message, boolean indeterminate,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context);
        setTitle(title);
        setMessage(context.getString(message));
        setIndeterminate(indeterminate);
        setOnCancelListener(cancelListener);
    }
}
