// Stand-in for Firebase Installations' API interface (com.google.firebase:firebase-installations-interop).
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

public interface FirebaseInstallationsApi {

    Task<String> getId();
}
