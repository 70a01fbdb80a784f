package app.identity;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/*
 * Stands in for the FirebaseApp view that Firebase Installations' persisted entry store reads: the
 * app's context, its liveness check and the key its data is stored under.
 */
public final class AppIdentity {
    public final FirebaseApp app;
    public final Context context;

    public AppIdentity(FirebaseApp app, Context context) {
        this.app = app;
        this.context = context.getApplicationContext();
    }

    public void ensureAlive() {
        app.checkNotDeleted();
    }

    public String persistenceKey() {
        return app.getPersistenceKey();
    }
}
