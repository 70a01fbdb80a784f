/*
 * Glide request listener. On failure it passes an exception to an ImageTarget; on success it
 * clears the placeholder foreground of the ImageView held by the DispatchLambda. Both callbacks
 * return false, so Glide still completes its default handling.
 */
package app.billboard2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.core.ImageTarget;
import app.startup2.DispatchLambda;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final ImageTarget errorCallback;
    public final DispatchLambda view;

    public ImageLoadListener(ImageTarget imageTarget, DispatchLambda dispatchLambda) {
        this.errorCallback = imageTarget;
        this.view = dispatchLambda;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target target, boolean isFirstResource) {
        target.getClass();

        Exception exception;
        // Glide can pass a null exception, so a generic one is created and errorCallback always
        // receives a non-null value.
        if (glideException == null) {
            exception = new Exception("failed without information");
        } else {
            exception = glideException;
        }
        this.errorCallback.invoke(exception);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        obj2.getClass();
        dataSource.getClass();
        // The ImageView comes from the DispatchLambda's target, not from Glide's Target argument.
        // The cast throws if that target is not an ImageView.
        ImageView imageView = (ImageView) view.getTarget();
        BillboardUtils.Companion.clearPlaceholderForeground(imageView);
        return false;
    }
}
