package zentaria.com.flashlight;

import android.util.Log;

public class TimeLogger {

    /**
     * Set by callers before logging; while it is 0 the logged difference is the full current epoch
     * time in ms.
     */
    public static long startTime;

    /**
     * Logger for exact moment capturing. Checking what was done before and after.
     * @param point Define what is checked
     */
    public static void logPoint(String point){
        Log.d("TIME ELAPSED ", "Time diff: "+(System.currentTimeMillis() - startTime)+" ms. Point: "+point);
    }
}
