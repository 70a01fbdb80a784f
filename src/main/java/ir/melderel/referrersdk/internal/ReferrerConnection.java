package ir.melderel.referrersdk.internal;

import ir.melderel.referrersdk.api.ReferrerDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Defines methods that needed by ReferrerClient to have communication with referral source app
 */
public interface ReferrerConnection {

    /**
     * This method starts connection to referral source and calls callback whenever connection
     * result is available
     */
    void connect(Function1<Integer, Unit> onConnectionResult);

    /**
     * Disconnect connection from referral source
     */
    void disconnect();

    /**
     * returns referrer details of referring app if available
     */
    ReferrerDetails getReferrer() throws InterruptedException;
}
