package adapter;

/**
 * Receives the outcome of an ad network adapter's initialization.
 */
public interface InitListener {
}
