// Stand-in for the outside legacy ad SDK's resources (not served): its mute icons are the
// platform's sound icons.
package ir.tapsell.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_sound_off = android.R.drawable.ic_lock_silent_mode;
        public static final int ic_sound_on = android.R.drawable.ic_lock_silent_mode_off;

        private drawable() {
        }
    }
}
