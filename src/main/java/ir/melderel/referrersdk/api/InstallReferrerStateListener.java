package ir.melderel.referrersdk.api;

/** Told how connecting to the store app ended (0 = OK) and when the connection is lost. */
public interface InstallReferrerStateListener {

    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
