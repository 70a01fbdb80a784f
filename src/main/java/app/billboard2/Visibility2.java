/*
 * Maps three visibility states to Android View constants: GONE to 8, INVISIBLE to 4 and VISIBLE to
 * 0, matching View.GONE, View.INVISIBLE and View.VISIBLE.
 */
package app.billboard2;

import io.appmetrica.analytics.impl.op;

public enum Visibility2 {
    GONE,
    INVISIBLE,
    VISIBLE,
   ;

    public static final VisibilityCompanion Companion;

    static {
        Companion = new VisibilityCompanion();
    }

    public final int toViewVisibility() {
        switch (this) {
            case GONE: {
                return 8;
            }
            case INVISIBLE: {
                return 4;
            }
            case VISIBLE: {
                return 0;
            }
            default: {
                // This branch is unreachable for the three declared constants; it falls back to 0.
                op.b();
                return 0;
            }
        }
    }



}
