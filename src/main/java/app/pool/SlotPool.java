package app.pool;

/**
 * A pool whose slots are lent out through a ConnectionHolder.
 */
public interface SlotPool {
}
