package zentaria.com.flashlight.databinding;

import android.view.View;

/**
 * The root of ScreenActivity's layout (activity_screen).
 */
public class ActivityScreenBinding {

    public final View rootLayout;

    public ActivityScreenBinding(View rootLayout) {
        this.rootLayout = rootLayout;
    }
}
