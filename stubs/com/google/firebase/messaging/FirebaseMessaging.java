// Stand-in for Firebase Messaging (not served on Maven Central): its app (a), context (c), the
// app's version (i.a()), the token store, and the new-token broadcast (f).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.FirebaseApp;

public final class FirebaseMessaging {

    private static Store store;

    public final FirebaseApp a;
    public final Context c;
    public final Metadata i;

    public FirebaseMessaging(FirebaseApp app, Context context) {
        this.a = app;
        this.c = context;
        this.i = new Metadata(context);
    }

    public static synchronized Store c(Context context) {
        if (store == null) {
            store = new Store(context);
        }
        return store;
    }

    /** Tells the app's messaging service of a new token. */
    public void f(String token) {
        Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        intent.setPackage(c.getPackageName());
        intent.putExtra("token", token);
        c.sendBroadcast(intent);
    }

    public static final class Metadata {
        private final Context context;

        Metadata(Context context) {
            this.context = context;
        }

        /** The app's version code, or null when the package is not found. */
        public String a() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return Integer.toString(info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
