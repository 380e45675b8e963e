package zentaria.com.flashlight;

import lib.ui.dialog.PromptDialog;

/**
 * Yes in MyActivity's enable-ads prompt; see YesDialogClickListener.
 */
class YesAdsClickListener extends YesDialogClickListener {

    YesAdsClickListener(MyActivity activity, PromptDialog dialog) {
        super(activity, dialog, true, "EnableAdsDialog", "yes");
    }
}
