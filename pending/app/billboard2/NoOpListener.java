/*
 * Implements Shape with no members of its own and is shared through one static instance.
 */
package app.billboard2;

import app.drawing.Shape;

public final class NoOpListener implements Shape {
    public static final NoOpListener instance = new NoOpListener();

}
