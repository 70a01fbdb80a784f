package androidx.fragment.app;

import com.google.android.gms.common.Feature;

/*
 * Stands in for the Play services remote-call builder (play-services-base internals): b method key,
 * c the call, d auto-resolve missing features, e required features; a() gives the built call.
 */
public class a_2 {
    public int b;
    public Object c;
    public boolean d;
    public Feature[] e;

    public a_2 a() {
        return this;
    }
}
