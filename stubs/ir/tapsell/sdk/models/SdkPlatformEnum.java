// Stand-in for the outside legacy ad SDK's platform kinds (not served).
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
    MEDIATION
}
