package app.core2;

import android.content.Context;

import dagger.internal.Provider;

import device.DeviceInfo;

/**
 * kind selects what get builds; 0: the device information reader over the context that
 * contextProvider gives.
 */
public final class DeviceFactory implements Provider<Object> {
    public final Object executor;
    public final Object contextProvider;
    public final int kind;

    public DeviceFactory(Object executor, Object contextProvider, int kind) {
        this.executor = executor;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new DeviceInfo((Context) ((Provider) contextProvider).get());
    }
}
