/*
 * Implemented by CoilImageLoader, whose preload only null-checks the URL and whose loadImage draws
 * directly into the ImageView.
 */
package app.billboard2;

import android.widget.ImageView;

import app.core.ImageTarget;
import app.startup2.DispatchLambda;

/**
 * Abstraction over image loading implementations.
 */
public interface ImageLoaderPort {
    void preload(String url);

    void loadImage(ImageView imageView, String url, DispatchLambda dispatcher, ImageTarget target);
}
