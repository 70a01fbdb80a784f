/*
 * A subclass of Editable.Factory that holds only static state: a lock, a volatile instance and a
 * class.
 */
package app.core4;

import android.text.Editable;

final class SpanEditableFactory extends Editable.Factory {
    static final Object lock = new Object();
    static volatile SpanEditableFactory instance;
    static Class<?> watcherClass;
}
