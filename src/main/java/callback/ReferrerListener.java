package callback;

/** Told when the referrer client is connected to the store app, or why it is not. */
public interface ReferrerListener {

    void onReady();

    void onError(InstallReferrerError error);
}
