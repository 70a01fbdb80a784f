/*
 * An EditText that is built from a context alone, with no attributes.
 */
package widget;

import android.content.Context;
import android.widget.EditText;

public class CompatEditText extends EditText {
    public CompatEditText(Context context) {
        super(context);
    }
}
