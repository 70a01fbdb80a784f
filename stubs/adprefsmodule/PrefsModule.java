// Stand-in for the merged library's preferences module (ServiceProvider kind 5, created by
// nothing): storeSupplier provides its store.
package adprefsmodule;

import dagger.internal.Provider;

public final class PrefsModule {
    public final Provider<?> storeSupplier;

    public PrefsModule(Provider<?> storeSupplier) {
        this.storeSupplier = storeSupplier;
    }
}
