package app.connection;

/** A client that connects to Play services. */
public interface ConnectionClient {
}
