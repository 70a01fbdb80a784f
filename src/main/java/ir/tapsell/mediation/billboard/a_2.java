package ir.tapsell.mediation.billboard;

/**
 * Holds the event store whose dropped-event counts are cleared after a metrics upload.
 */
public final class a_2 {
    public final Object i;

    public a_2(Object i) {
        this.i = i;
    }
}
