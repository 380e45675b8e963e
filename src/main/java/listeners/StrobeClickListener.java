package listeners;

import android.view.View;

import zentaria.com.flashlight.FlashBlinker;
import zentaria.com.flashlight.FlashlightFragment;
import zentaria.com.flashlight.LightSource;
import zentaria.com.flashlight.MainActivity;

/**
 * The strobe button: the first tap blinks the LED on a thread of its own, the second stops it and
 * leaves the LED as the torch button had it.
 */
public class StrobeClickListener implements View.OnClickListener {

    private final FlashlightFragment fragment;
    private FlashBlinker blinker;

    public StrobeClickListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (blinker == null) {
            blinker = FlashBlinker.getInstance(null, true, LightSource.LED, null, null,
                    (MainActivity) fragment.requireActivity());
            new Thread(blinker).start();
        } else {
            // The blinker's own record of the LED is replaced by the opposite state, so the LED is
            // set to the torch's state whatever the last blink left.
            blinker.applyFlash(FlashlightFragment.torchOn, !FlashlightFragment.torchOn);
            blinker = null;
        }
    }
}
