/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat implementation for API 26 to 29;
 * see InsetsControllerImpl.
 */
package insets;

import android.view.Window;

import androidx.core.view.SoftwareKeyboardControllerCompat;

public class InsetsControllerImpl26 extends InsetsControllerImpl {

    public InsetsControllerImpl26(Window window, SoftwareKeyboardControllerCompat keyboard) {
        super(window, keyboard);
    }
}
