/*
 * Shows the settings screen, loading four switches from preferences and wiring every control to
 * the host SettingsActivity. onCreateView reads the stored values, sets the switches and the color
 * icon, and only then attaches the listeners. Each switch change hands logging and the preference
 * write to a shared single-thread executor, while the activity is updated at once on the UI
 * thread. The color button, close button, privacy link and premium row call straight into the
 * activity. Every path goes through getSettingsActivity, so the fragment must be hosted by
 * SettingsActivity.
 */
package zentaria.com.flashlight;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings screen. Each switch saves its value to preferences and updates the host
 * SettingsActivity at once.
 */
public class SettingsFragment extends Fragment {

    /** One thread for every switch, so the writes are stored in the order they were made. */
    private static final ExecutorService settingsWriter = Executors.newSingleThreadExecutor();

    /**
     * Opens the URL in whichever app handles ACTION_VIEW, and shows a toast when no such app
     * exists.
     */
    private void openUrl(String url){

        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

        // resolveActivity returns null when no app can take the intent; checking first keeps
        // startActivity from throwing ActivityNotFoundException.
        if (intent.resolveActivity(getSettingsActivity().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "Can't find browser. Open policy from Market", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * root is final so the color listener can look up its ImageView again after each change.
     */
    private void setupListeners(final View root) {
        root.findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl("http://privacy.example/policy.html");
            }
        });

        root.findViewById(R.id.imageViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before going back, while the activity is still in front.
                MainActivity.logEvent("click_settings_close");
                getActivity().onBackPressed();
            }
        });

        ((Switch)root.findViewById(R.id.time)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Logging and the preference write run on the settings writer thread, but the
                // activity is updated right away. The stored value can therefore be written after
                // the UI has changed.
                settingsWriter.execute(new Runnable() {
                    @Override
                    public void run() {

                        // This runs on the writer thread, so getContext() is read when the task
                        // runs, not when the switch changed.
                        MainActivity.logEvent("click_settings_usage_time_"+isChecked);

                        PreferenceStore.writeBoolean(getContext(), "FLASHLIGHT_ADS", "USAGE_TIME_STATUS", isChecked);

                    }
                });
                getSettingsActivity().setUsageTimeVisible(isChecked);
            }
        });

        ((Switch)root.findViewById(R.id.switchAdvancedMode)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Same pattern as the usage-time switch: the log and the write are queued, and the
                // activity is updated right away.
                settingsWriter.execute(new Runnable() {
                    @Override
                    public void run() {

                        MainActivity.logEvent("click_settings_advanced_mode_"+isChecked);

                        // This write goes through the application instance, not through getContext() like
                        // the other switches.
                        PreferenceStore.writeBoolean(FlashlightApplication.getInstance(), "FLASHLIGHT_ADS", "ADVANCED_MODE_STATUS", isChecked);
                    }
                });
                getSettingsActivity().setAdvancedMode(isChecked);
            }
        });

        ((Switch)root.findViewById(R.id.switchOffTimer)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                settingsWriter.execute(new Runnable() {
                    @Override
                    public void run() {

                        MainActivity.logEvent("click_settings_off_timer_"+isChecked);

                        // The key names must match the ones read in onCreateView, or the switch
                        // would start again at false.
                        PreferenceStore.writeBoolean(getContext()
                                , "FLASHLIGHT_ADS"
                                , "OFF_TIMER_STATUS"
                                , isChecked);
                    }
                });
                // Shows or hides the off timer in the host activity without waiting for the queued
                // write.
                getSettingsActivity().setOffTimerVisible(isChecked);
            }
        });

        ((Switch)root.findViewById(R.id.switchStrobeSetting)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                settingsWriter.execute(new Runnable() {
                    @Override
                    public void run() {

                        MainActivity.logEvent("click_settings_strobe_"+isChecked);

                        // For example, turning the strobe switch on queues the event
                        // click_settings_strobe_true and a write of true under STROBE_STATUS.
                        PreferenceStore.writeBoolean(getContext()
                                , "FLASHLIGHT_ADS"
                                , "STROBE_STATUS"
                                , isChecked);
                    }
                });
                getSettingsActivity().setStrobeVisible(isChecked);
            }
        });

        root.findViewById(R.id.imageViewColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.logEvent("click_settings_color");

                // The color is advanced first and colorNumber is read afterward to pick the icon;
                // reversing these steps would show the previous color.
                getSettingsActivity().cycleColor();

                ((ImageView)root.findViewById(R.id.imageViewColor)).setImageDrawable(getSettingsActivity().getColorDrawable(getSettingsActivity().colorNumber));

            }
        });

        root.findViewById(R.id.premium_layout_const).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Billing is handled entirely by the host activity.
                getSettingsActivity().launchBillingFlow();

            }
        });
    }

    /**
     * Each switch's stored value is read with false as the default, so with no saved values every
     * switch starts off.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        ((Switch)view.findViewById(R.id.time)).setChecked(PreferenceStore.readBoolean(getContext()
                , "FLASHLIGHT_ADS"
                , "USAGE_TIME_STATUS", false));


        ((Switch)view.findViewById(R.id.switchAdvancedMode)).setChecked(PreferenceStore.readBoolean(getContext()
                , "FLASHLIGHT_ADS"
                , "ADVANCED_MODE_STATUS", false));


        ((Switch)view.findViewById(R.id.switchOffTimer)).setChecked(PreferenceStore.readBoolean(getContext()
                , "FLASHLIGHT_ADS"
                , "OFF_TIMER_STATUS", false));

        ((Switch)view.findViewById(R.id.switchStrobeSetting)).setChecked(PreferenceStore.readBoolean(getContext()
                , "FLASHLIGHT_ADS"
                , "STROBE_STATUS", false));


        ((ImageView)view.findViewById(R.id.imageViewColor)).setImageDrawable(getSettingsActivity().getColorDrawable(getSettingsActivity().colorNumber));


        // Listeners are attached only after the switches are set from preferences, so loading the
        // stored values fires no listener, logs no event and queues no write.
        setupListeners(view);

        return view;

    }

    /**
     * Casts the result of getActivity() to SettingsActivity. Any other host makes this throw
     * ClassCastException.
     */
    private SettingsActivity getSettingsActivity(){
        return  ((SettingsActivity)getActivity());
    }


}
