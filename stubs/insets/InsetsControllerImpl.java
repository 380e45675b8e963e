/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat implementation: light or dark system
 * bar icons, through the platform WindowInsetsController where there is one, else through the
 * decor view's system UI flags.
 */
package insets;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class InsetsControllerImpl {

    public Window window;
    private final WindowInsetsController controller;

    /**
     * The keyboard controller is ignored here, unlike AndroidX core, which keeps it to show and
     * hide the soft keyboard; window stays null on this path.
     */
    public InsetsControllerImpl(WindowInsetsController controller, SoftwareKeyboardControllerCompat keyboard) {
        this.controller = controller;
    }

    public InsetsControllerImpl(Window window, SoftwareKeyboardControllerCompat keyboard) {
        this.window = window;
        this.controller = null;
    }

    public void setAppearanceLightStatusBars(boolean light) {
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private void setAppearance(boolean light, int appearance, int flag) {
        if (controller != null) {
            controller.setSystemBarsAppearance(light ? appearance : 0, appearance);
        } else {
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
        }
    }
}
