package app.packages

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/** Looks up installed apps by package name. */
class PackageLookup(private val context: Context) {

    fun find(packageName: String): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    companion object {
        /**
         * From Android 11 on, an app that may not query all packages sees only the ones its
         * manifest lists, so a lookup cannot tell which apps are installed.
         */
        @JvmStatic
        fun isDisabled(lookup: PackageLookup): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return false
            val info = lookup.context.packageManager.getPackageInfo(lookup.context.packageName, PackageManager.GET_PERMISSIONS)
            return info.requestedPermissions?.contains("android.permission.QUERY_ALL_PACKAGES") != true
        }
    }
}
