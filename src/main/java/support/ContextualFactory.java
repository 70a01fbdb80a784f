package support;

import android.content.Context;

import app.core2.ManifestHolder;

import dagger.internal.Provider;

import sdkcore.ManifestConfig;

/**
 * kind selects what get builds; 9: the manifest meta-data reader over the context that source
 * provides; 8: the manifest configuration over the reader that source provides.
 */
public final class ContextualFactory implements Provider<Object> {
    public final Object source;
    public final int kind;

    public ContextualFactory(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 8) {
            return new ManifestConfig((ManifestHolder) ((Provider) source).get());
        }
        return new ManifestHolder((Context) ((Provider) source).get());
    }
}
