/*
 * A Callable chosen by kind. For kind 2, call casts target to ConfigStorage and argument to
 * ConfigContainer and returns write's result unchanged; any other kind throws
 * IllegalStateException naming that kind.
 */
package core;

import java.util.concurrent.Callable;

import configinternal.ConfigContainer;
import configinternal.ConfigStorage;

/** Kind 2: writes the fetched config container to storage. */
public final class DispatchCallable implements Callable<Object> {

    private final Object target;
    private final int kind;
    private final Object argument;

    public DispatchCallable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 2:
                // The casts throw ClassCastException here if the constructor was given other
                // types.
                return ((ConfigStorage) target).write((ConfigContainer) argument);
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
