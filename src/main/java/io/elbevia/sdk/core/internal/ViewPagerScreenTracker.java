/*
 * Turns page selections of a ViewPager2 into screen-tracking calls: each selected position goes to
 * the title provider and, when present, to the label and extras providers, and the results form a
 * PAGE screen sent to ElbeVia.trackScreen.
 */
package io.elbevia.sdk.core.internal;

import androidx.viewpager2.widget.ViewPager2;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTParam;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTScreenType;

import java.util.Map;

import functions.PageChangeAction;

/**
 * {@link ViewPager2.OnPageChangeCallback} that automatically tracks ElbeVia screens as the user
 * swipes.
 */
public final class ViewPagerScreenTracker extends ViewPager2.OnPageChangeCallback {

  public final PageChangeAction titleProvider;
  public final PageChangeAction labelProvider;
  public final PageChangeAction extrasProvider;

  public ViewPagerScreenTracker(
      PageChangeAction titleProvider, PageChangeAction labelProvider, PageChangeAction extrasProvider) {
    this.titleProvider = titleProvider;
    this.labelProvider = labelProvider;
    this.extrasProvider = extrasProvider;
  }

  @Override
  public final void onPageSelected(int position) {
    // The title provider is called unconditionally, so it must not be null; the label and extras
    // providers are optional.
    String title = (String) titleProvider.invoke(Integer.valueOf(position));
    String label = this.labelProvider != null ? (String) this.labelProvider.invoke(Integer.valueOf(position)) : null;
    Map<String, WTParam> extras = this.extrasProvider != null ? (Map<String, WTParam>) this.extrasProvider.invoke(Integer.valueOf(position)) : null;

    // An empty extras map is sent as null, the same as no extras.
    WTScreen screen = new WTScreen(
        title,
        WTScreenType.PAGE,
        label,
        "viewpager",
        (extras == null || extras.isEmpty()) ? null : extras
    );
    // The auto flag is set before trackScreen, so the screen is sent already flagged.
    screen.setAuto(true);
    ElbeVia.trackScreen(screen);
  }
}
