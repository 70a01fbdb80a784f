/*
 * Connects the app logger to Sentry. Once registered, each accepted entry becomes a SentryEvent,
 * is stored in LogStore under a fresh UUID, and a SentryLogTask job is enqueued whose data carries
 * only that id. applySettings must run to register or remove the listener and to set the minimum
 * level from config.
 */
package sentry;

import app.logging.LoadState;
import app.logging.LogLevel;
import app.core2.CriticalEventMarker;
import app.logging.Logger;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import androidx.work.Data;
import app.context.ContextHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SentryLogger implements CriticalEventMarker {

    public final SentryConfig settings;
    public final ContextHolder taskQueue;
    public final LogStore logStore;
    /**
     * Lowest level forwarded. It starts at WTF and changes only in applySettings.
     */
    public LogLevel minLevel;
    /**
     * Tracks whether this logger is in Logger's listener list, so repeated enabled calls add it
     * only once.
     */
    public boolean registered;

    public SentryLogger(SentryConfig sentryConfig, ContextHolder contextHolder, LogStore logStore) {
        sentryConfig.getClass();
        logStore.getClass();
        settings = sentryConfig;
        taskQueue = contextHolder;
        this.logStore = logStore;
        minLevel = LogLevel.WTF;
    }

    @Override
    public final void onLog(LoadState loadState) {
        LogLevel level = loadState.status;
        // An entry is forwarded whenever cancelled is set, whatever its level. Otherwise it must
        // be unpaused and at or above minLevel. For example, an unpaused entry below minLevel is
        // dropped, while a cancelled one at the same level is still sent.
        if (loadState.cancelled || !loadState.paused && (level.compareTo(minLevel) >= 0)) {
            String name = loadState.name;
            Map extras = loadState.extras;
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Extras with null values are skipped, so the event's tag map holds only non-null
                // values.
                Pair pair = value != null ? new Pair(key, value) : null;
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
            Map map = MapsKt.toMap(arrayList);
            Throwable error = loadState.error;
            SentryEvent sentryEvent = new SentryEvent(name, level, map, error);
            LogStore logStore = this.logStore;
            logStore.getClass();
            // The same random UUID serves as the store key, as the log-id in the job data, and as
            // an argument to enqueue.
            String string = UUID.randomUUID().toString();
            string.getClass();
            // The event is stored before the job is enqueued, so the entry is already present when
            // the job is queued.
            logStore.entries.put(string, sentryEvent);
            LinkedHashMap map2 = new LinkedHashMap();
            map2.put("log-id", string);
            Data logPayload = new Data(map2);
            // Serialising here checks the payload against WorkManager's Data size limit. The
            // returned bytes are discarded.
            Data.toByteArrayInternal(logPayload);
            ContextHolder.enqueue(taskQueue, SentryLogTask.instance, string, logPayload, null, 8);
        }
    }

    /**
     * Reads sentryLoggingEnabled on every call, with true as its default.
     */
    public final void applySettings() {
        {
            if (settings.store.o("sentryLoggingEnabled", true)) {
                if (!registered) {
                    Logger.instance.addListener(this);
                    registered = true;
                }
                String name = settings.store.q("sentryLogLevel", "");
                // An empty sentryLogLevel is treated as unset and falls back to WTF.
                if (name.length() <= 0) {
                    name = null;
                }
                LogLevel level;
                try {
                    // A name that is not a LogLevel constant makes valueOf throw
                    // IllegalArgumentException, which also falls back to WTF. For example, "warn"
                    // in lower case yields WTF, while "WARN" yields LogLevel.WARN.
                    if (name == null || (level = LogLevel.valueOf(name)) == null) {
                        level = LogLevel.WTF;
                    }
                } catch (IllegalArgumentException e) {
                    level = LogLevel.WTF;
                }
                minLevel = level;
                return;
            }
            Logger logger = Logger.instance;
            synchronized (logger) {
                // Removal is synchronized on the shared Logger instance, serialising it with any
                // other code that locks that object.
                logger.listeners.remove(this);
            }
            // Clearing the flag lets a later enabled call register the listener again.
            registered = false;
        }
    }
}
