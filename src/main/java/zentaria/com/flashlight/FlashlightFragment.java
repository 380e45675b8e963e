/*
 * Builds the main torch screen from a view binding and wires its torch, strobe and stopwatch
 * buttons to listener objects that receive this fragment. onCreateView creates the binding.
 * onViewCreated builds the three listeners and attaches the torch one. onResume, which runs after
 * both, attaches the strobe and stopwatch listeners and shows or hides their controls from boolean
 * flags in the package-named preferences file that SettingsActivity writes. onDestroyView resets
 * the torch image, drops the binding and frees any sound player, so binding is usable only between
 * view creation and view destruction.
 */
package zentaria.com.flashlight;

import listeners.StopwatchClickListener;
import listeners.StrobeClickListener;
import listeners.TorchButtonListener;

import zentaria.com.flashlight.databinding.FragmentFlashlightBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

public class FlashlightFragment extends Fragment {

    /**
     * Static, so one value is shared by every instance of this fragment and outlives its views.
     */
    public static boolean torchOn = false;
    public FragmentFlashlightBinding binding;
    public TorchController cameraManager;

    public StrobeClickListener strobeClickListener;
    public StopwatchClickListener stopwatchClickListener;
    public MediaPlayer soundPlayer;


    /**
     * Creates the controller lazily on first call. If getInstance throws, the stack trace is
     * printed, the field stays null and null is returned, so the next call tries again.
     * requireActivity throws when the fragment is not attached.
     */
    public final TorchController getCameraManager() {
        if (cameraManager == null) {
            try {
                cameraManager = TorchController.getInstance(requireActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cameraManager;
    }


    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_flashlight, container, false);
        // i always holds the ID being checked, so when a lookup returns null the exception below
        // names exactly that view.
        int i = R.id.button;
        ImageView button = (ImageView) ViewBindings.findChildViewById(R.id.button, view);
        if (button != null) {
            i = R.id.strobeButton;
            ImageView strobeButton = (ImageView) ViewBindings.findChildViewById(R.id.strobeButton, view);
            if (strobeButton != null) {
                i = R.id.strobeLabel;
                TextView strobeLabel = (TextView) ViewBindings.findChildViewById(R.id.strobeLabel, view);
                if (strobeLabel != null) {
                    i = R.id.stopwatchButton;
                    ImageView stopwatchButton = (ImageView) ViewBindings.findChildViewById(R.id.stopwatchButton, view);
                    if (stopwatchButton != null) {
                        i = R.id.stopwatchLabel;
                        TextView stopwatchLabel = (TextView) ViewBindings.findChildViewById(R.id.stopwatchLabel, view);
                        if (stopwatchLabel != null) {
                            // The walk layout must exist for the view to be accepted, even though
                            // it is not passed to the binding.
                            i = R.id.walkLayout;
                            ConstraintLayout walkLayout = (ConstraintLayout) ViewBindings.findChildViewById(R.id.walkLayout, view);
                            if (walkLayout != null) {
                                binding = new FragmentFlashlightBinding(
                                        (CoordinatorLayout) view,
                                        button,
                                        strobeButton,
                                        strobeLabel,
                                        stopwatchButton,
                                        stopwatchLabel);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups fails; the exception message carries the
        // resource name of the missing ID.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        ((ImageView) binding.button).setImageResource(R.drawable.torch_off);
        binding = null;

        // Releasing the player and clearing the field keeps a later view from reusing a released
        // player.
        if (soundPlayer != null) {
            soundPlayer.release();
            soundPlayer = null;
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        Context mContext = FlashlightApplication.getInstance();
        // This is the same file name as in SettingsActivity.putMainScreenFlag, so flags changed
        // there take effect the next time this screen resumes.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        boolean stroboscope = sharedPreferences.getBoolean("pref_stroboscope", false);
        boolean stopwatch = sharedPreferences.getBoolean("pref_stopwatch", false);
        boolean sound = sharedPreferences.getBoolean("pref_sound", false);

        ((ImageView) binding.strobeButton).setOnClickListener(strobeClickListener);
        ((ImageView) binding.stopwatchButton).setOnClickListener(stopwatchClickListener);

        // GONE rather than INVISIBLE, so a hidden button and its label also take no layout space.
        if (stroboscope) {
            ((ImageView) binding.strobeButton).setVisibility(View.VISIBLE);
            ((TextView) binding.strobeLabel).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.strobeButton).setVisibility(View.GONE);
            ((TextView) binding.strobeLabel).setVisibility(View.GONE);
        }

        if (stopwatch) {
            ((ImageView) binding.stopwatchButton).setVisibility(View.VISIBLE);
            ((TextView) binding.stopwatchLabel).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.stopwatchButton).setVisibility(View.GONE);
            ((TextView) binding.stopwatchLabel).setVisibility(View.GONE);
        }

        // The flag works in reverse: when pref_sound is true, the standard view click sound is
        // turned off on the torch button.
        if (sound) {
            // suppress click sound
            ((ImageView) binding.button).setSoundEffectsEnabled(false);
        } else {
            // enable click sound
            ((ImageView) binding.button).setSoundEffectsEnabled(true);
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both listeners hold this fragment; they are attached to their buttons in onResume.
        strobeClickListener = new StrobeClickListener(this);
        stopwatchClickListener = new StopwatchClickListener(this);

        Context mContext = FlashlightApplication.getInstance();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);

        ((ImageView) binding.button).setOnClickListener(new TorchButtonListener(this, sharedPreferences));
    }
}
