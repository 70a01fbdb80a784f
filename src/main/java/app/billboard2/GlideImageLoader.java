/*
 * Loads an image source into an ImageView with Glide. Through ImageLoadListener, a failure is
 * reported to the ImageTarget and a success clears the view's placeholder foreground. preload only
 * checks its argument for null and loads nothing.
 */
package app.billboard2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.ImageView;

import app.core.ImageTarget;
import app.startup2.DispatchLambda;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.util.Preconditions;

public final class GlideImageLoader implements ImageLoaderPort {
    @Override
    public final void preload(String str) {
        str.getClass();
    }

    @Override
    public final void loadImage(ImageView image, String source, DispatchLambda view, ImageTarget target) {
        source.getClass();

        Context context = image.getContext();
        // Glide.get needs a context, so a view without one fails here with this message rather
        // than deeper inside Glide.
        Preconditions.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        RequestManagerRetriever requestManager = Glide.get(context).getRequestManagerRetriever();
        requestManager.getClass();
        RequestManager retriever;

        // Every branch asks the retriever for the application context's manager. The load
        // therefore follows the application lifecycle rather than an Activity's, on the main
        // thread or off it.
        if ((Looper.myLooper() == Looper.getMainLooper() ? 1 : null) == null) {
            retriever = requestManager.get(image.getContext().getApplicationContext());
        } else {
            Preconditions.checkNotNull(image.getContext(), "Unable to obtain a request manager for a view without a Context");
            if (findActivity(image.getContext()) == null) {
                retriever = requestManager.get(image.getContext().getApplicationContext());
            } else {
                retriever = requestManager.get(image.getContext().getApplicationContext());
            }
        }
        retriever.getClass();

        // Decodes as a Drawable. The listener is called before the result reaches image, and
        // because it returns false, Glide still sets the image or error itself.
        retriever.as(Drawable.class).load(source).listener(new ImageLoadListener(target, view)).into(image);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. Returns null once the
     * chain reaches a context that is neither.
     */
    private static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
