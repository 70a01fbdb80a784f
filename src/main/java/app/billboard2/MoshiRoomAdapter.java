package app.billboard2;

import androidx.room.y_2;
import app.core2.PrefsHolder;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import kotlin.Unit;
import scheduler.HeartbeatScheduler;

/**
 * Passes its three arguments straight to y_2 and adds no behaviour of its own.
 */
public final class MoshiRoomAdapter extends y_2 {
    /** Told each time fetched config values are stored. */
    public final HeartbeatScheduler<Unit> changeNotifier = new HeartbeatScheduler<>();

    public MoshiRoomAdapter(String sessionId, PrefsHolder permissionStore, MoshiFactory moshi) {
        super(sessionId, permissionStore, moshi);
        // The config role's change notifier (c) is this signal, so its listeners hear each store.
        c = changeNotifier;
    }
}
