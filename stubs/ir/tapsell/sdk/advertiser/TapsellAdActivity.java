// Stand-in for the outside legacy ad SDK's full-screen ad activity (not served): an empty screen.
package ir.tapsell.sdk.advertiser;

import android.app.Activity;

public class TapsellAdActivity extends Activity {
}
