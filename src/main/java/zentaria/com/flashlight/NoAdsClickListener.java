package zentaria.com.flashlight;

import lib.ui.dialog.PromptDialog;

/**
 * No in MyActivity's enable-ads prompt; see YesDialogClickListener.
 */
class NoAdsClickListener extends YesDialogClickListener {

    NoAdsClickListener(MyActivity activity, PromptDialog dialog) {
        super(activity, dialog, false, "EnableAdsDialog", "no");
    }
}
