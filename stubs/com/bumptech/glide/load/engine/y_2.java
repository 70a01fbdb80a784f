package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.Key;

/**
 * Stand-in for Glide's package-private engine resource: a resource held in memory under its key,
 * handed back to the listener once released.
 */
public class y_2 {
    public final Resource resource;
    public final boolean isMemoryCacheable;
    public final boolean isRecyclable;
    public final Key key;
    public final Engine listener;

    public y_2(Resource resource, boolean isMemoryCacheable, boolean isRecyclable, Key key, Engine listener) {
        this.resource = resource;
        this.isMemoryCacheable = isMemoryCacheable;
        this.isRecyclable = isRecyclable;
        this.key = key;
        this.listener = listener;
    }

    /** What is told when a resource is released. */
    public interface Engine {
        void c(Key key, y_2 resource);
    }
}
