package app.billboard2;

/**
 * The companion of PlayerState; it holds no members.
 */
public final class PlayerStateCompanion {
}
