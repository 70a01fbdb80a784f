package com.bumptech.glide.load.engine.cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A write lock for one disk cache key and the number of threads interested in it.
 */
public final class a_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
