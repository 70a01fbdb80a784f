/*
 * Provider that builds a new FillCaches on each get when id is 0, and a new FillResults for any
 * other id.
 */
package app.mediation;

import dagger.internal.Provider;

public final class ComponentFactory implements Provider {
    public final int id;

    public ComponentFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                return new FillCaches();
            default:
                return new FillResults();
        }
    }
}
