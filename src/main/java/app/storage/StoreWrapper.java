package app.storage;

import app.core2.PrefsHolder;

/** The store a cache keeps its values in. */
public final class StoreWrapper {
    public final PrefsHolder store;

    public StoreWrapper(PrefsHolder store) {
        this.store = store;
    }
}
