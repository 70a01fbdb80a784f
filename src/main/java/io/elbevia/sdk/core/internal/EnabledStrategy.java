package io.elbevia.sdk.core.internal;

import android.content.Context;

/** Device info collector variant for which sending is always allowed. */
public final class EnabledStrategy extends DeviceInfoCollector {

  public final boolean enabled;

  public EnabledStrategy(Context context) {
    super(context, SdkPreferenceStore.Companion.getInstance(context), 4);
    this.enabled = true;
  }

  @Override
  public final boolean isSendingAllowed() {
    return this.enabled;
  }
}
