/*
 * Turns a drawable name into a resource id through a map built lazily from
 * Factories.drawableIdsFactory, then loads it with no theme. A name missing from the map falls
 * back to R.drawable._tpsl_ic_circle.
 */
package app.billboard2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ir.tapsell.mediation.billboard.R;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class DrawableLoader {
    public static final Lazy resourceMap = LazyKt.lazy(Factories.drawableIdsFactory);

    public static Drawable loadDrawable(Context ctx, String resName) {
        ctx.getClass();
        resName.getClass();
        Resources resources = ctx.getResources();
        Map map = (Map)resourceMap.getValue();
        Object obj = map.get(resName);
        if (obj == null) {
            obj = R.drawable._tpsl_ic_circle;
        }
        Drawable drawable = resources.getDrawable(((Number) obj).intValue(), null);
        drawable.getClass();
        return drawable;
    }
}
