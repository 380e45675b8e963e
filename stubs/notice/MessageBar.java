/*
 * Stand-in for Material's Snackbar (make(view, text).show()): the message is shown as a Toast.
 */
package notice;

import android.view.View;
import android.widget.Toast;

public final class MessageBar {

    private final Toast toast;

    private MessageBar(Toast toast) {
        this.toast = toast;
    }

    public static MessageBar make(View view, CharSequence text) {
        return new MessageBar(Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG));
    }

    public void show() {
        toast.show();
    }
}
