package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.HashMap;

// Stands in for Firebase Performance's Trace: it records its name, attributes and metrics and sends nothing.
public class Trace {

    public final String name;
    public final HashMap<String, String> attributes = new HashMap<>();
    public final HashMap<String, Long> metrics = new HashMap<>();

    public Trace(String name) {
        this.name = name;
    }

    public static Trace c(String name) {
        return new Trace(name);
    }

    public void start() {
        // Nothing is timed: a stand-in trace has no server to report a duration to.
    }

    public void stop() {
        Log.d("Trace", name + " " + attributes + " " + metrics);
    }

    /**
     * No check here, whereas Firebase limits a trace to five attributes of bounded length.
     */
    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void incrementMetric(String metric, long by) {
        Long count = metrics.get(metric);
        metrics.put(metric, (count == null ? 0L : count) + by);
    }
}
