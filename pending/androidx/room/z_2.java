/*
 * Abstract Provider type that exposes one shared static Factory instance.
 */
package androidx.room;

import factory.Factory;

import support.Provider;

public abstract class z_2 implements Provider {
    public static final Factory a = new Factory(6);
}
