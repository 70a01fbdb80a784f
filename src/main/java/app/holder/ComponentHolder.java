package app.holder;

/**
 * The components an app component is built over.
 */
public interface ComponentHolder {
}
