/*
 * Builds a full-screen billboard ad from JSON pages, shows it on a detached FrameLayout, and
 * drives the main looper to check page timing, dismiss clicks and visibility that depends on
 * orientation. Before each test an AdStateGuard is joined to the notifier's load and dismiss
 * signals, and the error signal's values are collected in ended. show() parses the response with
 * the app's Moshi setup, maps it as an interstitial, adds it to the holder the guard was built
 * with, and idles once so the first page is up. The tests expect the ad's id in ended once its
 * last page runs out or is dismissed.
 */
package app.billboard2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AdType;
import ads.OnboardAdsHolder;
import app.admodel.AdDescriptor;
import app.events.LifecycleRegistry;
import app.startup2.DispatchLambda;
import billboard.AdElement;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import ir.tapsell.mediation.billboard.network.model.AdResponseModel;
import ir.tapsell.mediation.core.moshi.MoshiFactory;

/** The page and element rules a shown full-screen billboard ad rests on, for ads read by the app's own parser. */
@RunWith(RobolectricTestRunner.class)
public class BillboardPagesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdStateNotifier notifier = new AdStateNotifier();
    /**
     * Shared with the guard built in joinTheDrawer; show() adds each ad to it before showing that
     * ad.
     */
    private final OnboardAdsHolder ads = new OnboardAdsHolder();
    /**
     * Every value the error signal emits, in order; a test reads the ad's id here as the sign that
     * the ad has ended.
     */
    private final List<String> ended = new ArrayList<>();

    @Before
    public void joinTheDrawer() {
        // As the billboard initializer joins them: the drawer starts an ad on its load and turns its page on a dismiss.
        AdStateGuard drawer = new AdStateGuard(context, notifier, ads);
        LifecycleRegistry.subscribe(notifier.loadSignal, new LifecycleCommand(drawer, 0));
        LifecycleRegistry.subscribe(notifier.dismissSignal, new LifecycleCommand(drawer, 2));
        notifier.errorSignal.observe(ended::add);
    }

    private FullScreenAdView show(String... pages) throws Exception {
        MoshiFactory moshi = new MoshiFactory();
        // The app's own serializer setup, so pages are parsed as the app parses them.
        moshi.configure(JsonSetup.Companion.getSERIALIZER_SETUP());
        // suggestionId ad-1 is the id the tests later expect in ended; rewardPages stays empty, so
        // only the given pages are shown.
        AdResponseModel model = moshi.<AdResponseModel>adapter(AdResponseModel.class)
                .fromJson("{\"suggestionId\":\"ad-1\",\"rewardPages\":[],\"pages\":[" + String.join(",", pages) + "]}");
        FullScreenAdView ad = new FullScreenAdView(new AdDescriptor("ad-1",
                AdResponseMapper.INSTANCE.mapResponse(model, AdType.INTERSTITIAL), notifier), new FrameLayout(context));
        ads.add(ad);
        ad.show();
        // Runs the work that show() posted, so the ad is already on its first page when the test
        // asserts.
        shadowOf(getMainLooper()).idle();
        return ad;
    }

    /**
     * completeTime is in looper milliseconds as idle() advances them: page("first", 1000) stays up
     * through 999 ms and moves on at exactly 1000.
     */
    private static String page(String tag, long completeTime, String... elements) {
        return "{\"tag\":\"" + tag + "\",\"backgroundColor\":\"#000000\",\"completeTime\":" + completeTime
                + ",\"elements\":[" + String.join(",", elements) + "]}";
    }

    /** A close button: a rectangle whose click dismisses its page. */
    private static String closeButton(boolean portrait, boolean landscape) {
        // Both orientations get the same exact 40 by 40 size and an empty position; only the
        // visibility differs between them, which is what the orientation test turns on.
        String size = "{\"width\":{\"type\":\"EXACT\",\"amount\":40},\"height\":{\"type\":\"EXACT\",\"amount\":40}}";
        return "{\"type\":\"Rectangle\",\"tag\":\"close\",\"size\":{\"portrait\":" + size + ",\"landscape\":" + size + "},"
                + "\"position\":{\"portrait\":{},\"landscape\":{}},\"visibility\":{\"portrait\":" + portrait
                + ",\"landscape\":" + landscape + "},\"appearTime\":0,\"mandatory\":false,"
                + "\"onClick\":{\"type\":\"INTERNAL\",\"action\":\"DISMISS\"},\"backgroundColor\":\"#E53935\"}";
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that comes due, which is
     * how page complete times run out.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void pagesShowInOrderEachEndingAtItsCompleteTimeOrOnADismissClick() throws Exception {
        // The second page lasts 60000 ms, far beyond anything idled here, so in this test it can
        // end only through its close button.
        FullScreenAdView ad = show(page("first", 1000), page("second", 60000, closeButton(true, true)), page("third", 2000));

        assertEquals("first", ad.currentPage().pageId);
        idle(999);
        assertEquals("first", ad.currentPage().pageId);
        // 999 + 1 = 1000 ms, the first page's completeTime, so this step turns to the second page.
        idle(1);
        assertEquals("second", ad.currentPage().pageId);
        // The close button is the second page's only element; its DISMISS click turns to the third
        // page at once, with no idling.
        ad.currentPage().elements.get(0).view.performClick();
        assertEquals("third", ad.currentPage().pageId);
        // Dismissing a page that is not the last ends nothing.
        assertTrue(ended.isEmpty());
        // The third page's 2000 ms run out, and since it is the last page the ad ends and is
        // TERMINATED.
        idle(2000);
        assertEquals(List.of("ad-1"), ended);
        assertEquals(AdPlaybackState.TERMINATED, ad.state);
    }

    @Test
    public void anElementShowsAndTakesClicksOnlyInTheOrientationsItIsVisibleIn() throws Exception {
        FullScreenAdView ad = show(page("only", 60000, closeButton(true, false)));
        AdElement close = ad.currentPage().elements.get(0);
        assertEquals(View.VISIBLE, close.view.getVisibility());

        // What the ad's activity runs on a configuration change.
        RuntimeEnvironment.setQualifiers("+land");
        // Re-runs the ad's handling after the switch, so the close button re-reads its visibility
        // for landscape.
        new DispatchLambda(ad, 10).invoke();
        // INVISIBLE, not GONE: the button keeps its place but is hidden, and the click below
        // dismisses nothing.
        assertEquals(View.INVISIBLE, close.view.getVisibility());
        close.view.performClick();
        assertTrue(ended.isEmpty());

        RuntimeEnvironment.setQualifiers("+port");
        new DispatchLambda(ad, 10).invoke();
        assertEquals(View.VISIBLE, close.view.getVisibility());
        close.view.performClick();
        // Back in portrait the same click dismisses the only page, which ends the ad.
        assertEquals(List.of("ad-1"), ended);
    }
}
