/*
 * Decides whether the code is running in the process where work should run. It compares the
 * current process name with the configured default process name, or with the app's main process
 * name when no default is configured. The current name comes from the first of three sources that
 * gives one: the platform API on P and later, a reflective call into ActivityThread, or the
 * running-process list matched by pid. Nothing is cached, so each call repeats the lookup.
 */
package process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.work.Configuration as ProcessConfig
import androidx.work.Logger
import androidx.work.WorkManager

object ProcessUtils {
    val TAG: String = Logger.tagWithPrefix("ProcessUtils")

    /**
     * Checks whether the calling code runs in the configured default process, or in the
     * application's main process when none is configured.
     */
    fun isCurrentProcess(context: Context, processConfig: ProcessConfig): Boolean {
        val processName: String?
        val expectedName = processConfig.defaultProcessName?.takeIf { it.isNotEmpty() }
            ?: context.applicationInfo.processName
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName()
            return processName == expectedName
        }

        var myProcessName: String? = null
        try {
            val activityThread = Class.forName(
                "android.app.ActivityThread",
                false,
                WorkManager::class.java.classLoader
            )

            val currentProcessName = activityThread.getDeclaredMethod("currentProcessName")
            currentProcessName.isAccessible = true
            // The method is static, so it is invoked with a null receiver. A result that is not a
            // String falls through to the pid lookup below.
            val result: Any = currentProcessName.invoke(null)
            if (result is String) {
                myProcessName = result
                return myProcessName == expectedName
            }
        } catch (throwable: Throwable) {
            // Any failure, such as a missing method or a denied access, is logged and swallowed so
            // that the pid lookup still runs.
            Logger.get().error(TAG, "Unable to check ActivityThread for processName", throwable)
        }

        val myPid = Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        // If the list is null or has no entry for this pid, myProcessName stays null and null is
        // compared with the expected name.
        if (runningAppProcesses != null) {
            val matchingProcess = runningAppProcesses.firstOrNull { it.pid == myPid }
            if (matchingProcess != null) {
                myProcessName = matchingProcess.processName
            }
        }
        processName = myProcessName
        return processName == expectedName

    }
}
