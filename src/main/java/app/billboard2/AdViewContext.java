/*
 * Bundles the Context and settings object used for an ad view, plus a mutable ConstraintLayout
 * field that stays null until something assigns it.
 */
package app.billboard2;

import android.content.Context;

public final class AdViewContext {
    public final Context context;
    public final ir.tapsell.sdk.m_2 settings;
    public androidx.constraintlayout.widget.ConstraintLayout view;

    public AdViewContext(Context context, ir.tapsell.sdk.m_2 settings) {
        context.getClass();
        this.context = context;
        this.settings = settings;
    }
}
