// Stand-in for the outside legacy ad SDK's ad-request session (not served): j is the number of ads
// still to request, h is released once the first answer came, failures go to the listener.
package ir.tapsell.sdk;

import java.util.concurrent.Semaphore;

import kotlin.jvm.functions.Function1;

public class o_2 {
    public int j;
    public final Semaphore h = new Semaphore(0);
    public final n_2 listener;
    private final Function1<Object, ?> request;

    /** request makes one more ad request with the given view parameters. */
    public o_2(int count, n_2 listener, Function1<Object, ?> request) {
        this.j = count;
        this.listener = listener;
        this.request = request;
    }

    public void d(String error) {
        listener.onFailed(error);
    }

    /** Requests the next ad of this session. */
    public void next(Object params) {
        j--;
        request.invoke(params);
    }
}
