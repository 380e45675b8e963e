package zentaria.com.flashlight;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers; every call opens the named preferences file, with mode 0 (private to the app).
 */
class PreferenceStore {

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param initVal Default value to return if no preference exists
     * @return stored value, or initVal if none exists
     */
    static int readInt(Context context, String PREFS_NAME, String key, int initVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // The default is returned only when the key is absent. A key stored with another type
        // makes getInt throw ClassCastException.
        int value = settings.getInt(key, initVal);
        return value;
    }

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param initVal Default value to return if no preference exists
     * @return stored value, or initVal if none exists
     */
    static long readLong(Context context, String PREFS_NAME, String key, long initVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // Same rule as readInt: the default applies only to an absent key, and a value of another
        // type throws ClassCastException.
        long value = settings.getLong(key, initVal);
        return value;
    }

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param initVal Default value to return if no preference exists
     * @return stored value, or initVal if none exists
     */
    static boolean readBoolean(Context context, String PREFS_NAME, String key, boolean initVal) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        boolean value = settings.getBoolean(key, initVal);
        return value;
    }



/** Write */

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param value Value to store
     */
    static void writeInt(Context context, String PREFS_NAME, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // apply() updates the in-memory copy at once, so a read right after sees the value, but
        // the disk write happens asynchronously and is not awaited.
        SharedPreferences.Editor editor = settings.edit();

        editor.putInt(key, value);

        // Commit the edits!
        editor.apply();
    }


    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param value Value to store
     */
    static void writeLong(Context context, String PREFS_NAME, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        editor.putLong(key, value);

        editor.apply();
    }

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param value Value to store
     */
    static void writeString(Context context, String PREFS_NAME, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        // Putting a null string removes the key, so later reads get their default.
        editor.putString(key, value);

        editor.apply();
    }

    /**
     * @param context related context
     * @param PREFS_NAME preferences file name
     * @param key preference key
     * @param value Value to store
     */
    static void writeBoolean(Context context, String PREFS_NAME, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();

        // Same asynchronous apply() as the other writers; the boolean is visible to reads at once.
        editor.putBoolean(key, value);

        editor.apply();
    }


}
