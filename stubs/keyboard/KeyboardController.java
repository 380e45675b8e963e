/*
 * Stand-in for AndroidX core's SoftwareKeyboardControllerCompat (J0.s_2 in the Java files): the view
 * whose window the insets controller serves.
 */
package keyboard;

import android.view.View;

public class KeyboardController {

    final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}
