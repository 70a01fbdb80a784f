package androidx.fragment.app;

import app.core3.ServiceProvider;

import com.bumptech.glide.load.engine.a_2;

import java.lang.ref.ReferenceQueue;

/**
 * Kind 5: the active-resources cleaner, which hands each cleared reference of the owner's queue
 * back to the owner, until its thread is interrupted.
 */
public final class b_2 implements Runnable {
    private final Object owner;
    private final int kind;

    public b_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        ServiceProvider resources = (ServiceProvider) owner;
        while (!Thread.currentThread().isInterrupted()) {
            try {
                resources.cleanupActiveReference((a_2) ((ReferenceQueue) resources.cache).remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
