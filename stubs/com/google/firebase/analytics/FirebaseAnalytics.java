// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics; the served library's measurement
// code fails the JVM's bytecode verifier under Robolectric and needs Google Play services): keeps the logged events,
// the user id, the user properties, the default event parameters and the collection flag of the application in
// memory, answers from them, and prints each call it receives ("firebase logEvent NAME PARAMS").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    /** One logged event: its name and its parameters, the default ones included. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;

    private final Context application;
    private final List<Event> events = new ArrayList<>();
    private final Map<String, String> userProperties = new LinkedHashMap<>();
    private final Bundle defaultEventParameters = new Bundle();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    /** The instance of the given context's application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Bundle merged = new Bundle(defaultEventParameters);
        if (params != null) {
            merged.putAll(params);
        }
        received("logEvent " + name + " " + json(merged) + (collectionEnabled ? "" : " (collection disabled)"));
        if (collectionEnabled) {
            events.add(new Event(name, merged));
        }
    }

    public synchronized void setUserId(String id) {
        received("setUserId " + id);
        userId = id;
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        received("setUserProperty " + name + " " + value);
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        received("setAnalyticsCollectionEnabled " + enabled);
        collectionEnabled = enabled;
    }

    /** Adds the parameters to those set on every event; a null value removes one, a null bundle all. */
    public synchronized void setDefaultEventParameters(Bundle params) {
        received("setDefaultEventParameters " + (params == null ? null : json(params)));
        if (params == null) {
            defaultEventParameters.clear();
            return;
        }
        Bundle added = new Bundle(params);
        for (String key : params.keySet()) {
            if (params.get(key) == null) {
                added.remove(key);
                defaultEventParameters.remove(key);
            }
        }
        defaultEventParameters.putAll(added);
    }

    /** Clears the analytics data of this app: its events, user id and user properties. */
    public synchronized void resetAnalyticsData() {
        received("resetAnalyticsData");
        events.clear();
        userId = null;
        userProperties.clear();
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, String> getUserProperties() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userProperties));
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return collectionEnabled;
    }

    private static void received(String call) {
        System.out.println("firebase " + call);
    }

    private static Object json(Object value) {
        if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            Map<String, Object> map = new TreeMap<>();
            for (String key : bundle.keySet()) {
                map.put(key, json(bundle.get(key)));
            }
            return new JSONObject(map);
        }
        if (value instanceof Object[] || value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value)) {
                array.put(json(item));
            }
            return array;
        }
        return JSONObject.wrap(value);
    }
}
