// Stand-in for Firebase's FirebaseOptions (com.google.firebase:firebase-common; the served Firebase Analytics does not
// load under Robolectric, see FirebaseAnalytics): the project settings an app is initialized with, given or read from
// the app's string resources (google_app_id, google_api_key, ...).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String databaseUrl;
    private final String gaTrackingId;
    private final String gcmSenderId;
    private final String storageBucket;
    private final String projectId;

    public FirebaseOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
            String gcmSenderId, String storageBucket, String projectId) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }

    /** The options in the app's resources, or null when they name no application id. */
    public String getApplicationId() {
        return applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        String applicationId = string(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(applicationId, string(context, "google_api_key"), string(context, "firebase_database_url"),
                string(context, "ga_trackingId"), string(context, "gcm_defaultSenderId"),
                string(context, "google_storage_bucket"), string(context, "project_id"));
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    @Override
    public String toString() {
        return "{applicationId=" + applicationId + ", apiKey=" + apiKey + ", databaseUrl=" + databaseUrl
                + ", gaTrackingId=" + gaTrackingId + ", gcmSenderId=" + gcmSenderId + ", storageBucket=" + storageBucket
                + ", projectId=" + projectId + "}";
    }
}
