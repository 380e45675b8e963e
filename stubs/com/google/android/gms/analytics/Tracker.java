/*
 * Stand-in for the Google Analytics Tracker (see GoogleAnalytics): a(String) sets the screen name,
 * c(boolean) advertising id collection, a(Map) sends a hit, kept in sentHits.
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

    public void c(boolean enableAdvertisingIdCollection) {
        fields.put("&ate", enableAdvertisingIdCollection ? "1" : "0");
    }

    public void a(String screenName) {
        fields.put("&cd", screenName);
    }

    public void a(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(fields);
        sent.putAll(hit);
        sentHits.add(sent);
        Log.d("GoogleAnalytics", trackingId + " " + sent);
    }
}
