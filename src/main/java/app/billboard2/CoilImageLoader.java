/*
 * Implements ImageLoaderPort on top of Coil. Each instance owns one ImageLoader configured with an
 * animated-image decoder. Requests draw straight into an ImageView, and completion is reported
 * through an ImageTarget.
 */
package app.billboard2;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import app.core.ImageTarget;
import app.startup2.DispatchLambda;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.GifDecoder;
import coil.decode.ImageDecoderDecoder;
import coil.request.ImageRequest;

import kotlinx.coroutines.Deferred;

public final class CoilImageLoader implements ImageLoaderPort {
    public final ImageLoader imageLoader;

    public CoilImageLoader(Context viewContext) {
        ImageLoader.Builder loader = new ImageLoader.Builder(viewContext);
        ComponentRegistry.Builder registry = new ComponentRegistry.Builder();
        // API 28 and later decode through the platform ImageDecoder; older versions fall back to
        // Coil's GifDecoder.
        if (Build.VERSION.SDK_INT >= 28) {
            registry.add(new ImageDecoderDecoder.Factory());
        } else {
            registry.add(new GifDecoder.Factory());
        }

        this.imageLoader = loader.components(registry.build()).build();
    }

    @Override
    public void preload(String url) {
        // Only null-checks the URL; nothing is fetched or cached here.
        url.getClass();
    }

    @Override
    public void loadImage(ImageView imageView, String url, DispatchLambda dispatcher, ImageTarget target) {
        url.getClass();
        // The request targets the ImageView directly, so Coil sets the drawable itself; only the
        // request's job is kept.
        Deferred job = this.imageLoader.enqueue(new ImageRequest.Builder(imageView.getContext()).data(url).target(imageView).build()).getJob();
        // The caller's target and dispatcher are wrapped in an ImageTarget (code 8) and registered
        // as the job's completion handler. That handler runs on success, failure or cancellation
        // alike.
        ImageTarget wrappedTarget = new ImageTarget(dispatcher, 8, target);
        job.invokeOnCompletion(wrappedTarget);
    }
}
