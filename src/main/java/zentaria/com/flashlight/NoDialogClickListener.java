package zentaria.com.flashlight;

import android.content.DialogInterface;

/**
 * No on MyActivity's bottom sheet; see YesDialogClickListener.
 */
class NoDialogClickListener extends YesDialogClickListener {

    NoDialogClickListener(MyActivity activity, DialogInterface dialog) {
        super(activity, dialog, false, "AllowAdDialog", "no");
    }
}
