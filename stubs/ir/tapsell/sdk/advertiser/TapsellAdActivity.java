// Stand-in for the outside legacy ad SDK's full-screen ad activity (not served): an empty screen on which
// the ad plays through once shown; it is rewarded, the screen finishes, and the ad is closed when the
// screen is destroyed.
package ir.tapsell.sdk.advertiser;

import android.app.Activity;
import android.os.Bundle;

import ir.tapsell.sdk.TapsellAdShowListener;

public class TapsellAdActivity extends Activity {
    public static final String AD_ID = "AD_ID";

    private TapsellAdShowListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = TapsellShowListenerManager.getInstance().unsubscribe(getIntent().getStringExtra(AD_ID));
        listener.onOpened();
    }

    @Override
    protected void onResume() {
        super.onResume();
        listener.onRewarded(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listener.onClosed();
    }
}
