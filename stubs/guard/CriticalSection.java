package guard;

/**
 * Stand-in for the data transport runtime's synchronization guard section: work run under the
 * store's lock.
 */
public interface CriticalSection {
    Object execute();
}
