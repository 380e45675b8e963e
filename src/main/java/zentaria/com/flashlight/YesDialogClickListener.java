package zentaria.com.flashlight;

import android.content.DialogInterface;
import android.view.View;

/**
 * Yes on MyActivity's bottom sheet. Each answer to an ads question (see also NoDialogClickListener,
 * YesAdsClickListener, NoAdsClickListener) stores the choice and that it was asked, reports it,
 * closes the dialog and runs the ads check again, which now only reads the choice.
 */
class YesDialogClickListener implements View.OnClickListener {

    private final MyActivity activity;
    private final DialogInterface dialog;
    private final boolean adsEnabled;
    private final String dialogName;
    private final String label;

    /** side picked the yes wording: 0 "yes", 1 "allow". */
    YesDialogClickListener(MyActivity activity, DialogInterface dialog, int side) {
        this(activity, dialog, true, "AllowAdDialog", side == 0 ? "yes" : "allow");
    }

    YesDialogClickListener(MyActivity activity, DialogInterface dialog, boolean adsEnabled,
                           String dialogName, String label) {
        this.activity = activity;
        this.dialog = dialog;
        this.adsEnabled = adsEnabled;
        this.dialogName = dialogName;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        PreferenceStore.writeBoolean(activity, "FLASHLIGHT_ADS", "IS_ADS_ENABLED", adsEnabled);
        PreferenceStore.writeBoolean(activity, "FLASHLIGHT_ADS", "IS_ADS_REQUEST_DONE", true);
        activity.sendEvent(dialogName, adsEnabled ? "Yes" : "No", label);
        dialog.dismiss();
        activity.showRandomAd();
    }
}
