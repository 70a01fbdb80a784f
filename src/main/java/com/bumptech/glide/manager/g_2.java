package com.bumptech.glide.manager;

/**
 * A runnable a view posts to itself; the kind picks the work. Kind 3 ends the aspect-ratio update
 * that an AspectRatioFrameLayout scheduled, so the next measure pass can post again.
 */
public final class g_2 implements Runnable {
    public boolean b;
    public final Object c;
    public final int kind;

    public g_2(Object c, int kind) {
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            b = false;
        }
    }
}
