/*
 * Shows an ad full screen. show registers a handler under the ad's id in the shared
 * AdHolderRegistry, then starts FullScreenAdActivity with that id as an extra. createContent adds
 * a ConstraintLayout that fills the container and is returned by getRootLayout. destroy finishes
 * the activity only once activity has been set.
 */
package app.billboard2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.admodel.AdDescriptor;
import app.adview.AdInfo2;
import app.startup2.DispatchLambda;
import ir.tapsell.mediation.billboard.ad.FullScreenAdActivity;
import ir.tapsell.mediation.core.internal.TapsellException;

public final class FullScreenAdView extends AdInfo2 {
    public FullScreenAdActivity activity;
    /**
     * Taken from the Notifiers provider when the instance is created.
     */
    public final AdHolderRegistry registry = ((AdHolderRegistry) Notifiers.adHolderRegistryProvider.get());

    public FullScreenAdView(AdDescriptor info, FrameLayout frameLayout) throws TapsellException {
        super(info, frameLayout);
    }

    @Override
    public final void createContent(Context context) {
        context.getClass();
        androidx.constraintlayout.widget.ConstraintLayout content = new androidx.constraintlayout.widget.ConstraintLayout(this.container.getContext());
        content.setId(View.generateViewId());
        // -1 is MATCH_PARENT, so the content fills the container in both directions.
        content.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.content = content;
        this.container.addView(content);
    }

    @Override
    public final void show(Context context) {
        context.getClass();
        String id = this.info.id;
        DispatchLambda handler = new DispatchLambda(this, 10);
        AdHolderRegistry registry = this.registry;
        registry.getClass();
        id.getClass();
        // The handler is stored before the activity starts, so it is already in the map under this
        // id. A second show with the same id replaces the earlier handler.
        registry.holders.put(id, handler);

        Intent open = new Intent(context, FullScreenAdActivity.class);
        kotlin.Pair id0 = new kotlin.Pair("fullscreen-ad-id", id);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a context
        // that is not itself an Activity.
        open.putExtra((String) id0.getFirst(), (String) id0.getSecond())
                .setFlags(268435456);
        context.startActivity(open);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return this.content;
    }

    /**
     * The page on screen with its overlay, or null before the first page is shown.
     */
    public final PageBinding binding() {
        admodel.Page page = currentPage();
        if (page == null) {
            return null;
        }
        return new PageBinding(page, new OverlayBinding(null), page.overlay);
    }

    @Override
    public final void destroy() {
        FullScreenAdActivity fullScreenAdActivity = this.activity;
        // While activity is still null, destroy does nothing.
        if (fullScreenAdActivity != null) {
            fullScreenAdActivity.finishAfterTransition();
        }
    }
}
