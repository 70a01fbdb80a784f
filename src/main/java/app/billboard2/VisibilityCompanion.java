package app.billboard2;

/**
 * The companion of Visibility2; it holds no members.
 */
public final class VisibilityCompanion {
}
