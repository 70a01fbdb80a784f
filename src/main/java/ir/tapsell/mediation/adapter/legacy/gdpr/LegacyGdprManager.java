/*
 * Logs the consent flag, then passes it to the static Tapsell.setGDPRConsent; the Activity
 * argument is not used.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr;

import android.app.Activity;

import app.logging.Logger;

import legacy.LegacyComponentImpl;

import ir.tapsell.mediation.gdpr.AdapterGdprManager;
import ir.tapsell.sdk.Tapsell;

public final class LegacyGdprManager extends AdapterGdprManager<LegacyComponentImpl> {

    @Override
    public void setUserConsent(Activity activity, boolean consent) {
        Logger.instance.info("Legacy", "setUserConsent: " + consent);
        Tapsell.setGDPRConsent(consent);
    }
}
