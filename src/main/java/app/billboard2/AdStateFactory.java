package app.billboard2;

/**
 * A creator of the billboard state parts (AdStateProvider).
 */
public interface AdStateFactory {
}
