package media.store.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.File;

/**
 * Subclasses only choose the model class; build is final, so every subclass gets the same pairing
 * of a File loader and a Uri loader.
 */
public abstract class MediaStoreUriLoaderFactory implements ModelLoaderFactory {
    public final Context context;
    public final Class modelClass;

    public MediaStoreUriLoaderFactory(Context context, Class modelClass) {
        this.context = context;
        this.modelClass = modelClass;
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        ModelLoader fileLoader;
        fileLoader = multiModelLoaderFactory.build(File.class, this.modelClass);
        return new QMediaStoreUriLoader(this.context, fileLoader, multiModelLoaderFactory.build(Uri.class, this.modelClass), this.modelClass);
    }
}
