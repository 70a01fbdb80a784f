package app.core2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/** The application's manifest meta-data, read once on first use. */
class ManifestHolder(private val context: Context) {
    val bundle: Lazy<Bundle?> = lazy {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }
}
