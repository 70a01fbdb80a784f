package app.inject;

import di.Lazy2;

/**
 * A provider of one fixed instance.
 */
public class ValueHolder implements Lazy2<Object> {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
