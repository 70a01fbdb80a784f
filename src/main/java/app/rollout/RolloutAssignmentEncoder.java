package app.rollout;

/**
 * The encoder registered for rollout assignments.
 */
public final class RolloutAssignmentEncoder {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    private RolloutAssignmentEncoder() {
    }
}
