package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

/*
 * Stands in for the Firebase measurement client's remote event listener (play-services-measurement
 * internals, served only under obfuscated names): g hands one logged event to the listener.
 */
public interface y0_2 {
    void g(String origin, String name, Bundle params, long timestamp) throws RemoteException;
}
