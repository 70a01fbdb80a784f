/*
 * Initializes registered components at most once, then hands a StartupTask to RequestHelper if a
 * core component is registered. initialize guards entry with a lock-protected flag and walks
 * ComponentRegistry2.initializers through initializeComponent. That method loads each class by
 * name, checks that its dependencies already sit in initializedComponents, creates and initializes
 * it, then recurses into its subComponents. initializedComponents lives only for one initialize
 * call and is cleared in finally. Failures go to Logger, and Log.e is skipped when a
 * CriticalEventMarker listener exists.
 */
package app.startup

import android.content.Context
import android.util.Log
import app.core.CoreComponent
import app.core2.ComponentRegistry2
import app.core2.CriticalEventMarker
import app.core2.RequestHelper
import app.dispatch.StartupTask
import app.logging.Logger

object SdkInitializer {

    val lock = Any()

    @Volatile
    var initialized = false

    /**
     * Components created during the current initialize call, keyed by adUnitId;
     * initializeComponent checks dependencies against it.
     */
    val initializedComponents = mutableMapOf<String, Component>()

    @JvmStatic
    fun initialize(context: Context) {
        // Check and set happen under one lock, so of two concurrent callers only one proceeds. The
        // flag is set before any work, so a failed run is never retried by a later call.
        synchronized(lock) {
            if (initialized) {
                Log.i("Tapsell", "Tapsell already initialized, skipping.")
                return
            }
            initialized = true
        }

        try {
            Log.i("Tapsell", "Starting Tapsell initialization")
            initializeComponents(context)


            // Looked up in the registry, not in initializedComponents, so the task is handed off
            // whenever a core instance is registered there.
            val coreComponent = ComponentRegistry2.findInstance(
                CoreComponent::class.java)

            if (coreComponent != null) {
                Logger.instance.debug(
                    "Initialization",
                    "Tapsell pre initialization complete",
                    Pair(
                        "Available Services",
                        ComponentRegistry2
                            .instancesByName
                            .keys
                            .joinToString()
                    )
                )
                RequestHelper.executeAsync(StartupTask(coreComponent, 5))
            } else {
                Logger.instance.warn(
                    "Initialization",
                    "Initialization will not proceed since the core component is" +
                            " not available")
            }
        } catch (e: Exception) {
            Logger.instance.errorWithThrowable(
                "Initialization",
                e
            )

            // Only print log if we have no listeners to handle the crash
            if (Logger.instance.listeners.firstOrNull { it is CriticalEventMarker } != null)
                return

            Log.e("Tapsell", "Initializing Tapsell failed", e)
        } catch (e: AssertionError) {
            Logger.instance.errorWithThrowable(
                "Initialization",
                e
            )

            // Only print log if we have no listeners to handle the crash
            if (Logger.instance.listeners.firstOrNull { it is CriticalEventMarker }
                != null)
                return

            Log.e("Tapsell", "Initializing Tapsell failed", e)
        } finally {
            // Cleared after every attempt, success or failure, so dependency checks only span one
            // call.
            initializedComponents.clear()
        }
    }

    fun initializeComponents(context: Context) {
        for (initializer in ComponentRegistry2.initializers) {
            initializeComponent(initializer, context)
        }
    }

    /**
     * Requires every name in subComponents to be in initializedComponents already, so dependencies
     * must come earlier in registry order or as children of an earlier component. For example,
     * with subComponents ["Core"] and no Core yet, it warns and skips. A missing class is silent
     * unless adUnitId is "Core".
     */
    fun initializeComponent(subComponent: SubComponent, context: Context) {
        val clazz =
            try {
                Class.forName(subComponent.label)
            } catch (ignored: ClassNotFoundException) {
                null
            }

        var componentLocal: Component? = null

        val componentList = subComponent.subComponents
        val componentName = subComponent.adUnitId

        if (clazz != null) {
            // all stops at the first missing dependency, so only that one is warned about.
            if (componentList.all {
                if (initializedComponents.containsKey(it)) {
                    true
                } else {

                    Logger.instance.warn(
                        "Initialization",
                        "Tapsell component $componentName exists but" +
                                " cannot be initialized since it has $it as a dependency")
                    false
                }
            }) {
                try {
                    // Needs a no-arg constructor; a wrong type fails the cast with
                    // ClassCastException, caught below, and the component is then neither recorded
                    // nor visited for children.
                    val instance = clazz.newInstance() as Component
                    instance.initialize(context)
                    initializedComponents[componentName] = instance
                    componentLocal = instance
                } catch (t: Exception) {
                    Logger.instance.errorWithThrowable(
                        "Initialization",
                        t
                    )

                    // Only print log if we have no listeners to handle the crash
                    if (Logger.instance.listeners.firstOrNull { it is CriticalEventMarker } != null)
                        return

                    Log.e("Tapsell", "Could not initialize Tapsell", t)
                }
            }
        } else if (componentName == "Core") {
            Logger.instance.error(
                "Initialization",
                "Unable to find Tapsell core component, this" +
                        " might be caused by incorrect proguard configurations"
            )

            // Only print log if we have no listeners to handle the crash
            if (Logger.instance.listeners.firstOrNull { it is CriticalEventMarker } != null)
                return

            Log.e("Tapsell", "Unable to find Tapsell core component," +
                    " this might be caused by incorrect proguard configurations")
        }

        // Depth-first: children are visited right after their parent succeeds; a name seen twice
        // overwrites its map entry.
        componentLocal?.let { instance ->
            instance.subComponents.forEach { initializeComponent(it, context) }
        }
    }
}
