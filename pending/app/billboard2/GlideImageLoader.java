package app.billboard2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import app.core.ImageTarget;
import app.startup2.DispatchLambda;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class GlideImageLoader implements ImageLoaderPort {
    @Override
    public final void preload(String str) {
        // Preload only checks for null and fetches nothing ahead of time.
        str.getClass();
    }

    @Override
    public final void loadImage(ImageView image, String source, DispatchLambda view, ImageTarget target) {
        source.getClass();

        Context context = image.getContext();
        // The message describes the case of an unattached view or fragment that this check guards.
        Preconditions.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManagerRetriever requestManager = Glide.a(context).e;
        requestManager.getClass();
        RequestManager retriever;

        char[] cArr = Util.a;
        // Every branch, on or off the main thread, uses the application context, so loads follow
        // the application lifecycle rather than an activity's.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 1 : null) == null) {
            retriever = requestManager.b(image.getContext().getApplicationContext());
        } else {
            Preconditions.c(image.getContext(), "Unable to obtain a request manager for a view without a Context");
            if (RequestManagerRetriever.a(image.getContext()) == null) {
                retriever = requestManager.b(image.getContext().getApplicationContext());
            } else {
                retriever = requestManager.b(image.getContext().getApplicationContext());
            }
        }
        retriever.getClass();

        // Requests a Drawable from source. The listener reports failures to target and passes
        // success to view.
        new RequestBuilder<>(retriever.a, retriever, Drawable.class, retriever.b).y(source).x(new ImageLoadListener(target, view)).v(image);
    }
}
