package zentaria.com.flashlight;

import android.view.View;

/**
 * MyActivity's on image: a tap turns the flash off and shows the off image.
 */
class FlashOffClickListener extends FlashOnClickListener {

    FlashOffClickListener(MyActivity activity, View btnOn, View btnOff) {
        super(activity, btnOn, btnOff, false);
    }
}
