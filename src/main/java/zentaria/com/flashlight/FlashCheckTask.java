package zentaria.com.flashlight;

import android.os.AsyncTask;

/**
 * Turns MyActivity's flash on at start, off the UI thread.
 */
@SuppressWarnings("deprecation")
class FlashCheckTask extends AsyncTask<Void, Void, Void> {

    private final MyActivity activity;

    FlashCheckTask(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FlashOnClickListener.setFlash(activity, true);
        return null;
    }
}
