/*
 * Stand-in for an outside dialog library's prompt: a title, a message and two buttons, shown as a
 * platform AlertDialog. A button runs its listener and leaves closing the dialog to it.
 */
package lib.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class PromptDialog implements DialogInterface {

    private final AlertDialog.Builder builder;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private AlertDialog dialog;

    public PromptDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public PromptDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public PromptDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public PromptDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        return this;
    }

    public PromptDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
        return this;
    }

    public void show() {
        dialog = builder.show();
        dialog.getButton(BUTTON_POSITIVE).setOnClickListener(positiveListener);
        dialog.getButton(BUTTON_NEGATIVE).setOnClickListener(negativeListener);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }
}
