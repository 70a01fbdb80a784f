/*
 * Adobe AIR native-extension context whose kind picks the function table that getFunctions returns
 * and what dispose clears. Only the no-argument constructor builds kind 3 and records it in the
 * static instance. sendStatusEvent sends JSON status events through that instance, and disposing
 * the kind-3 context sets it back to null so later sends do nothing.
 */
package app.notifications.bridge;

import com.adobe.fre.FREContext;

import app.billing2.StatusFunction;
import app.bridge.AneFunction;
import app.playservices.ProviderInstallFunction;

import app.text.MessageFormatter;

import app.store.ReviewConfig;

import java.util.HashMap;
import java.util.Map;

public final class NotificationContext extends FREContext {
    // Selects which set of functions this context exposes
    public final int kind;
    /**
     * Set only by the no-argument constructor; a newer kind-3 context replaces an older one.
     */
    public static NotificationContext instance;

    public NotificationContext() {
        this.kind = 3;
        instance = this;
    }

    /**
     * Contexts made here, even with id 3, never become instance, so sendStatusEvent cannot send
     * through them.
     */
    public NotificationContext(int id) {
        this.kind = id;
    }

    /**
     * Sends a status event with a JSON body: the escaped payload is written inside the quotes that
     * the ",\"payload\":\"" prefix opens, and "\"}" closes the object.
     */
    public static void sendStatusEvent(int id, String event, String payload) {
        FREContext context = instance;
        // If no kind-3 context exists, the event is dropped silently.
        if (context == null) {
            return;
        }
        // A null payload is sent as an empty string rather than "null".
        if (payload == null) {
            payload = "";
        }
        StringBuilder sb = MessageFormatter.startJson(id, "{\"id\":", ",\"payload\":\"");
        // The extra 16 chars give room for a few escapes before the builder must grow.
        StringBuilder sb2 = new StringBuilder(payload.length() + 16);
        // Escapes the payload for a JSON string: a newline becomes backslash-n, a quote becomes
        // backslash-quote, and a backslash is doubled.
        for (int i = 0; i < payload.length(); i++) {
            char charAt = payload.charAt(i);
            if (charAt == '\t') {
                sb2.append("\\t");
            } else if (charAt == '\n') {
                sb2.append("\\n");
            } else if (charAt == '\r') {
                sb2.append("\\r");
            } else if (charAt == '\"') {
                sb2.append("\\\"");
            } else if (charAt == '\\') {
                sb2.append("\\\\");
            } else if (charAt < ' ') {
                String format = String.format("\\u%04x", Integer.valueOf((int) charAt));
                sb2.append(format);
            } else {
                sb2.append(charAt);
            }
        }
        String sb3 = sb2.toString();
        sb.append(sb3);
        sb.append("\"}");
        String sb4 = sb.toString();
        // Any Throwable from dispatch is swallowed, so callers never see a failed send.
        try {
            context.dispatchStatusEventAsync(event, sb4);
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void dispose() {
        // Only kinds 3 and 4 clear a static reference; the others have nothing to release.
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                instance = null;
                return;
            case 4:
                // A kind-4 context clears ReviewConfig's static instance rather than this class's.
                ReviewConfig.instance = null;
                return;
            default:
                return;
        }
    }

    @Override
    public final Map getFunctions() {
        // Each call builds a fresh map of names to function objects. The number given to
        // AneFunction selects its behaviour, so a name such as "cancel" maps to 9 in kind 2 but 15
        // in kind 3. Any kind outside 0–4 gets the sharing set.
        switch (this.kind) {
            case 0:
                HashMap map = new HashMap();
                map.put("isSupported", new AneFunction(7));
                map.put("version", new AneFunction(8));
                map.put("implementation", new AneFunction(6));
                return map;
            case 1:
                HashMap map_ = new HashMap();
                map_.put("installIfNeeded", new ProviderInstallFunction());
                return map_;
            case 2:
                HashMap map__ = new HashMap();
                map__.put("vibrate", new AneFunction(11));
                map__.put("cancel", new AneFunction(9));
                map__.put("toast", new AneFunction(10));
                return map__;
            case 3:
                HashMap map___ = new HashMap();
                map___.put("init", new AneFunction(17));
                map___.put("schedule", new AneFunction(21));
                map___.put("cancel", new AneFunction(15));
                map___.put("cancelAll", new AneFunction(14));
                map___.put("areNotificationsEnabled", new AneFunction(12));
                map___.put("version", new AneFunction(22));
                map___.put("requestPermission", new AneFunction(20));
                map___.put("openSettings", new AneFunction(19));
                map___.put("canScheduleExactAlarms", new AneFunction(13));
                map___.put("openExactAlarmSettings", new AneFunction(18));
                map___.put("debugFireNow", new AneFunction(16));
                return map___;
            case 4:
                HashMap map0 = new HashMap();
                map0.put("init", new AneFunction(24));
                map0.put("bump", new AneFunction(23));
                map0.put("capabilities", new StatusFunction());
                return map0;
            default:
                HashMap map1 = new HashMap();
                map1.put("shareText", new AneFunction(28));
                map1.put("openUrlInApp", new AneFunction(25));
                map1.put("shareImage", new AneFunction(26));
                map1.put("isSupported", new AneFunction(27));
                return map1;
        }
    }
}
