/*
 * Builds per-index file names for one key of a DiskLruCache and keeps one length per index, which
 * a() formats as text. Each array has cache.g slots.
 */
package com.bumptech.glide.disklrucache;

import java.io.File;

public final class a_2 {
    public final DiskLruCache g;
    public final String a;
    public final long[] b;
    public final File[] c;
    public final File[] d;
    public boolean e;
    public DiskLruCache.Editor f;

    public a_2(DiskLruCache cache, String key) {
        this.g = cache;
        this.a = key;
        this.b = new long[cache.g];
        this.c = new File[cache.g];
        this.d = new File[cache.g];

        // For key "k" and index 1, c[1] is "k.1" and d[1] is "k.1.tmp" inside cache.a. setLength
        // trims the builder back to "k." before the next index.
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        int truncateTo = fileBuilder.length();
        int count = cache.g;
        File directory = cache.a;
        for (int i = 0; i < count; i++) {
            fileBuilder.append(i);
            c[i] = new File(directory, fileBuilder.toString());
            fileBuilder.append(".tmp");
            d[i] = new File(directory, fileBuilder.toString());
            fileBuilder.setLength(truncateTo);
        }
    }

    // Each length preceded by a space.
    public final String a() {
        StringBuilder result = new StringBuilder();
        long[] arr = b;
        // For b = {12, 0} the result is " 12 0"; with no entries the result is empty.
        for (long len : arr) {
            result.append(' ').append(len);
        }
        return result.toString();
    }
}
