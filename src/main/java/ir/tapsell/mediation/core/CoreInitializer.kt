/*
 * Builds the core service module from the app context and keeps several of its helpers in fields.
 * It then installs a wrapping uncaught-exception handler, registers the module as "Core" and
 * replaces the registry's default with a mapper from the manifest configuration. ClockInitializer
 * looks up CoreComponent and throws if it is absent, so this component has to be initialized
 * before it.
 */
package ir.tapsell.mediation.core

import android.content.Context
import app.core.CoreComponent
import app.dispatch.StartupTask
import helpers.ApplicationInfoHelper
import helpers.GoogleServicesHelper
import identity.UserIdProvider
import sdkcore.AppKeyRegisterer
import app.core2.ComponentRegistry2
import sdkcore.LogHandler
import app.core2.RequestHelper
import app.core2.ServiceModule
import sdkcore.TapsellConfigProvider
import app.core2.TapsellExceptionHandler
import sdkcore.WorkerManagerInitChecker
import app.startup.Component

internal class CoreInitializer : Component() {
    lateinit var appKeyRegisterer: AppKeyRegisterer
    lateinit var logHandler: LogHandler
    lateinit var workerManagerInitChecker: WorkerManagerInitChecker
    lateinit var googleServicesHelper: GoogleServicesHelper
    lateinit var applicationInfoHelper: ApplicationInfoHelper
    lateinit var userIdProvider: UserIdProvider
    lateinit var tapsellConfigProvider: TapsellConfigProvider

    override fun initialize(context: Context) {
        val components = ServiceModule(context)
        appKeyRegisterer = AppKeyRegisterer(components.manifestChecker.get())
        logHandler = components.logHandler.get()
        workerManagerInitChecker = components.workerManagerInitChecker.get()
        googleServicesHelper = components.googleServicesHelper.get()
        applicationInfoHelper = ApplicationInfoHelper(context)
        userIdProvider = components.provideRequestManager()
        tapsellConfigProvider = components.tapsellConfigProvider.get()
        // The current default handler is captured before it is replaced and handed to the new
        // handler's constructor.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        val handler = TapsellExceptionHandler(defaultHandler)
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // This is the CoreComponent lookup that ClockInitializer depends on.
        ComponentRegistry2.register("Core", CoreComponent::class.java, components)
        // The new default comes from the manifest config that appKeyRegisterer holds, and
        // appKeyRegisterer is built from the module's manifest checker.
        ComponentRegistry2.defaultRegistry = appKeyRegisterer.manifestConfig.componentMapper.value
        RequestHelper.executeAsync(StartupTask(this, 10))
    }
}
