/*
 * Stand-in for the Google Analytics Tracker (see GoogleAnalytics): each hit sent is kept in sentHits.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public final String trackingId;
    public final List<Map<String, String>> sentHits = new ArrayList<>();
    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enableAdvertisingIdCollection) {
        fields.put("&ate", enableAdvertisingIdCollection ? "1" : "0");
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /**
     * Unlike the real Tracker, this sends nothing out; the merged hit is only kept and logged.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        sentHits.add(sent);
        Log.d("GoogleAnalytics", trackingId + " " + sent);
    }
}
