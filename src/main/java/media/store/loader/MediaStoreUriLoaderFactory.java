package media.store.loader;

import android.content.Context;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.QMediaStoreUriLoader;

import java.io.InputStream;

/**
 * Subclasses only choose the model class; build is final, so every subclass gets the same pairing
 * of a File loader and a Uri loader (Glide's own Q media store factories build the pair).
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
        if (this.modelClass == InputStream.class) {
            return new QMediaStoreUriLoader.InputStreamFactory(this.context).build(multiModelLoaderFactory);
        }
        return new QMediaStoreUriLoader.FileDescriptorFactory(this.context).build(multiModelLoaderFactory);
    }
}
