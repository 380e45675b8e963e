package zentaria.com.flashlight.analytics;

/**
 * The trackers Analytics keeps: the app's own, the global one and the ecommerce one.
 */
public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
