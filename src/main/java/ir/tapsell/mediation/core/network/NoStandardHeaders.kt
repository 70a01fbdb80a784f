package ir.tapsell.mediation.core.network

/**
 * On a service method, or as a request tag: the request carries only the standard headers listed
 * in [only].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class NoStandardHeaders(val only: Array<Header> = []) {

    enum class Header {
        SdkVersion,
        Platform,
        UserId
    }
}
