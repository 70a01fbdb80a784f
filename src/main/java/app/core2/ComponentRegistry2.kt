package app.core2

import app.startup.SubComponent
import ir.tapsell.mediation.core.internal.init.ComponentNotAvailableException

/**
 * The SDK's components, registered by name and type as their initializers finish, and the
 * initializers themselves in start order, each with the names it depends on.
 */
object ComponentRegistry2 {

    @JvmField
    val initializers: List<SubComponent> = listOf(
        SubComponent("Core", "ir.tapsell.mediation.core.CoreInitializer", null, emptyList()),
        SubComponent("Clock", "ir.tapsell.mediation.clock.ClockInitializer", null, listOf("Core")),
        SubComponent("Sentry", "ir.tapsell.mediation.sentry.SentryInitializer", null, listOf("Core")),
        SubComponent("Session", "ir.tapsell.mediation.session.SessionInitializer", null, listOf("Core", "Sentry")),
        SubComponent("Mediator", "ir.tapsell.mediation.MediatorInitializer", null, listOf("Core", "Sentry", "Clock")),
    )

    @JvmField
    val instancesByName: MutableMap<String, Any> = LinkedHashMap()

    private val instancesByType: MutableMap<Class<*>, Any> = LinkedHashMap()

    /** The mediation app key from the manifest, set at core start and sent with WithAppKey requests. */
    var defaultRegistry: MediationAppKey
        get() = ConnectionCallbacks.mediationAppKey
        set(value) {
            ConnectionCallbacks.mediationAppKey = value
        }

    @JvmStatic
    @Synchronized
    fun register(name: String, type: Class<*>, instance: Any) {
        instancesByName[name] = instance
        instancesByType[type] = instance
    }

    @JvmStatic
    fun registerComponent(name: String, type: Class<*>, instance: Any) = register(name, type, instance)

    @JvmStatic
    fun registerService(name: String, type: Class<*>, instance: Any) = register(name, type, instance)

    @JvmStatic
    @Synchronized
    fun <T> findInstance(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return instancesByType[type] as T?
    }

    @JvmStatic
    fun <T> getInstance(type: Class<T>): T? = findInstance(type)

    @JvmStatic
    fun <T> getComponent(type: Class<T>): T? = findInstance(type)

    @JvmStatic
    fun <T> requireInstance(type: Class<T>): T =
        findInstance(type) ?: throw ComponentNotAvailableException("Could not obtain Tapsell component ${type.simpleName}")
}
