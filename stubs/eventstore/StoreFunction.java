// Stand-in for the data transport library's event-store step (not served on Maven Central): work
// run on the database inside a transaction, or on a query's cursor.
package eventstore;

public interface StoreFunction {
    Object apply(Object input);
}
