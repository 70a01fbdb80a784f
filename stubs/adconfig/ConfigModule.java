// Stand-in for the merged library's config module (ServiceProvider kind 5, created by nothing):
// cacheSupplier provides its cache, create() builds the module's object.
package adconfig;

import dagger.internal.Provider;

public abstract class ConfigModule {
    public Provider<?> cacheSupplier;

    public abstract Object create();
}
