package androidx.emoji2.text;

import kotlinx.coroutines.Job;

/**
 * Kind 14: loads the images of a legacy native banner request session (ir.tapsell.sdk.d_2). Kind 18:
 * cancels the coroutine job, as the cancellation listener of a future the job completes.
 */
public final class s_2 implements Runnable {

    private final Object target;
    private final int kind;

    public s_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((ir.tapsell.sdk.d_2) target).loadImages();
                break;
            case 18:
                ((Job) target).cancel(null);
                break;
            default:
                throw new IllegalStateException("Unknown task kind " + kind);
        }
    }
}
