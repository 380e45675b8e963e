package screenbinding;

import android.view.View;

/**
 * The root of ScreenActivity's layout (0x7f0c001d).
 */
public class ScreenBinding {

    public final View rootLayout;

    public ScreenBinding(View rootLayout) {
        this.rootLayout = rootLayout;
    }
}
