package ir.tapsell.mediation.core.network

/**
 * On a service method: the request carries the app's mediation key.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WithAppKey
