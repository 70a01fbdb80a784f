package app.billboard2;

import androidx.room.y_2;
import app.core2.PrefsHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;

/**
 * Passes its three arguments straight to y_2 and adds no behaviour of its own.
 */
public final class MoshiRoomAdapter extends y_2 {
    public MoshiRoomAdapter(String sessionId, PrefsHolder permissionStore, MoshiFactory moshi) {
        super(sessionId, permissionStore, moshi);
    }
}
