// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common; the served Firebase Analytics does not
// load under Robolectric, see FirebaseAnalytics): the apps initialized in this application, by name, with their options.
package com.google.firebase;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Map<String, FirebaseApp> INSTANCES = new LinkedHashMap<>();
    private static Context instancesContext;

    private final FirebaseOptions options;

    public final String name = DEFAULT_APP_NAME;

    private FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (INSTANCES) {
            return new ArrayList<>(instances(context).values());
        }
    }

    /** Initializes the default app from the options in the app's resources; null when they name no application id. */
    public static FirebaseApp initializeApp(Context context) {
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        return options == null ? null : initializeApp(context, options);
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        synchronized (INSTANCES) {
            Map<String, FirebaseApp> apps = instances(context);
            if (apps.containsKey(DEFAULT_APP_NAME)) {
                throw new IllegalStateException("FirebaseApp name " + DEFAULT_APP_NAME + " already exists!");
            }
            FirebaseApp app = new FirebaseApp(options);
            apps.put(DEFAULT_APP_NAME, app);
            System.out.println("firebase initializeApp " + DEFAULT_APP_NAME + " " + options);
            return app;
        }
    }

    /** The apps of the given context's application; a new application starts with none. */
    private static Map<String, FirebaseApp> instances(Context context) {
        Context application = context.getApplicationContext();
        if (application != instancesContext) {
            INSTANCES.clear();
            instancesContext = application;
        }
        return INSTANCES;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /** Apps are never deleted here, so every app passes. */
    public void checkNotDeleted() {
    }

    /** The key the app's stored data is kept under: its name and application id, URL-safe Base64. */
    public String getPersistenceKey() {
        int flags = Base64.URL_SAFE | Base64.NO_WRAP;
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), flags) + "+"
                + Base64.encodeToString(String.valueOf(options.getApplicationId()).getBytes(StandardCharsets.UTF_8), flags);
    }
}
