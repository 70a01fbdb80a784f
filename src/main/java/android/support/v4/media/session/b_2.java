package android.support.v4.media.session;

/**
 * A transition between two states of an animated state-list drawable.
 */
public abstract class b_2 {

    /**
     * Whether the transition can run backwards.
     */
    public boolean b() {
        return false;
    }

    /**
     * Runs the transition backwards.
     */
    public void o() {
    }

    public abstract void p();

    public abstract void q();

    /**
     * Rethrows the failure a coroutine was resumed with.
     */
    public static void r(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /**
     * Whether the permission is granted to this app (0) or not (-1).
     */
    public static int c(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
