/*
 * Checks which installed store's referrer WTInstallReferrer.getInstallReferrer returns.
 * installStore adds a package with a version code to Robolectric's package manager and registers
 * it as a StoreApp. The referrer each store hands out is set through a "store.referrer.<package>"
 * system property, and clear() removes both after each test. lookup runs the suspend call on a
 * worker thread while the test thread pumps the main looper.
 */
package io.elbevia.sdk.referrer

import android.content.pm.PackageInfo
import android.os.Looper
import io.elbevia.sdk.referrer.utils.CustomLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreApp
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WTInstallReferrerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun installStore(packageName: String, versionCode: Long) {
        shadowOf(app.packageManager).installPackage(PackageInfo().also {
            it.packageName = packageName
            // The version code is what separates oldBridaVioVersionIsSkipped (1_700_299) from the
            // passing tests (1_700_300).
            it.longVersionCode = versionCode
        })
        StoreApp.register(app, packageName)
    }

    /** Runs the lookup off the main thread while the main looper delivers the broadcasts. */
    private fun lookup(): ReferrerInfo? {
        val executor = Executors.newSingleThreadExecutor()
        val result = executor.submit<ReferrerInfo?> {
            runBlocking { WTInstallReferrer.getInstallReferrer(app, CustomLogger()) }
        }
        // The main looper is idled in 100 ms steps until the lookup finishes; otherwise the
        // broadcasts it waits for would never be delivered.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        executor.shutdown()
        // get() rethrows a failure of the lookup wrapped in ExecutionException.
        return result.get()
    }

    @After
    fun clear() {
        System.clearProperty("store.referrer.${StoreApp.BRIDAVIO}")
        System.clearProperty("store.referrer.${StoreApp.MELDEREL}")
    }

    @Test
    fun bridaVioStoreGivesItsReferrer() {
        installStore(StoreApp.BRIDAVIO, 1_700_300)
        System.setProperty("store.referrer.${StoreApp.BRIDAVIO}", "utm_source=campaign_7")
        val info = lookup()!!
        assertEquals("utm_source=campaign_7", info.referrer)
        // src carries the lowercase store name, not the package constant.
        assertEquals("bridavio", info.src)
    }

    @Test
    fun melderelStoreIsAskedWhenBridaVioIsMissing() {
        // Only Melderel is installed here, so the lookup must fall through to it.
        installStore(StoreApp.MELDEREL, 1_030)
        System.setProperty("store.referrer.${StoreApp.MELDEREL}", "utm_source=banner")
        val info = lookup()!!
        assertEquals("utm_source=banner", info.referrer)
        assertEquals("melderel", info.src)
    }

    @Test
    fun storesWithoutReferrerGiveNull() {
        installStore(StoreApp.BRIDAVIO, 1_700_300)
        installStore(StoreApp.MELDEREL, 1_030)
        // Both stores are installed but neither has a referrer property, so the result is null
        // rather than an empty referrer.
        assertNull(lookup())
    }

    @Test
    fun oldBridaVioVersionIsSkipped() {
        // One below 1_700_300, so the store is skipped and the lookup gives null even though a
        // referrer is set.
        installStore(StoreApp.BRIDAVIO, 1_700_299)
        System.setProperty("store.referrer.${StoreApp.BRIDAVIO}", "utm_source=old")
        assertNull(lookup())
    }
}
