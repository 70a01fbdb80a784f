// Stand-in for the outside legacy ad SDK's ad request listener (not served).
package ir.tapsell.sdk;

public abstract class TapsellAdRequestListener {

    public abstract void onAdAvailable(String adId);

    public abstract void onError(String message);
}
