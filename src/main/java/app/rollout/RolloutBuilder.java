/*
 * Collects the five parts of a rollout assignment in public fields, and build() makes the
 * assignment or throws if a part is unset.
 */
package app.rollout;

/**
 * Collects the parts of one rollout assignment; setBits bit 1 marks templateVersion as set.
 */
public final class RolloutBuilder {
    public String rolloutId;
    public String variantId;
    public String parameterKey;
    public String parameterValue;
    public long templateVersion;
    /**
     * Needed because templateVersion is a primitive long, and 0 cannot tell unset from set;
     * whoever sets templateVersion must also OR 1 into setBits.
     */
    public int setBits;

    public RolloutAssignment build() {
        // Only null counts as missing, so an empty string passes.
        if (rolloutId == null || variantId == null || parameterKey == null || parameterValue == null || (setBits & 1) == 0) {
            throw new IllegalStateException("Missing required properties of the rollout assignment");
        }
        return new RolloutAssignment(rolloutId, variantId, parameterKey, parameterValue, templateVersion);
    }
}
