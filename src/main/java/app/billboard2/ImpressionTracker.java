/*
 * Decides when a billboard ad counts as seen and fires its impression. checkImpression looks the
 * ad up by id and walks its layout elements. On the first shown element whose on-screen rectangle
 * overlaps the display, it records the id, posts the id on the notifier's hideSignal if that id's
 * CallbackList has not yet been invoked, and then invokes the list. If no element qualifies, it
 * schedules an ImpressionTask to check again after a configured interval. shownAdIds keeps a
 * recorded id from being handled twice.
 */
package app.billboard2;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import ads.OnboardAdsHolder;
import billboard.AdElement;
import app.util.CallbackList;
import app.core2.TaskExecutors;
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier;
import layout.AdLayout;
import app.logging.Logger;
import app.adview.AdInfo2;
import zalbero.TapsellHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ImpressionTracker {
    public final OnboardAdsHolder adRepository;
    public final Context context;
    public final MoshiRoomAdapter config;
    public final AdStateNotifier notifier;
    /**
     * Ids already counted; a listed id makes checkImpression do nothing, not even reschedule.
     */
    public final ArrayList shownAdIds;

    public ImpressionTracker(Context context2, AdStateNotifier adStateNotifier, OnboardAdsHolder onboardAdsHolder, MoshiRoomAdapter config2) {
        context2.getClass();
        adStateNotifier.getClass();
        onboardAdsHolder.getClass();
        config2.getClass();
        this.context = context2;
        this.notifier = adStateNotifier;
        this.adRepository = onboardAdsHolder;
        this.config = config2;
        this.shownAdIds = new ArrayList();
    }

    /**
     * Returns without rescheduling when the id is already recorded or when findAd returns null.
     */
    public static final void checkImpression(ImpressionTracker impressionTracker, String str) {
        AdInfo2 adInfo;
        if (!impressionTracker.shownAdIds.contains(str) && (adInfo = impressionTracker.adRepository.findAd(str)) != null) {
            Context context2 = impressionTracker.context;
            context2.getClass();
            AdLayout adLayout = adInfo.getLayout();
            if (adLayout != null) {
                ArrayList elements = adLayout.elements;
                int size = elements.size();
                int i = 0;
                while (i < size) {
                    Object obj = elements.get(i);
                    i++;
                    AdElement element = (AdElement) obj;
                    element.getClass();
                    View view = element.view;
                    // Null and hidden views are skipped; isShown also requires the view to be
                    // attached and every ancestor to be visible.
                    if (view != null && view.isShown()) {
                        int[] iArr = {-1, -1};
                        view.getLocationOnScreen(iArr);
                        int i2 = iArr[0];
                        int width = view.getWidth();
                        // Overlap test against the display: the right edge (x + width) and bottom
                        // edge (y + height) must be at least 0, and the left x and top y must be
                        // below the display width and height. For example, on a 1080-wide display
                        // a 300-wide view at x = -250 passes (right edge 50), while one at x =
                        // -350 fails (right edge -50).
                        if (i2 + width >= 0) {
                            int i3 = iArr[1];
                            int height = view.getHeight();
                            if (i3 + height >= 0) {
                                Point point = new Point();
                                DisplayMetrics displayMetrics = context2.getResources().getDisplayMetrics();
                                point.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
                                if (iArr[0] < point.x && iArr[1] < point.y) {
                                    // The id is recorded before notifying, so any later check for
                                    // this ad stops at the contains test.
                                    impressionTracker.shownAdIds.add(str);
                                    AdStateNotifier adStateNotifier = impressionTracker.notifier;
                                    adStateNotifier.getClass();
                                    LinkedHashMap linkedHashMap = adStateNotifier.destroyCallbacks;
                                    linkedHashMap.getClass();
                                    CallbackList callbackList = (CallbackList) linkedHashMap.get(str);
                                    // The per-id CallbackList in destroyCallbacks is created on
                                    // demand when it is absent.
                                    if (callbackList == null) {
                                        callbackList = new CallbackList();
                                        linkedHashMap.put(str, callbackList);
                                    }
                                    // hideSignal is posted only while the list's invoked flag is
                                    // still false.
                                    if (!callbackList.invoked) {
                                        Logger.instance.traceWithTags("Billboard", "Show", "Triggering ad impression");
                                        adStateNotifier.hideSignal.post(str);
                                    }
                                    callbackList.invoke();
                                    // Stops at the first qualifying element and skips the recheck.
                                    return;
                                }
                            } else {
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
            // Reached when the layout is null or no element qualifies. It schedules an
            // ImpressionTask (code 1) for this id after the value config.r returns for
            // impressionRecheckInterval, called with 500 ms.
            ImpressionTask taskCallback = new ImpressionTask(impressionTracker, str, 1);
            TaskExecutors.instance.schedule(impressionTracker.config.r("impressionRecheckInterval", TapsellHelper.durationOfMillis(500L)), taskCallback);
        }
    }


}
