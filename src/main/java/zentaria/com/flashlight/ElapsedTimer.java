/*
 * Keeps a running total of elapsed time that persists in shared preferences. The constructor loads
 * the stored total and reports it. start() schedules a one-second tick that adds 1000 ms and
 * reports each new total. stop() cancels the ticking, stores the total and reports it again. Every
 * report splits the millisecond total into days, hours, minutes and seconds for the TimeListener.
 */
package zentaria.com.flashlight;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ElapsedTimer {

    /**
     * Set only by start(); stop() treats zero as meaning start() never ran.
     */
    private long startTime;
    /** Advanced on the timer thread and saved on the caller's, so volatile. */
    private volatile long elapsedMillis;
    private Timer timer;
    private TickTask tickTask;
    private Context context;
    private TimeListener listener;
    private boolean running;

    public ElapsedTimer(Context context, TimeListener listener) {
        this.context = context;
        this.listener = listener;

        loadElapsed();

        // Each unit is its whole count minus what the larger units already hold; for 90061000 ms
        // this gives 1 day, 1 hour, 1 minute and 1 second.
        long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
        listener.onSaved(days, hours, minutes, seconds);
    }

    /**
     * Cancels any earlier timer first, so two tasks never add to the same total at once.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        tickTask = new TickTask();
        // The first tick comes one second after start, then one every second; the total grows by a
        // fixed 1000 per tick, not by measured wall time.
        timer.schedule(tickTask, 1000, 1000);
        running = true;
    }

    public void stop() {
        Log.d("LED_Logger","Finish");
        if (timer != null) {
            timer.cancel();
        }
        running = false;

        // Without a prior start() nothing is stored and onSaved is not called.
        if(startTime == 0){
            return;
        }

        saveElapsed();

        long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
        listener.onSaved(days, hours, minutes, seconds);

        Log.d("LED_Logger","Saved");
    }

    public void start() {
        Log.d("LED_Logger","Start");
        startTime = System.currentTimeMillis();

        startTimer();
    }

    private void loadElapsed() {
        elapsedMillis = PreferenceStore.readLong(context, "FLASHLIGHT_ADS", "KEY_ELAPSED_TIME", 0L);
    }

    private void saveElapsed() {
        PreferenceStore.writeLong(context, "FLASHLIGHT_ADS", "KEY_ELAPSED_TIME", elapsedMillis);
    }

    /**
     * Runs on the Timer's background thread, so onTick is called off the main thread.
     */
    private class TickTask extends TimerTask {
        @Override
        public void run() {
            elapsedMillis = elapsedMillis + 1000;
            long days = TimeUnit.MILLISECONDS.toDays(elapsedMillis);
            long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(elapsedMillis));
            long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMillis));
            long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMillis));
            listener.onTick(days, hours, minutes, seconds);
        }
    }

    /**
     * Both callbacks get the same breakdown: onTick after every tick, onSaved after loading and
     * after stop.
     */
    public interface TimeListener {
        void onTick(long d, long h, long m, long s);
        void onSaved(long d, long h, long m, long s);
    }

}
