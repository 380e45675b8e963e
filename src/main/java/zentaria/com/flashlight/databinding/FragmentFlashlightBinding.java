/*
 * Plain holder of the fragment's views as untyped View fields, so callers cast them, as
 * StopwatchClickListener does with stopwatchLabel and TorchButtonListener with the clicked torch
 * button.
 */
package zentaria.com.flashlight.databinding;

import android.view.View;

/**
 * Views of FlashlightFragment's layout (fragment_flashlight).
 */
public class FragmentFlashlightBinding {

    public final View root;
    public final View button;
    public final View strobeButton;
    public final View strobeLabel;
    public final View stopwatchButton;
    public final View stopwatchLabel;

    public FragmentFlashlightBinding(View root, View button, View strobeButton, View strobeLabel,
                             View stopwatchButton, View stopwatchLabel) {
        this.root = root;
        this.button = button;
        this.strobeButton = strobeButton;
        this.strobeLabel = strobeLabel;
        this.stopwatchButton = stopwatchButton;
        this.stopwatchLabel = stopwatchLabel;
    }
}
