package adapter;

/**
 * The component an ad network's initializer builds and registers under the network's name.
 */
public interface AdapterComponent {
}
