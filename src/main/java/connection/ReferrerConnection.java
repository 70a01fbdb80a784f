/*
 * Binds to a messenger-based referrer service in the store app's package and asks it for a
 * referrer Bundle. connect resolves and binds; the system then calls onServiceConnected, which
 * stores the Messenger that getReferrer sends through, so getReferrer returns null before that and
 * after a disconnect or close. close clears the Messenger and unbinds only when bindService had
 * succeeded.
 */
package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * Service connection to the store app's referrer service. {@link #connect()} is false when the
 * store app has no such service; {@code onConnected} runs once the service is bound.
 */
public final class ReferrerConnection implements ServiceConnection, ReceiverHandle {

    public static final String SERVICE_ACTION = "com.farsitel.bazaar.referrer.BIND";

    private final Context context;
    private final Function0<?> onConnected;
    /**
     * Volatile so a write from the connection callbacks or close is seen by the thread running
     * getReferrer.
     */
    private volatile Messenger service;
    /**
     * True only after bindService succeeded; close checks it because unbindService throws for a
     * connection that was never bound.
     */
    private boolean bound;

    public ReferrerConnection(Context context, Function0<?> onConnected) {
        this.context = context;
        this.onConnected = onConnected;
    }

    public boolean connect() {
        Intent intent = new Intent(SERVICE_ACTION).setPackage("com.farsitel.bazaar");
        // No service resolves for the action in that package, so binding is not attempted.
        if (context.getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
        return bound;
    }

    /** Asks the bound service for the referrer; null when it does not answer in time. */
    public Bundle getReferrer(long timeoutMillis) throws InterruptedException, RemoteException {
        // Reads the volatile field once, so a concurrent close cannot null it between the check
        // and the send.
        Messenger target = service;
        if (target == null) {
            return null;
        }
        // The one-slot array carries the reply Bundle out of the handler lambda; the latch signals
        // that it has arrived.
        Bundle[] answer = new Bundle[1];
        CountDownLatch done = new CountDownLatch(1);
        // Replies are handled on a fresh thread's looper rather than the caller's, so the caller
        // can block on the latch without also blocking delivery of the reply.
        HandlerThread thread = new HandlerThread("ReferrerConnection");
        thread.start();
        try {
            Message message = Message.obtain();
            message.replyTo = new Messenger(new Handler(thread.getLooper(), reply -> {
                answer[0] = reply.getData();
                done.countDown();
                return true;
            }));
            target.send(message);
            // The timeout result is ignored: if no reply came, answer[0] is still null and that
            // null is returned.
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
            return answer[0];
        } finally {
            // Stops the reply thread on every exit, including a RemoteException from send or an
            // interrupt during await.
            thread.quitSafely();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The Messenger is stored before the callback runs, so a callback that calls getReferrer
        // finds it set.
        service = new Messenger(binder);
        onConnected.invoke();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // getReferrer returns null from here until onServiceConnected runs again.
        service = null;
    }

    @Override
    public void close() {
        service = null;
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
    }
}
