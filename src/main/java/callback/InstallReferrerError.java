package callback;

/** Why the store app's install referrer could not be read. */
public enum InstallReferrerError {
    ERROR_BAZAAR_IS_NOT_INSTALL,
    ERROR_BAZAAR_IS_NOT_COMPATIBLE,
    ERROR_SDK_COULD_NOT_CONNECT,
    ERROR_SDK_IS_STARTED,
    ERROR_DURING_GETTING_REFERRER_DETAILS,
    ERROR_DURING_CONSUMING_REFERRER
}
