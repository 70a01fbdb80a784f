package billboardcore;

/**
 * Told when a player's content frame changes its aspect ratio.
 */
public interface AspectRatioListener {
}
