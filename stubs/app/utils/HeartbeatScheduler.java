// Stand-in for Play services' dynamite loader thread (package-private in play-services-basement): a thread kept
// alive only to hold a context class loader; it waits until it is interrupted.
package app.utils;

public final class HeartbeatScheduler extends Thread {
    public HeartbeatScheduler(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
