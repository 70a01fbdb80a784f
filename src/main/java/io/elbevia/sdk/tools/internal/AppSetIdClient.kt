package io.elbevia.sdk.tools.internal

import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdInfo as GmsAppSetIdInfo
import com.google.android.gms.tasks.Tasks
import io.elbevia.sdk.core.extension.WTExtensionHost
import io.elbevia.sdk.core.models.WTLogLevel
import java.util.concurrent.TimeUnit

/** Reads the app set id from Google Play services; null when they do not answer. */
internal class AppSetIdClient(private val host: WTExtensionHost) {
    fun getAppSetInfo(): AppSetIdInfo? = try {
        val info: GmsAppSetIdInfo = Tasks.await(AppSet.getClient(host.context).appSetIdInfo, 5, TimeUnit.SECONDS)
        val scope = when (info.scope) {
            GmsAppSetIdInfo.SCOPE_APP -> "app"
            GmsAppSetIdInfo.SCOPE_DEVELOPER -> "developer"
            else -> info.scope.toString()
        }
        AppSetIdInfo(info.id, scope)
    } catch (t: Throwable) {
        host.log(WTLogLevel.DEBUG, "App set id is not available: $t", null)
        null
    }
}
