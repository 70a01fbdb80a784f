/*
 * Checks that InstallReferrerLoader reads the install referrer from a store app registered through
 * StoreApp, saves it with its source in SdkPreferenceStore, and reuses the saved value later. load
 * runs fetchReferrerInfo on a worker thread while idling the main looper, because the store's
 * broadcasts are delivered on it. The referrer system property is cleared after each test.
 */
package io.elbevia.sdk.core.internal

import android.content.pm.PackageInfo
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreApp
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class InstallReferrerLoaderTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the loader off the main thread while the main looper delivers the store's broadcasts. */
    private fun load() {
        val executor = Executors.newSingleThreadExecutor()
        val done = executor.submit { runBlocking { InstallReferrerLoader(app).fetchReferrerInfo() } }
        while (!done.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        executor.shutdown()
        done.get()
    }

    @After
    fun clear() {
        System.clearProperty("store.referrer.${StoreApp.BRIDAVIO}")
    }

    @Test
    fun storeReferrerIsFetchedOnceAndKept() {
        // Nulling the store singleton makes getInstance build a new one for this test.
        SdkPreferenceStore.instance = null
        shadowOf(app.packageManager).installPackage(PackageInfo().also {
            it.packageName = StoreApp.BRIDAVIO
            it.longVersionCode = 1_700_300
        })
        StoreApp.register(app, StoreApp.BRIDAVIO)
        System.setProperty("store.referrer.${StoreApp.BRIDAVIO}", "utm_source=ad_1")
        load()
        val stored = SdkPreferenceStore.Companion.getInstance(app).getReferrerInfo()
        assertEquals("utm_source=ad_1", stored.referrer)
        // src names the store that the referrer came from.
        assertEquals("bridavio", stored.src)
        // Once the referrer is loaded, SdkStatus reports the SDK as initialized.
        assertEquals(true, SdkStatus.isInitialized())

        // A stored referrer is used as it is; the store app is not asked again.
        System.setProperty("store.referrer.${StoreApp.BRIDAVIO}", "utm_source=later")
        load()
        // The state still shows the first referrer, even though the property now holds a different
        // one.
        assertEquals("utm_source=ad_1", SdkStatus.getElbeViaState().referrer)
    }
}
