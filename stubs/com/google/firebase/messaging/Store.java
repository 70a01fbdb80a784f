// Stand-in for Firebase Messaging's token store (not served on Maven Central): the shared
// preferences the tokens are kept in.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

public final class Store {
    public final SharedPreferences a;

    public Store(Context context) {
        this.a = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }
}
