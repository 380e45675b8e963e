/*
 * A click handler whose behaviour is fixed by the action code passed in with the activity it
 * launches from.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import zentaria.com.flashlight.ScreenActivity;

/**
 * MainActivity's floating button. Case 0 opens ScreenActivity, the screen light.
 */
public class FabClickListener implements View.OnClickListener {

    private final Activity activity;
    /**
     * Any action other than 0 falls to the default case, so the click does nothing.
     */
    private final int action;

    public FabClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, ScreenActivity.class));
                break;
            default:
                break;
        }
    }
}
