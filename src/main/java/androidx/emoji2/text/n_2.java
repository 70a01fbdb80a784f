package androidx.emoji2.text;

import android.content.Context;

/**
 * The text processor the ad manager and the error reporter are handed; kind selects its role.
 */
public final class n_2 {
    public final Context context;
    public final int kind;

    public n_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
