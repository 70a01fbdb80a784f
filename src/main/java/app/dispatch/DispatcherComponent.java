package app.dispatch;

/** The SDK clock's dependency graph, which the mediator is built with. */
public interface DispatcherComponent {
}
