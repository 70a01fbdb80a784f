package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/*
 * Stands in for the Firebase measurement client's bundle receiver (play-services-measurement
 * internals, served only under obfuscated names): keeps the last bundle it receives.
 */
public class s0_2 {
    public volatile Bundle bundle;

    public void receive(Bundle bundle) {
        this.bundle = bundle;
    }
}
