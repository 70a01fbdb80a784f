package app.mediator;

/**
 * The mediator component, as registered and looked up in the component registry.
 */
public interface Mediator {
}
