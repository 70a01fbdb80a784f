/*
 * Implemented by stores that write their pending state into a SharedPreferences editor.
 */
package app.core2;

import android.content.SharedPreferences;

public interface Persistable {

    void saveTo(SharedPreferences.Editor editor);
}
