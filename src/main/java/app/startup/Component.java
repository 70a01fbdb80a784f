/*
 * Abstract startup unit. Subclasses implement initialize, which may throw
 * ComponentNotAvailableException, and may override getSubComponents, which otherwise returns an
 * empty list.
 */
package app.startup;

import kotlin.collections.EmptyList;

import android.content.Context;

import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException;

import java.util.List;

public abstract class Component {

    public abstract void initialize(Context context) throws ComponentNotAvailableException;

    public List<SubComponent> getSubComponents() {
        return EmptyList.INSTANCE;
    }
}
