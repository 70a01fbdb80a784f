/*
 * Holds a class name and looks up that class's first public constructor by reflection.
 */
package androidx.media3.common;

import java.lang.reflect.Constructor;

public final class x_2 {
    public final String className;

    public x_2(String className) {
        this.className = className;
    }

    public static void c() {
        throw new NullPointerException();
    }

    public Constructor<?> b() throws ClassNotFoundException {
        // Throws ClassNotFoundException when the name does not load.
        return Class.forName(className).getConstructors()[0];
    }
}
