/*
 * Provider with two variants chosen by id: id 0 calls get on the DbProvider and returns a new
 * ServiceHolder, while any other id builds a new NetworkChecker from the ServiceModule's context.
 */
package app.mediation;

import android.content.Context;
import app.core2.ServiceModule;
import app.dispatch.DbProvider;
import dagger.internal.Provider;
import app.services.ServiceHolder;
import zalbero.TapsellHelper;

public final class ModuleFactory implements Provider {
    public final int id;
    public final DbProvider moduleSource;

    public ModuleFactory(DbProvider dbProvider, int i4) {
        this.id = i4;
        this.moduleSource = dbProvider;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                this.moduleSource.get();
                return new ServiceHolder(21);
            default:
                Context context = ((ServiceModule) this.moduleSource.module).context;
                // checkNonNull is applied to the context before it reaches NetworkChecker.
                TapsellHelper.checkNonNull(context);
                return new NetworkChecker(context, 1);
        }
    }
}
