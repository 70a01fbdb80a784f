/*
 * Android creates this ContentProvider during app startup and runs its onCreate, which decides
 * whether to initialize the SDK automatically. It wires a set of memoizing providers around the
 * context and reads the ManifestConfig. It calls SdkInitializer.initialize only when that config's
 * autoInit flag is set. Every data operation is a stub that returns null or zero.
 */
package ir.tapsell.mediation.core.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import config.ConfigBinder
import composition.QuadFactory as CriticalEventMarker
import factory.FactoryProvider
import app.fid.FidStore
import fid.FidStoreFactory
import ir.tapsell.sdk.SdkBinder
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.SingleCheck
import sdkcore.InitGraph
import sdkcore.InitRegistration
import sdkcore.ManifestConfig
import app.core2.RequestHelper
import services.ServiceFactory
import app.startup.SdkInitializer

public class InitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        val context = context
        if (context != null) {
            // Wire up the startup providers and read the manifest configuration
            val registryFactoryProvider = DoubleCheck.provider(RequestHelper.requestCache)
            val applicationContextProvider = DoubleCheck.provider(RequestHelper.cache)
            val contextProvider = InstanceFactory.create(context)
            val fidStoreFactory = FidStoreFactory(applicationContextProvider, 5, contextProvider)
            val registryFactory = SingleCheck.provider(FactoryProvider(fidStoreFactory, 6))
            val connectivityServiceFactory = SingleCheck.provider(
                ServiceFactory(contextProvider, 9, registryFactoryProvider, fidStoreFactory)
            )
            val configBinder = ConfigBinder(contextProvider, 9)
            SingleCheck.provider(SdkBinder(contextProvider, 5, configBinder))
            val fidStore = DoubleCheck.provider(FidStore(applicationContextProvider, 9, fidStoreFactory))
            val manifestConfigProvider = DoubleCheck.provider(ConfigBinder(configBinder, 8))
            SingleCheck.provider(InitRegistration(registryFactoryProvider, contextProvider, 0))
            val componentMapper = InitGraph(
                registryFactoryProvider,
                registryFactory,
                connectivityServiceFactory,
                fidStore,
                0
            )
            SingleCheck.provider(
                CriticalEventMarker(
                    connectivityServiceFactory,
                    fidStore,
                    registryFactoryProvider,
                    componentMapper,
                    4
                )
            )
            // Calling get here is what creates the config. The cast assumes the provider yields a
            // ManifestConfig and throws ClassCastException if it does not.
            val manifestConfig = manifestConfigProvider.get() as ManifestConfig
            if (manifestConfig.autoInit.value) {
                SdkInitializer.initialize(context)
            } else {
                Log.i("Tapsell", "Tapsell auto-initialization disabled by manifest flag.")
            }
        } else {
            // Without a context no providers are built and no initialization happens; only a
            // warning is logged.
            Log.w("Tapsell", "Tapsell Initializer: context is null, skipping auto-initialization.")
        }
        // The method returns true even when initialization was skipped, so the provider still
        // counts as loaded.
        return true
    }

    /**
     * Queries always return no cursor, because the provider serves no data.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Delete and update always report zero affected rows.
     */
    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0
}
