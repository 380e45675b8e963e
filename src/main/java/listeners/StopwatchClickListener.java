/*
 * Click and timer callbacks meet in one object: clicks drive the timer, and its ticks and saves
 * come back through show.
 */
package listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import zentaria.com.flashlight.ElapsedTimer;
import zentaria.com.flashlight.FlashlightFragment;

/**
 * The stopwatch button: starts and stops the ElapsedTimer; the stopwatch label shows its total,
 * updated on the UI thread.
 */
public class StopwatchClickListener implements View.OnClickListener, ElapsedTimer.TimeListener {

    private final FlashlightFragment fragment;
    /**
     * Made lazily on the first click, with the fragment's context and this listener as the
     * callback.
     */
    private ElapsedTimer timer;
    private boolean running;

    public StopwatchClickListener(FlashlightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (timer == null) {
            timer = new ElapsedTimer(fragment.getContext(), this);
        }
        if (running) {
            timer.stop();
        } else {
            timer.start();
        }
        // running starts false and flips after each tap, so the first tap starts the timer and
        // taps then alternate stop and start.
        running = !running;
    }

    @Override
    public void onTick(long d, long h, long m, long s) {
        show(d, h, m, s);
    }

    @Override
    public void onSaved(long d, long h, long m, long s) {
        show(d, h, m, s);
    }

    /**
     * Both timer callbacks end here; the text is built on the calling thread and set through
     * runOnUiThread, since the view must be touched on the UI thread.
     */
    private void show(long d, long h, long m, long s) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            // A detached fragment has no activity, so the update is dropped.
            return;
        }
        // Example: 1 day, 2 h, 3 min, 4 s gives "1d 02:03:04"; days are not padded, the rest
        // always have two digits.
        String text = String.format(Locale.US, "%dd %02d:%02d:%02d", d, h, m, s);
        activity.runOnUiThread(() -> {
            // binding is checked again inside the runnable because the fragment's views may be
            // gone by the time it runs.
            if (fragment.binding != null) {
                ((TextView) fragment.binding.stopwatchLabel).setText(text);
            }
        });
    }
}
