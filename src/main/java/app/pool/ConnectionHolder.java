package app.pool;

/**
 * The slot currently lent out of a pool, if any.
 */
public final class ConnectionHolder {
    public Object slot;
}
