/*
 * Tests the store review extension: init stores a store key and an app id, and bump then opens
 * that store's review page or flow. Each outcome prints as a REVIEW_RESULT or REVIEW_ERROR event
 * whose text is the store prefix, a colon and an outcome word. The static ReviewConfig.appId is
 * cleared before every test so that an earlier init cannot make bump succeed. Tests idle the main
 * looper themselves after bump, and only then inspect the started activity and the output.
 */
package com.zenvelor.ext.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import app.store.ReviewConfig;

@RunWith(RobolectricTestRunner.class)
public class ReviewExtensionTest {
    private AIRAppEntry activity;
    private ExtensionRuntime runtime;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @Before
    public void start() {
        // Static state outlives a single test, so it is reset before the activity is built.
        ReviewConfig.appId = null;
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, new PrintStream(out, true));
    }

    /**
     * Unlike the other extension tests, this helper does not idle the looper; tests that expect a
     * launch idle it themselves after bump.
     */
    private Object call(String function, Object... args) throws Exception {
        FREObject result = runtime.call(ReviewExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        return result == null ? null : result.value();
    }

    @Test
    public void bumpNeedsAnAppIdFromInit() throws Exception {
        // bump is refused while no app id has been set.
        assertEquals(false, call("bump"));
        // A blank app id ("  ") and a missing one are both rejected, so the bump that follows
        // still returns false and nothing is started.
        assertEquals(false, call("init", "bazaar", "  "));
        assertEquals(false, call("init", "bazaar"));
        assertEquals(false, call("bump"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bazaarReviewOpensTheStoreAppWhenItIsInstalled() throws Exception {
        // Registering this resolve entry makes the store package's ACTION_EDIT intent for the
        // details URI resolvable, which is how the test makes the store app look installed.
        Intent edit = new Intent(Intent.ACTION_EDIT, Uri.parse("bazaar://details?id=com.game")).setPackage("com.farsitel.bazaar");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.farsitel.bazaar";
        store.activityInfo.name = "com.farsitel.bazaar.Comment";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(edit, store);

        // The store key is given with spaces and a capital letter, yet still selects the "bazaar"
        // handling, so init is expected to trim it and match it case-insensitively.
        assertEquals(true, call("init", " Bazaar ", "com.game"));
        assertEquals(true, call("bump"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        assertEquals("bazaar://details?id=com.game", started.getDataString());
        // The result event for this store is expected under the prefix bridavio, not the store key
        // given to init.
        assertTrue(out.toString(), out.toString().contains("event REVIEW_RESULT bridavio:started"));
    }

    @Test
    public void melderelReviewFallsBackToTheWebPageWithoutTheStoreApp() throws Exception {
        // No resolve entry is registered here, so the store app looks absent and a web page is
        // expected to be opened instead.
        assertEquals(true, call("init", "melderel", "com.game"));
        assertEquals(true, call("bump"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The web fallback puts the app id at the end of the store's https app path.
        assertEquals("https://melderel.ir/app/com.game", started.getDataString());
        assertTrue(out.toString(), out.toString().contains("event REVIEW_RESULT melderel:fallback_web"));
    }

    @Test
    public void googlePlayReviewWithoutThePlayStoreReportsTheFailedRequest() throws Exception {
        assertEquals(true, call("init", "googleplay", "com.game"));
        assertEquals(true, call("bump"));
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects this store's review request to fail: an error event is printed, no
        // launch event follows and no activity is started.
        assertTrue(out.toString(), out.toString().contains("event REVIEW_ERROR googleplay:request_failed"));
        assertFalse(out.toString().contains("REVIEW_LAUNCHED"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
