package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Stand-in for Glide's package-private weak reference to an active resource: a is its key, b
 * whether it may be cached in memory, c the resource kept for that.
 */
public class a_2 extends WeakReference<y_2> {
    public final Key a;
    public final boolean b;
    public Resource c;

    public a_2(Key key, y_2 resource, ReferenceQueue<? super y_2> queue) {
        super(resource, queue);
        this.a = key;
        this.b = resource.isMemoryCacheable;
        this.c = resource.isMemoryCacheable ? resource.resource : null;
    }
}
