/*
 * Abstract base for rollout assignments; loading the class registers one encoder instance for both
 * this type and RolloutAssignment in a new registry.
 */
package app.rollout;

public abstract class AssignmentBase {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        app.encoding.EncoderRegistry registry = new app.encoding.EncoderRegistry();
        registry.register(AssignmentBase.class, RolloutAssignmentEncoder.INSTANCE);
        registry.register(RolloutAssignment.class, RolloutAssignmentEncoder.INSTANCE);
    }

    public AssignmentBase() {
    }
}
