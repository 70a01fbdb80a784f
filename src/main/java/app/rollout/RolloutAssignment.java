/*
 * Immutable value holding one rollout assignment: rollout and variant ids, a parameter key and
 * value, and a template version. It provides value-based equality, hashing and a readable string.
 */
package app.rollout;

import app.text.MessageFormatter;

public final class RolloutAssignment extends AssignmentBase {
    public final String rolloutId;
    public final String variantId;
    public final String parameterKey;
    public final String parameterValue;
    public final long templateVersion;

    public RolloutAssignment(String rolloutId, String variantId, String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AssignmentBase)) {
            return false;
        }
        AssignmentBase assignmentBase = (AssignmentBase) other;
        RolloutAssignment rolloutAssignment = (RolloutAssignment) assignmentBase;
        return this.rolloutId.equals(rolloutAssignment.rolloutId) && this.variantId.equals(rolloutAssignment.variantId) && this.parameterKey.equals(rolloutAssignment.parameterKey) && this.parameterValue.equals(rolloutAssignment.parameterValue) && this.templateVersion == rolloutAssignment.templateVersion;
    }

    @Override
    public int hashCode() {
        // Each string hash is mixed in by XOR and then multiplied by 1000003, so field order
        // matters and equal assignments hash equally.
        int hashCode = ((((this.rolloutId.hashCode() ^ 1000003) * 1000003 ^ this.variantId.hashCode()) * 1000003 ^ this.parameterKey.hashCode()) * 1000003 ^ this.parameterValue.hashCode()) * 1000003;
        long version = this.templateVersion;
        // Folds the 64-bit version into 32 bits by XOR of its two halves; a version of (1L << 32)
        // | 5, for example, gives 5 ^ 1 = 4 before the final XOR.
        return hashCode ^ ((int) (version ^ (version >>> 32)));
    }

    @Override
    public String toString() {
        String str = this.rolloutId;
        StringBuilder sb = new StringBuilder();
        sb.append("RolloutAssignment{rolloutId=");
        sb.append(str);
        sb.append(", variantId=");
        sb.append(this.variantId);
        sb.append(", parameterKey=");
        sb.append(this.parameterKey);
        sb.append(", parameterValue=");
        sb.append(this.parameterValue);
        sb.append(", templateVersion=");
        // The version and closing brace are appended by MessageFormatter.appendAndBuild, which
        // also returns the built string.
        return MessageFormatter.appendAndBuild(sb, this.templateVersion, "}");
    }
}
