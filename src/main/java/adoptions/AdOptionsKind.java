package adoptions;

import ir.tapsell.mediation.adnetwork.AdOptions;

/**
 * Options of the ad types that carry no settings of their own.
 */
public enum AdOptionsKind implements AdOptions {
    REWARDED,
    INTERSTITIAL,
    APP_OPEN,
    BANNER,
    PRE_ROLL
}
