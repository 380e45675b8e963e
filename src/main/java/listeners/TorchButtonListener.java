/*
 * Each click reads the fragment's current controller and the static torchOn flag, changes them,
 * then updates the clicked view and the sound, which is kept on the fragment.
 */
package listeners;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import zentaria.com.flashlight.FlashlightFragment;
import zentaria.com.flashlight.R;
import zentaria.com.flashlight.TorchController;

/**
 * The torch button: toggles the LED and FlashlightFragment.torchOn, shows the matching image and
 * plays the click sound when pref_sound is on.
 */
public class TorchButtonListener implements View.OnClickListener {

    private final FlashlightFragment fragment;
    private final SharedPreferences preferences;

    public TorchButtonListener(FlashlightFragment fragment, SharedPreferences preferences) {
        this.fragment = fragment;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        TorchController torch = fragment.getCameraManager();
        // With no controller the LED and flag stay as they are, but the image and sound still
        // follow.
        if (torch != null) {
            try {
                if (FlashlightFragment.torchOn) {
                    torch.turnOff();
                } else {
                    torch.turnOn();
                }
                // Flipped only after the call succeeds; an exception skips the flip, so the image
                // keeps showing the previous state.
                FlashlightFragment.torchOn = !FlashlightFragment.torchOn;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((ImageView) view).setImageResource(FlashlightFragment.torchOn ? R.drawable.torch_on : R.drawable.torch_off);
        if (preferences.getBoolean("pref_sound", false)) {
            // The player is created once and kept on the fragment, so later clicks reuse it.
            if (fragment.soundPlayer == null) {
                fragment.soundPlayer = MediaPlayer.create(fragment.getContext(), R.raw.click);
            }
            // MediaPlayer.create returns null when it fails, so the sound is then skipped instead
            // of throwing.
            if (fragment.soundPlayer != null) {
                fragment.soundPlayer.start();
            }
        }
    }
}
