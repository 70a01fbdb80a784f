package app.billboard2;

import io.appmetrica.analytics.impl.op;

public enum Gravity {
    CENTER,
    LEFT,
    RIGHT;

    /**
     * Converts a Gravity enum value to its corresponding integer value defined in the Android
     * Gravity class.
     */
    public final int getToGravity() {
        int gravity;

        // This relies on declaration order: CENTER, LEFT and RIGHT map to 17, 3 and 5. Reordering
        // the constants changes the results.
        switch (ordinal()) {
            case 0:
                gravity = 17;
                break;

            case 1:
                gravity = 3;
                break;

            case 2:
                gravity = 5;
                break;

            default:
                // Unreachable with three constants, whose ordinals are 0 to 2.
                op.b();
                gravity = 0;
                break;
        }

        return gravity;
    }
}
