// Stand-in for the outside legacy ad SDK's banner view (not served): a plain, empty view.
package ir.tapsell.sdk.bannerads;

import android.content.Context;
import android.widget.FrameLayout;

public class TapsellBannerView extends FrameLayout {

    public TapsellBannerView(Context context) {
        super(context);
    }
}
