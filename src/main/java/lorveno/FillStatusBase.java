/*
 * Declares an abstract subclass of y_2 that adds no members.
 */
package lorveno;

import androidx.room.y_2;

public abstract class FillStatusBase extends y_2 {
}
