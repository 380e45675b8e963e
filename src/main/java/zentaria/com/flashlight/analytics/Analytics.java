/*
 * Application subclass that lazily builds Google Analytics trackers, one per TrackerType, and
 * keeps them in a map so later requests reuse the same instance.
 */
package zentaria.com.flashlight.analytics;

import android.app.Application;

import zentaria.com.flashlight.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class Analytics extends Application{

	public static final String PROPERTY_ID = "UA-00000000-0";

	public static int counter = 0;
	
	HashMap <TrackerType,Tracker> trackers = new HashMap<TrackerType,Tracker>();
	
	// Creates each tracker on first request and caches it per type.
	public synchronized Tracker getTracker(TrackerType trackerType) {
		// Synchronization keeps two threads from both missing the cache and creating separate
		// trackers for one type.
		if(!trackers.containsKey(trackerType)){
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker tracker;
			// Any other type, null included, falls through to the ecommerce tracker configuration.
			if(trackerType == TrackerType.APP_TRACKER)
				tracker = analytics.newTracker(PROPERTY_ID);
			else if(trackerType == TrackerType.GLOBAL_TRACKER)
				tracker = analytics.newTracker(R.xml.global_tracker);
			else
				tracker = analytics.newTracker(R.xml.ecommerce_tracker);
			trackers.put(trackerType, tracker);
				
		}
		return trackers.get(trackerType);
	}
	
}
