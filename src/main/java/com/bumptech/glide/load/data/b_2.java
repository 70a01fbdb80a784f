package com.bumptech.glide.load.data;

/**
 * Holds the application context for the component it is handed to.
 */
public final class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
