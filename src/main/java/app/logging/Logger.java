/*
 * Central logging hub. Most helpers build a LoadState from a level, a tag set, an optional message
 * and throwable, and a field map made from key-value pairs, then pass it to log. Both log and
 * notifyListeners compare the entry's level with minLevel. log sends entries with a message to
 * RequestHelper.executeAsync and hands the rest straight to notifyListeners. The listener list is
 * guarded by the Logger's own monitor, which addListener, log and the snapshot step in
 * notifyListeners all take. The three static fields refer to the same object.
 */
package app.logging;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

import app.core2.RequestHelper;

import app.dispatch.DispatchLambda;

import kotlin.collections.SetsKt;

import ir.tapsell.mediation.core.TapsellUnhandledException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scheduler.HeartbeatScheduler;

/**
 * Filters entries by level and forwards them to registered listeners, either directly or through
 * RequestHelper.executeAsync.
 */
public final class Logger {

    /**
     * The three static fields name one object, so a listener added through any of them receives
     * entries logged through any other.
     */
    @NotNull
    public static final Logger instance = new Logger();
    public static final Logger shared = instance;
    public static final Logger main = instance;

    /**
     * Fixed at TRACE, the lowest LogLevel, so the level checks let every level through; for
     * example WARN against TRACE gives compareTo 3 minus 0, which is 3, and the entry is kept.
     */
    @NotNull
    public final LogLevel minLevel;

    @NotNull
    public final LinkedHashMap<String, HeartbeatScheduler<Boolean>> tagLevels;

    @NotNull
    public final LinkedHashMap<String, List<LoadState>> fields;

    /**
     * Guarded by this Logger's monitor and read only as a snapshot copy in notifyListeners.
     */
    @NotNull
    public final ArrayList<LogListener> listeners;

    public Logger() {
        LogLevel minLevel = LogLevel.TRACE;
        this.minLevel = minLevel;
        this.tagLevels = new LinkedHashMap<>();
        this.fields = new LinkedHashMap<>();
        this.listeners = new ArrayList<>();
    }

    /**
     * Takes the same monitor as log, so it waits while log is running, including while log
     * delivers an entry to listeners directly.
     */
    public final synchronized void addListener(@NotNull LogListener listener) {
        listeners.add(listener);
    }

    public final void notifyListeners(LoadState loadState) {
        // Repeats the check from log because this public method can also be called without going
        // through log.
        if (loadState.status.compareTo(minLevel) < 0) return;

        // The list is copied once, so a listener added during this loop is not called for this entry.
        LogListener[] snapshot;
        synchronized (this) {
            snapshot = listeners.toArray(new LogListener[0]);
        }
        int size = snapshot.length;
        for (int i = 0; i < size; i++) {
            // Listeners run in registration order, and nothing catches their exceptions, so one
            // that throws stops the loop and later listeners miss this entry.
            snapshot[i].onLog(loadState);
        }
    }

    /**
     * Arrays.copyOf gives mapOf its own array of pairs, and mapOf keeps the last value for a
     * repeated key, so ("k",1),("k",2) yields {k=2}; passing no pairs yields an empty map.
     */
    public final void debug(@NotNull String tag, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.DEBUG, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    /**
     * Three String arguments select this overload, because a plain String cannot fill the Pair
     * varargs of the single-tag form.
     */
    public final void debug(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        debugWithTags(tag1, tag2, message, fields);
    }

    public final void debugWithTags(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        // ArraysKt.toSet returns a set that keeps tag1 ahead of tag2 in iteration order.
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.DEBUG, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    public final void error(@NotNull String tag, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.ERROR, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    /**
     * Takes no message text, so the entry carries only the tag, the throwable and the fields.
     */
    public final void errorWithThrowable(@NotNull String tag, @NotNull Throwable throwable, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, null, SetsKt.setOf(new Tag(tag)), LogLevel.ERROR, throwable, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    public final void errorWithTags(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.ERROR, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    /**
     * Forwards to errorWithTagAndThrowable; a null throwable produces the same entry as error(tag,
     * message).
     */
    public final void error(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull kotlin.Pair<String, ?>... fields) {
        errorWithTagAndThrowable(tag, message, throwable, fields);
    }

    public final void errorWithTagAndThrowable(@NotNull String tag, @NotNull String message, @Nullable Throwable throwable, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.ERROR, throwable, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    public final void error(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @Nullable Throwable throwable, @NotNull kotlin.Pair<String, ?>... fields) {
        errorWithTagsAndThrowable(tag1, tag2, message, throwable, fields);
    }

    /**
     * Builds the same entry as errorWithTags, with the throwable attached.
     */
    public final void errorWithTagsAndThrowable(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull Throwable throwable, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.ERROR, throwable, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    /**
     * The three tags are fixed, so callers supply only the message and the fields.
     */
    public final void adShowError(@NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[3];
        tagArray[0] = new Tag("Billboard");
        tagArray[1] = new Tag("Show");
        tagArray[2] = new Tag("Activity");
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.ERROR, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    /**
     * The entry is only returned; this method does not call log, so the caller decides when to
     * dispatch it.
     */
    public final LoadState newInfoEntry() {
        return new LoadState(this, null, null, LogLevel.INFO, null, null, null, 59);
    }

    /**
     * Same as newInfoEntry, but at WARN level.
     */
    public final LoadState newWarnEntry() {
        return new LoadState(this, null, null, LogLevel.WARN, null, null, null, 59);
    }

    public final void info(@NotNull String tag, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.INFO, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    public final void info(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        infoWithTags(tag1, tag2, message, fields);
    }

    public final void infoWithTags(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.INFO, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    /**
     * Entries below minLevel are dropped here before any dispatch. An entry with a message goes
     * through RequestHelper.executeAsync. An entry without one, such as from errorWithThrowable or
     * newInfoEntry, reaches listeners directly on the calling thread while this lock is held.
     */
    public final synchronized void log(@NotNull LoadState entry) {
        if (entry.status.compareTo(minLevel) < 0) return;
        if (entry.message != null) {
            RequestHelper.executeAsync(new DispatchLambda(entry, 4, this));
        } else {
            // Runs while the log lock is held; notifyListeners takes the same monitor again for
            // its snapshot, which Java's reentrant monitors allow.
            notifyListeners(entry);
        }
    }

    public final void trace(@NotNull String tag, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        // TRACE equals minLevel, so compareTo gives 0 and the entry is kept.
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.TRACE, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    public final void trace(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        traceWithTags(tag1, tag2, message, fields);
    }

    public final void traceWithTags(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.TRACE, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 24));
    }

    public final void warn(@NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        // Among the helpers that take a message, this is the only one that logs with an empty tag
        // set instead of at least one tag.
        log(new LoadState(this, message, SetsKt.emptySet(), LogLevel.WARN, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    public final void warn(@NotNull String tag, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        log(new LoadState(this, message, SetsKt.setOf(new Tag(tag)), LogLevel.WARN, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    public final void warn(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        warnWithTags(tag1, tag2, message, fields);
    }

    /**
     * Alias of the two-tag warn; both forward to warnWithTags.
     */
    public final void warning(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        warnWithTags(tag1, tag2, message, fields);
    }

    public final void warnWithTags(@NotNull String tag1, @NotNull String tag2, @NotNull String message, @NotNull kotlin.Pair<String, ?>... fields) {
        Tag[] tagArray = new Tag[2];
        tagArray[0] = new Tag(tag1);
        tagArray[1] = new Tag(tag2);
        Set<? extends Tag> tags = ArraysKt.toSet(tagArray);

        log(new LoadState(this, message, tags, LogLevel.WARN, null, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }

    public final void wtf(@NotNull TapsellUnhandledException exception, @NotNull kotlin.Pair<String, ?>... fields) {
        // Uses a fixed message and a single fixed tag at WTF, the highest level, and attaches the
        // exception as the throwable.
        log(new LoadState(this, "Unhandled exception occurred in Tapsell SDK", SetsKt.setOf(new Tag("Tapsell")), LogLevel.WTF, exception, null, (java.util.Map) MapsKt.mapOf(Arrays.copyOf(fields, fields.length)), 16));
    }
}
