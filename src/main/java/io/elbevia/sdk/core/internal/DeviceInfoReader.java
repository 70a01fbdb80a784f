/*
 * Builds one ScreenInfo snapshot from the device's display metrics, configuration and system
 * settings. Pixel size comes from the real display metrics where available, then is reduced to
 * shorter and longer sides, converted to dp and paired with bucketed density, screen-size,
 * screen-long, dark-mode and font-scale categories. Two system settings add auto-brightness and
 * never-sleep flags, and the display's highest refresh rate is added before the raw orientation
 * value.
 */
package io.elbevia.sdk.core.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public abstract class DeviceInfoReader {
    /**
     * Every value is read fresh on each call; nothing is cached between calls.
     */
    public static ScreenInfo collectDeviceInfo(Context context) {
        context.getClass();
        Configuration configuration = context.getResources().getConfiguration();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenLayout = configuration.screenLayout;
        displayMetrics.getClass();
        kotlin.Pair size;
        // Real metrics include system bars; if the window service fails or reports a zero side,
        // the resource metrics are used instead.
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            windowManager.getClass();
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
                size = new kotlin.Pair(Integer.valueOf(metrics.widthPixels), Integer.valueOf(metrics.heightPixels));
            } else {
                size = new kotlin.Pair(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
            }
        } catch (Exception e) {
            size = new kotlin.Pair(Integer.valueOf(displayMetrics.widthPixels), Integer.valueOf(displayMetrics.heightPixels));
        }
        int width = ((Number) size.getFirst()).intValue();
        int height = ((Number) size.getSecond()).intValue();
        // Taking min and max makes the result independent of rotation: 1080x2400 and 2400x1080
        // both give minPx 1080 and maxPx 2400.
        int minPx = Math.min(width, height);
        int maxPx = Math.max(width, height);
        int densityDpi = displayMetrics.densityDpi;
        float density = displayMetrics.density;
        // Pixels become dp by dividing by density, e.g. 1080 px at density 2.625 gives about 411.4
        // dp.
        float widthDp = (float) minPx / density;
        float heightDp = (float) maxPx / density;
        // Bounds are inclusive for medium: 120 gives low, 160 and 200 give medium, 240 gives high,
        // and an unset density of 0 gives null.
        String densityCategory = densityDpi == 0 ? null : densityDpi < 140 ? "low" : densityDpi > 200 ? "high" : "medium";
        int sizeBits = screenLayout & 15;
        // The low four bits of screenLayout hold the size class; values 1 to 4 map to small
        // through xlarge, and anything else, including undefined 0, gives null.
        String screenSizeCategory = sizeBits != 1 ? sizeBits != 2 ? sizeBits != 3 ? sizeBits != 4 ? null : "xlarge" : "large" : "normal" : "small";
        int longBits = screenLayout & 48;
        // Bits 16 and 32 of screenLayout mark a not-long or long screen; any other combination
        // gives null.
        String screenLongCategory = longBits != 16 ? longBits != 32 ? null : "long" : "normal";
        // Bit 32 of uiMode is the night flag, so only that bit decides dark versus light.
        String uiModeString = (configuration.uiMode & 32) != 0 ? "dark" : "light";
        double fontScale = configuration.fontScale;
        // Buckets run from 1 upward with inclusive upper bounds: 1.0 gives 3, 1.15 gives 4, 1.3
        // gives 5, and anything above 1.8 falls through to 0.
        int fontScaleCategory = fontScale <= 0.7d ? 1 : fontScale <= 0.9d ? 2 : fontScale <= 1.1d ? 3 : fontScale <= 1.2d ? 4 : fontScale <= 1.4d ? 5 : fontScale <= 1.6d ? 6 : fontScale <= 1.8d ? 7 : 0;
        // The raw uiMode number is kept alongside the derived dark/light string.
        String uiMode = String.valueOf(context.getResources().getConfiguration().uiMode);
        boolean isAutoBrightnessEnabled = false;
        try {
            // A missing setting leaves the flag false instead of failing the whole snapshot.
            isAutoBrightnessEnabled = Settings.System.getInt(context.getContentResolver(), "screen_brightness_mode") == 1;
        } catch (Settings.SettingNotFoundException e2) {
        }
        boolean neverSleep = false;
        try {
            // Only a timeout of exactly Integer.MAX_VALUE counts as never sleeping.
            neverSleep = Settings.System.getInt(context.getContentResolver(), "screen_off_timeout") == Integer.MAX_VALUE;
        } catch (Settings.SettingNotFoundException e3) {
        }
        WindowManager windowManager2 = (WindowManager) context.getSystemService("window");
        windowManager2.getClass();
        Display defaultDisplay = windowManager2.getDefaultDisplay();
        // 60 Hz stays as the result when there is no default display or the API level is below 24.
        float maxHz = 60.0f;
        if (defaultDisplay != null) {
            if (Build.VERSION.SDK_INT >= 30) {
                Display.Mode[] supportedModes = defaultDisplay.getSupportedModes();
                supportedModes.getClass();
                // On API 30 and up the highest supported mode rate is used, e.g. modes at 60, 90
                // and 120 Hz give 120; an empty mode list falls back to the display's current
                // rate.
                Float valueOf = supportedModes.length == 0 ? null : Float.valueOf(supportedModes[0].getRefreshRate());
                for (int index = 1; index <= supportedModes.length - 1; index++) {
                    valueOf = Float.valueOf(Math.max(valueOf.floatValue(), supportedModes[index].getRefreshRate()));
                }
                float maxHz2 = valueOf != null ? valueOf.floatValue() : defaultDisplay.getRefreshRate();
                maxHz = maxHz2;
            } else if (Build.VERSION.SDK_INT >= 24) {
                maxHz = defaultDisplay.getRefreshRate();
            }
        }
        // Orientation is passed through as the raw configuration value.
        int i = configuration.orientation;
        return new ScreenInfo(widthDp, heightDp, minPx, maxPx, densityDpi, densityCategory, screenSizeCategory, screenLongCategory, uiMode, uiModeString, fontScaleCategory, isAutoBrightnessEnabled, neverSleep, maxHz, i);
    }
}
