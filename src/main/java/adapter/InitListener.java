package adapter;

/**
 * Told by an ad network's initializer whether the network could be initialized.
 */
public interface InitListener {
}
