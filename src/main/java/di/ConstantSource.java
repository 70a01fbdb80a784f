/*
 * A ValueHolder over a fixed value; of is a shorthand for the constructor.
 */
package di;

import app.inject.ValueHolder;

public final class ConstantSource extends ValueHolder {
    public ConstantSource(Object value) {
        super(value);
    }

    public static ConstantSource of(Object value) {
        return new ConstantSource(value);
    }
}
