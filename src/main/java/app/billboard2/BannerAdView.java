package app.billboard2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import lorveno.BannerSize;
import app.admodel.AdDescriptor;
import app.adview.AdInfo2;
import ir.tapsell.mediation.core.internal.TapsellException;

/**
 * BannerAdView provides functionality for showing banner ads.
 */
public final class BannerAdView extends AdInfo2 {

    public final ViewRegistry styles;

    public BannerAdView(AdDescriptor info, FrameLayout container) throws TapsellException {
        super(info, container);

        // Initialize default dependencies
        styles = (ViewRegistry) Notifiers.viewRegistryProvider.get();
    }

    /**
     * Configures the content container of the ad.
     *
     * @param context The context where the ad will be displayed.
     */
    @Override
    public final void createContent(Context context) {
        context.getClass();

        androidx.constraintlayout.widget.ConstraintLayout newContent = new androidx.constraintlayout.widget.ConstraintLayout(container.getContext());
        newContent.setId(View.generateViewId());
        newContent.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        content = newContent;

        // Clear container before adding the content.
        container.removeAllViews();

        // Create a frame layout that holds the ad size
        FrameLayout layout = new FrameLayout(context);
        String adId = info.id;
        // Falls back to 320x50 when no size was registered for this ad id.
        BannerSize bannerSize = (BannerSize) styles.entries.get(adId);
        if (bannerSize == null) {
            bannerSize = BannerSize.BANNER_320_50;
        }
        // Sizes are converted from dp to pixels for this context, so the frame keeps the same
        // physical size across densities.
        int width = BillboardUtils.Companion.densityScaled(context, bannerSize.getWidth());
        int height = BillboardUtils.Companion.densityScaled(context, bannerSize.getHeight());
        // 17 is Gravity.CENTER
        layout.setLayoutParams(new FrameLayout.LayoutParams(width, height, 17));
        // The content sits inside the fixed-size frame, so it is centered in the container instead
        // of filling it.
        layout.addView(content);
        container.addView(layout);
    }

    /**
     * Handles the process of displaying the ad in the provided context.
     *
     * @param context The context where the ad will be displayed.
     */
    @Override
    public final void show(Context context) {
        context.getClass();

        displayContent();
    }

    /**
     * Destroys an ad instance.
     */
    @Override
    public final void destroy() {
        String adId = info.id;
        // Destroy only cancels the callbacks registered under this ad id. Views stay attached.
        callbacks.cancel(adId);
    }
}
