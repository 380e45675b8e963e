package screenbinding;

import android.view.View;

/**
 * The root of ScreenActivity's layout (activity_screen).
 */
public class ScreenBinding {

    public final View rootLayout;

    public ScreenBinding(View rootLayout) {
        this.rootLayout = rootLayout;
    }
}
