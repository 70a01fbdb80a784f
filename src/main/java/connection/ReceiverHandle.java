package connection;

/** A connection to the store app that can be closed. */
public interface ReceiverHandle {

    void close();
}
