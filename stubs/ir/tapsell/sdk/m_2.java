// Stand-in for the outside legacy ad SDK's ad store (not served): holds the context its ads are
// shown in.
package ir.tapsell.sdk;

import android.content.Context;

public class m_2 {
    public final Context c;

    public m_2(Context context) {
        this.c = context;
    }
}
