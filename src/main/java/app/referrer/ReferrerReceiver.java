package app.referrer;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import connection.ReceiverHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Asks the store app for the referrer by broadcast; the store app's answer comes back through
 * ClientReceiver, which sets {@link #response} and releases {@link #latch}.
 */
public final class ReferrerReceiver implements ReceiverHandle {

    public static final String STORE_PACKAGE = "com.farsitel.bazaar";
    public static final String REQUEST_ACTION = "com.farsitel.bazaar.referrer.request";

    public final Application application;
    public final CountDownLatch latch = new CountDownLatch(1);
    public volatile Bundle response;

    public ReferrerReceiver(Application application) {
        this.application = application;
    }

    /** Sends the request and waits up to timeoutMillis for the answer; null when none came. */
    public Bundle request(long timeoutMillis) throws InterruptedException {
        Intent intent = new Intent(REQUEST_ACTION).setPackage(STORE_PACKAGE);
        intent.putExtra("package_name", application.getPackageName());
        application.sendBroadcast(intent);
        latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return response;
    }

    @Override
    public void close() {
        latch.countDown();
    }
}
