// Stand-in for the outside legacy ad SDK's native banner request session (not served): i is the
// context, a() keeps the loaded ad, b() hands it to the listener once its images are loaded.
package ir.tapsell.sdk;

import android.graphics.Bitmap;

import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;

import kotlin.jvm.functions.Function1;

public class d_2 extends o_2 {
    public final Object i;
    private final Function1<TapsellNativeBannerAdModel, ?> onLoaded;
    private TapsellNativeBannerAdModel ad;
    private int pendingImages;
    private boolean deliver;

    public d_2(Object context, int count, n_2 listener, Function1<Object, ?> request,
            Function1<TapsellNativeBannerAdModel, ?> onLoaded) {
        super(count, listener, request);
        this.i = context;
        this.onLoaded = onLoaded;
    }

    public synchronized void a(TapsellNativeBannerAdModel ad) {
        this.ad = ad;
    }

    /** Loads the ad's icon and its landscape (else portrait) image. */
    public void loadImages() {
        android.content.Context context = (android.content.Context) i;
        g_2.a(context, ad.getAdSuggestion().getIconUrl(), this);
        String url = ad.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();
        g_2.a(context, url != null ? url : ad.getAdSuggestion().getCreative().getPortraitStaticImageUrl(), this);
    }

    synchronized void imageStarted() {
        pendingImages++;
    }

    synchronized void imageLoaded(String url, Bitmap image) {
        if (image != null) {
            ad.images.put(url, image);
        }
        pendingImages--;
        deliverIfReady();
    }

    /** Delivers the ad, now or once the images being loaded are in. */
    public synchronized void b() {
        deliver = true;
        deliverIfReady();
    }

    private void deliverIfReady() {
        if (deliver && pendingImages == 0 && ad != null) {
            deliver = false;
            onLoaded.invoke(ad);
        }
    }
}
