package app.rollout;

import java.util.Set;

/**
 * The rollout assignments active for the current config template.
 */
public final class RolloutsState {
    public final Set<RolloutAssignment> rolloutAssignments;

    public RolloutsState(Set<RolloutAssignment> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }
}
