/*
 * Lists three text truncation modes, each with an integer value from 1 to 3 and a matching
 * TextUtils.TruncateAt constant.
 */
package app.billboard2;

import android.text.TextUtils;

import io.appmetrica.analytics.impl.op;

public enum EllipsizeMode {
    START(1),
    END(2),
    MARQUEE(3),;

    private final int value;



    EllipsizeMode(int then) {
        this.value = then;
    }



    public final TextUtils.TruncateAt getTruncateAt() {
        // Each declared constant returns the TruncateAt of the same name. The default branch
        // cannot be reached by these three values and returns null.
        switch (this) {
            case START: {
                return TextUtils.TruncateAt.START;
            }
            case END: {
                return TextUtils.TruncateAt.END;
            }
            case MARQUEE: {
                return TextUtils.TruncateAt.MARQUEE;
            }
            default: {
                op.b();
                return null;
            }
        }
    }

    public final int getValue() {
        return this.value;
    }



}
