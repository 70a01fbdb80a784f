package ir.tapsell.sdk.advertiser;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

/**
 * A back-invoked callback whose kind picks the target's action; kind 2 hands the back press to the
 * activity's own onBackPressed.
 */
public final class BackInvokeCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public BackInvokeCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackInvoked() {
        if (kind == 2) {
            ((Activity) target).onBackPressed();
        }
    }
}
