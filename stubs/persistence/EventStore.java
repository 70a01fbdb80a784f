package persistence;

/**
 * Stand-in for the data transport runtime's event store interface (not served on Maven Central);
 * app.eventstore.SqlEventStore is the store this runtime's start-up is handed.
 */
public interface EventStore {
}
