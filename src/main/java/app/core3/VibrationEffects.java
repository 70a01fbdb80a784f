package app.core3;

import android.os.VibrationEffect;

public final class VibrationEffects {
    private VibrationEffects() {
    }

    /** A single vibration of the given length at the device's default strength (API 26+). */
    public static VibrationEffect oneShot(int milliseconds) {
        return VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
