/*
 * Public entry point: newBuilder keeps a Context, and build returns a MelderelReferrerClientImpl
 * that carries out the abstract contract. The contract covers starting a connection with a state
 * listener, checking readiness and connection state, reading the referrer details, and ending the
 * connection.
 */
package ir.melderel.referrersdk.api;

import android.content.Context;

import ir.melderel.referrersdk.client.MelderelReferrerClientImpl;

/** Client of the store app's install referrer: connect, read the referrer, end. */
public abstract class MelderelReferrerClient {

    public static final Companion Companion = new Companion();

    public abstract boolean isReady();

    public abstract int getConnectionState();

    public abstract void startConnection(InstallReferrerStateListener stateListener);

    public abstract void endConnection();

    public abstract ReferrerDetails getInstallReferrer() throws InterruptedException;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public MelderelReferrerClient build() {
            return new MelderelReferrerClientImpl(context);
        }
    }
}
