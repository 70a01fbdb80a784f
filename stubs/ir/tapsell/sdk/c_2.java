// Stand-in for the outside legacy ad SDK's show-failure task (not served): tells the show listener
// why a cached ad was not shown (0 expired or invalid, 1 already shown, 2 unsupported).
package ir.tapsell.sdk;

public final class c_2 implements Runnable {

    private static final String[] REASONS = {"Ad is expired or invalid", "Ad is already shown", "Ad type is not supported"};

    private final TapsellAdShowListener listener;
    private final int reason;

    public c_2(TapsellAdShowListener listener, int reason) {
        this.listener = listener;
        this.reason = reason;
    }

    @Override
    public void run() {
        listener.onError(REASONS[reason]);
    }
}
