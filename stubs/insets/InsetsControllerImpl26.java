/*
 * Stand-in for AndroidX core's WindowInsetsControllerCompat implementation for API 26 to 29
 * (N.C0_2 in the Java files); see InsetsControllerImpl.
 */
package insets;

import android.view.Window;

import keyboard.KeyboardController;

public class InsetsControllerImpl26 extends InsetsControllerImpl {

    public InsetsControllerImpl26(Window window, KeyboardController keyboard) {
        super(window, keyboard);
    }
}
