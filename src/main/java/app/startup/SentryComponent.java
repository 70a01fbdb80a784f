package app.startup;

/**
 * A dependency graph one of the SDK's initializers builds and registers for the others (Sentry,
 * the billboard network).
 */
public interface SentryComponent {
}
