/*
 * Click handler for a billboard element. On each click it asks the element whether it is visible
 * in the stored context, then either forwards the click or logs an error tagged Billboard and
 * Draw.
 */
package billboard;

import android.content.Context;
import android.view.View;

import app.logging.Logger;
import ir.tapsell.mediation.billboard.ad.draw.visibility.Visibility;
import kotlin.Pair;

public final class ElementClickListener implements View.OnClickListener {

    public final AdElement element;
    public final Context context;

    public ElementClickListener(AdElement adElement, Context context) {
        element = adElement;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // A null context throws NullPointerException here, before the element is queried.
        context.getClass();
        if (!element.isVisible(context)) {
            Logger logger = Logger.instance;
            Visibility visibility = element.visibility;
            // The log entry carries the element's tag, appearance state and visibility, so a
            // rejected click can be traced to the state that blocked it.
            logger.errorWithTags("Billboard", "Draw", "Element click was invoked while in `Disappeared` state.",
                    new Pair("Tag", element.tag), new Pair("AppearanceState", element.appearance), new Pair("Visibility", visibility));
            return;
        }
        element.handleClick(context);
    }
}
