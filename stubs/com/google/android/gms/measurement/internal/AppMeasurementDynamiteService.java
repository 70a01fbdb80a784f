package com.google.android.gms.measurement.internal;

import app.billboard.ServiceHost;

/* Stands in for the Firebase measurement service entry (play-services-measurement, not served on Maven Central); a is its host once created. */
public class AppMeasurementDynamiteService {
    public ServiceHost a;
}
