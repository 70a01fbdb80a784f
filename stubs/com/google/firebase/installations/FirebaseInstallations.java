// Stand-in for Firebase Installations (com.google.firebase:firebase-installations): the served library needs the real
// firebase-common, which does not load under Robolectric (FirebaseApp is a stand-in here). No installation service
// is reachable on this device, so an installation id is never issued: getId() ends in failure.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseInstallations implements FirebaseInstallationsApi {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @Override
    public Task<String> getId() {
        return Tasks.forException(new IllegalStateException("Firebase Installations service is not reachable"));
    }
}
