// Stand-in for the outside legacy ad SDK's ad show listener (not served).
package ir.tapsell.sdk;

public abstract class TapsellAdShowListener {

    public abstract void onOpened();

    public abstract void onClosed();

    public abstract void onAdClicked();

    public abstract void onRewarded(boolean completed);

    public abstract void onError(String message);
}
