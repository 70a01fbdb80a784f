/*
 * Bundles many unrelated jobs into one class: the int type records which job an instance was built
 * for, and the two untyped slots first and second hold that job's state. Each method casts those
 * slots to the types it expects, so a method called on an instance built by a different
 * constructor fails with ClassCastException. The roles shown include a SharedPreferences timestamp
 * store that wipes itself after a backup restore, a JSON installation file written through a temp
 * file and rename, a cross-process file lock, and an int slot array whose RangeEntry positions
 * move with inserts and removals. Others are a type-keyed provider in get(), trigger-URI
 * registration callbacks with doubling retry delays, a reference-counted keyed lock release, and a
 * device time snapshot built from a cached clock reading.
 */
package app.fid;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import androidx.emoji2.text.s_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.util.Preconditions;
import com.google.common.util.concurrent.FutureCallback;

import app.billboard2.MoshiRoomAdapter;
import app.core2.PrefsHolder;
import app.core2.RequestHelper;
import app.core2.ServiceModule;
import app.core2.TaskExecutors;
import app.core2.TaskIdHolder;

import app.core3.ServiceProvider;
import app.core3.ViewParams;

import app.request.RequestState;
import app.request.ResultCallback;

import ir.tapsell.mediation.time.DeviceTimeInfo;
import ir.tapsell.sdk.R;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.q_2;
import ir.tapsell.sdk.m0_2;
import ir.tapsell.sdk.models.suggestions.BaseAdSuggestion;
import ir.tapsell.sdk.models.suggestions.NativeBannerAdSuggestion;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeBannerAdModel;
import ir.tapsell.sdk.n_2;
import ir.tapsell.sdk.nativeads.views.videoplayer.TapsellNativeVideoPlayer;
import ir.tapsell.sdk.p0_2;
import ir.tapsell.sdk.r0_2;
import ir.tapsell.sdk.v_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import app.range.RangeEntry;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.signal.ContinuationState;
import app.signal.Factories;
import app.signal.TimeSignal;
import app.signal.TimeSignalAdapter;
import app.signal.TimeSignalHolder;
import app.signal.TimeSignalMapper;
import app.signal.TimeSignalState;

import ir.tapsell.mediation.core.moshi.MoshiFactory;
import app.request.RequestErrorHandler;

import app.billboard.AppIdKey;
import measurement.BillboardComponent;
import app.billboard.BillboardConfig;
import app.billboard.BillboardSettings;
import app.billboard.DelayedTask;
import androidx.work.WorkerParameters;
import app.billboard.TriggerSession;
import app.billboard.TriggerUriInfo;
import app.billboard.UriSourceStore;

import app.billboard2.AdComponentFactory;
import app.billboard2.BillboardProvider;
import app.billboard2.CoreProvider;
import app.billboard2.ImageLoaderPort;

import zalbero.TapsellHelper;
import app.logging.Logger;
import sentry.ReportScheduler;
import sentry.SentryConfig;

import app.billing.BillingSource;
import app.clock.CachedTime;
import app.clock.ClockHolder;
import app.clock.ClockReading;
import app.clock.ClockService;
import app.clock.ClockState;
import app.clock.SyncTask;
import app.collection.Listeners;
import app.compat.FileLocations;
import app.component.AppComponent;
import app.concurrent.ExecutorSource;
import app.context.ContextHolder;
import errors.ErrorReporter;
import app.executor.ServiceHandle;
import app.holder.ComponentHolder;
import app.identity.AppIdentity;
import app.billboard2.ImageLoader2;
import dagger.internal.Provider;
import app.installation.InstallationBuilder;
import app.installation.InstallationRecord;
import app.installation.InstallationStatus;
import app.messaging.CompatMessenger;
import app.pool.ConnectionHolder;
import app.pool.SlotPool;
import app.progress.ProgressListener;
import app.purchase.BillingListener;
import app.startup2.DispatchLambda;
import app.storage.StoreWrapper;
import app.stream.EventStream;
import app.strings.Appender;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import app.text.MessageFormatter;
import time.Duration;
import app.timing.TimeSource;
import app.core.DeferredActivityTask;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import app.core.VariantHolder;
import work.EntityWriter;
import app.workdb.WorkObserver;
import app.workrun.ScheduledTask;

/**
 * Only get() looks at type, and only the constructors set it, so callers must pair each method
 * with the constructor that fills first and second the way that method casts them.
 */
public class FidStore implements Provider, ProgressListener, ResultCallback, WorkObserver, v_2, n_2, m0_2, Continuation, FutureCallback {
    /** Selects which of the merged roles this instance serves. */
    public int     type;
    /**
     * Primary state slot whose runtime class depends on the constructor, for example
     * SharedPreferences, int[], File, HashMap, FileChannel, Messenger or a Room database.
     */
    public Object  first;
    /**
     * Secondary state slot, for example a Listeners cache, a FileLock, an AppIdentity, an
     * ArrayList of RangeEntry or a lazily built unmodifiable map.
     */
    public Object  second;

    /**
     * Type 0 role, used by recordTimestamp and clearState: first holds the preferences file and
     * second holds a Listeners object that caches timestamps in memory.
     */
    public FidStore(Context ctx) {
        type = 0;
        second = new Listeners(0, 0);
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        first = prefs;
        File noBackupDir = FileLocations.noBackupFilesDir(ctx);
        // The marker lives in the no-backup directory, so a backup restore brings the preferences
        // back without the marker. A missing marker next to non-empty preferences therefore shows
        // restored data.
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        if (!marker.exists()) {
            try {
                // createNewFile returns false if the file appeared after the exists() check, and
                // in that case the restore check is skipped.
                if (marker.createNewFile()) {
                    boolean empty;
                    // Reads the preferences under the same monitor that the synchronized
                    // clearState and recordTimestamp use.
                    synchronized (this) {
                        empty = prefs.getAll().isEmpty();
                    }
                    // A fresh marker with existing prefs means the app data was restored from backup.
                    if (!empty) {
                        Log.i("FirebaseInstanceId", "App restored, clearing state");
                        this.clearState();
                    }
                }
            } catch (IOException ex) {
                // Level 3 is Log.DEBUG, so this message is built only when debug logging is on for
                // the tag.
                if (Log.isLoggable("FirebaseInstanceId", 3)) {
                    String msg = String.valueOf(ex.getMessage());
                    // String.valueOf turns a null message into "null", so the shorter branch runs
                    // only for an empty message.
                    Log.d("FirebaseInstanceId", msg.length() != 0 ? "Error creating file in no backup dir: ".concat(msg) : new String("Error creating file in no backup dir: "));
                }
            }
        }
    }

    /**
     * Opens or creates generatefid.lock in the files directory and blocks until this process holds
     * an exclusive lock on it. It returns a type 5 instance with the channel in first and the lock
     * in second, to be freed by releaseFileLock. On any listed failure it frees whatever it
     * acquired and returns null, so callers must treat null as running without the lock.
     */
    public static FidStore createCrossProcessLock(Context context) {
        FileChannel ch = null;
        FileLock lk = null;
        try {
            File f = new File(context.getFilesDir(), "generatefid.lock");
            ch = (new RandomAccessFile(f, "rw")).getChannel();
            // FileChannel.lock() waits for other processes. It throws OverlappingFileLockException
            // if this JVM already holds an overlapping lock on the same file.
            lk = ch.lock();
            // Uses the three-argument constructor, so first is the channel and second is the lock.
            return new FidStore(ch, 5, lk);
        } catch (IOException | Error | OverlappingFileLockException error) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);

            if (lk != null) {
                try {
                    lk.release();
                } catch (IOException ignored) {
                }
            }

            if (ch != null) {
                try {
                    ch.close();
                } catch (IOException ignored) {
                }
            }

            return null;
        }
    }

    /**
     * Builds the preferences key for a timestamp entry by adding the six-character suffix "|S|cre"
     * to key. The builder is sized for exactly the key plus that suffix.
     */
    public static String prefixKey(String key) {
        int length = key.length();
        return MessageFormatter.appendAndBuild(new StringBuilder(length + 6), key, "|S|cre");
    }

    /**
     * Joins the three parts with "|T|" after head and "|" before tail. The extra 4 in the capacity
     * covers those two separators.
     */
    public static String buildTokenKey(String head, String middle, String tail) {
        int length = head.length();
        // String.valueOf lets a null middle be sized, and it counts as the four characters of
        // "null".
        int length1 = String.valueOf(middle).length();
        int length2 = tail.length();
        StringBuilder builder = new StringBuilder(length + 4 + length1 + length2);
        Appender.appendAll(builder, head, "|T|", middle, "|");
        return builder.append(tail).toString();
    }

    /**
     * Records the current trigger URI's source and timestamp in the stored source map, then saves
     * the whole map as two parallel arrays in a Bundle. Both onSuccess and the drop branch of
     * onFailure call it, so a source is marked as handled whether its URI registered or was
     * dropped.
     */
    public void sendUriSources() {
        BillboardComponent component = (BillboardComponent) ((TriggerSession) this.second).component;
        UriSourceStore store = component.uriSourceStore;
        BillboardComponent.requireInitialized(store);
        SparseArray sources = store.uriSources();
        TriggerUriInfo uriInfo = (TriggerUriInfo) this.first;
        // put replaces any earlier timestamp for the same source id, so each source keeps only its
        // latest time.
        sources.put(uriInfo.source, uriInfo.timestamp);
        UriSourceStore target = component.uriSourceStore;
        BillboardComponent.requireInitialized(target);
        // Index i of sourceIds and timestamps describes the same entry. SparseArray.keyAt walks
        // keys in ascending order, so the saved ids come out sorted.
        int[] sourceIds = new int[sources.size()];
        long[] timestamps = new long[sources.size()];

        for (int index = 0; index < sources.size(); ++index) {
            sourceIds[index] = sources.keyAt(index);
            // The unboxing cast requires every stored value to be a Long; any other value throws
            // ClassCastException here.
            timestamps[index] = (Long) sources.valueAt(index);
        }

        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sourceIds);
        bundle.putLongArray("uriTimestamps", timestamps);
        target.sourcesPref.set(bundle);
    }

    /**
     * Rejects a null value before anything is stored. It stores the value before notifying the
     * handler in second, so the handler can already read the value for key.
     */
    @Override
    public void storeValue(String key, String value) {
        ((RequestState) this.first).values.put(key, Objects.requireNonNull(value));
        ((RequestErrorHandler) this.second).onStored(key);
    }

    /**
     * Success callback for a native banner request. It wraps the suggestion in a
     * TapsellNativeBannerAdModel, hands the model to the session in second, and loads images
     * either through r0_2.y (API 24 and up) or through explicit g_2.a calls. It then either logs
     * that no further requests are needed or posts a follow-up with the ViewParams in first.
     */
    @Override
    public void b(BaseAdSuggestion adSuggestion) {
        NativeBannerAdSuggestion suggestion = (NativeBannerAdSuggestion) adSuggestion;
        ir.tapsell.sdk.d_2 adRequestSession = (ir.tapsell.sdk.d_2) this.second;

        String tag = TapsellHelper.buildTag("");
        TapsellHelper.logWithLevel(false, 4, tag, "successful ad request", null);
        Context context = (Context) adRequestSession.i;
        // j is copied into i once here, so both later checks use the value from the start of this
        // call even if the session changes j in between.
        int i = adRequestSession.j;
        if (i <= 1) {
            adRequestSession.h.release();
        }

        TapsellNativeBannerAdModel ad = new TapsellNativeBannerAdModel();
        ad.setAdSuggestion(suggestion);
        adRequestSession.a(ad);

        // SDK_INT above 23 means API 24 or newer; API 23 and older take the explicit
        // icon-and-image branch.
        if (Build.VERSION.SDK_INT > 23) {
            r0_2.y(new s_2(adRequestSession, 14));
            adRequestSession.b();
        }
        else {
            ir.tapsell.sdk.g_2.a(context, ad.getAdSuggestion().getIconUrl(), adRequestSession);
            String url = ad.getAdSuggestion().getCreative().getLandscapeStaticImageUrl();

            String tag2 = TapsellHelper.buildTag("RepositoryManager");
            TapsellHelper.logWithLevel(true, 3, tag2, "use landscape image", null);
            // The portrait image is used only when the landscape URL is null; an empty landscape
            // URL is still passed on as is.
            if (url == null) {
                url = ad.getAdSuggestion().getCreative().getPortraitStaticImageUrl();
                String tag3 = TapsellHelper.buildTag("RepositoryManager");
                TapsellHelper.logWithLevel(true, 3, tag3, "use portrait image", null);
            }

            ir.tapsell.sdk.g_2.a(context, url, adRequestSession);
        }

        ViewParams params = (ViewParams) this.first;
        // With i at 1 or less, nothing more is posted. Any larger value posts an a_2 built with
        // the session, 2 and params.
        if (i <= 1) {
            String s = TapsellHelper.buildTag("RepositoryManager");
            TapsellHelper.logWithLevel(false, 3, s, "handleRemainingRequests: No other requests needed", null);
        }
        else {
            r0_2.y(new ir.tapsell.sdk.a_2(adRequestSession, 2, params));
        }
    }

    /**
     * Passes the pair straight to the handler in second without storing it in RequestState, unlike
     * storeValue.
     */
    @Override
    public void saveEntry(String key, String value) {
        ((RequestErrorHandler) this.second).onSaved(key, value);
    }

    /**
     * Continuation for a task that yields a TimeSignal. On success it returns an already-completed
     * task holding a ContinuationState built from the holder, the signal and a fresh adapter. On
     * failure it resets the state and clears the holder's retry fields, then returns the failed
     * task itself, so the next stage in the chain sees the original failure.
     */
    @Override
    public Object  then(Task task) {
        TimeSignalHolder holder = (TimeSignalHolder) this.first;
        TimeSignalState state = (TimeSignalState) this.second;
        if (task.isSuccessful()) {
            TimeSignal signal = (TimeSignal) task.getResult();
            TimeSignalMapper mapper = TimeSignalMapper.INSTANCE;
            Factories factories = new Factories("ShareableTimeSignalSupplierAdapter");
            TimeSignalAdapter adapter = new TimeSignalAdapter(mapper, factories, 0);
            return (Tasks.forResult(new ContinuationState(holder, signal, adapter)));
        }

        state.reset();
        // pending and attempts are cleared together under holder.lock, so any code that takes the
        // same lock never sees one cleared without the other.
        synchronized (holder.lock) {
            holder.pending = null;
            holder.attempts = 0;
        }
        return task;
    }

    /**
     * Slot-array role: marks every slot as empty with -1 and drops the RangeEntry list held in
     * second. A null array is left null.
     */
    public void clearIds() {
        int[] array = (int[]) this.first;
        if (array != null) {
            Arrays.fill(array, -1);
        }

        this.second = null;
    }

    /**
     * Provider dispatch on type: 8 builds an OkHttpClient, 9 a MoshiRoomAdapter, 10 an
     * AppComponent, 24 a ReportScheduler, and every other type builds an image loader. Each case
     * resolves its inputs from first and second at call time, so each get() call builds a new
     * object.
     */
    @Override
    public Object  get() {

        switch (type) {
            case (8): {
                Context context = (Context) ((Provider) this.first).get();
                TaskIdHolder taskIdHolder = (TaskIdHolder) ((Provider) this.second).get();
                // Calling getClass() on null throws NullPointerException, so this branch fails
                // immediately when the context provider returns null; the same applies to
                // taskIdHolder below.
                if (context == null) {
                    context.getClass();
                }

                if (taskIdHolder == null) {
                    taskIdHolder.getClass();
                }

                // The dispatcher runs calls on TaskExecutors.executor, so this client shares that
                // pool with other users of it.
                Dispatcher dispatcher = new Dispatcher(TaskExecutors.executor);
                OkHttpClient.Builder builder = (new OkHttpClient.Builder()).dispatcher(dispatcher);
                // Interceptors are added in list order, and OkHttp runs application interceptors
                // in the order they were added.
                ListIterator iterator = RequestHelper.createClient(taskIdHolder).listIterator(0);

                while (true) {
                    if (!iterator.hasNext()) {
                        OkHttpClient built = builder.build();
                        OkHttpClient client = built;
                        if (built == null) {
                            okhttp3.a_2.s("Cannot return null from a non-@Nullable @Provides method");
                            client = null;
                        }

                        return client;
                    }

                    Interceptor interceptor = (Interceptor) iterator.next();
                    builder.addInterceptor(interceptor);
                }
            }
            case (9): {
                MoshiFactory moshiFactory = (MoshiFactory) ((Provider) this.first).get();
                PrefsHolder prefsHolder = (PrefsHolder) ((Provider) this.second).get();
                // Only moshiFactory is null-checked here; prefsHolder is passed through as
                // returned by its provider.
                return (new MoshiRoomAdapter("sdk-config", prefsHolder, Objects.requireNonNull(moshiFactory)));
            }
            case (10): {
                Context context = (Context) ((com.bumptech.glide.load.data.b_2) this.first).a;
                Object holder = ((VariantHolder) this.second).get();
                return (new AppComponent(context, (ComponentHolder) holder));
            }
            case (24): {
                SentryConfig config = (SentryConfig) ((Provider) this.first).get();
                ContextHolder environment = ((ServiceModule) ((CoreProvider) this.second).module).provideEventSender();
                TapsellHelper.checkNonNull(environment);
                return (new ReportScheduler(config, environment));
            }
            default: {
                Context context = (Context) ((CoreProvider) this.first).get();
                OkHttpClient client = (OkHttpClient) ((ServiceModule) ((CoreProvider) this.second).module).httpClient.get();
                TapsellHelper.checkNonNull(client);
                AdComponentFactory factory = new AdComponentFactory(context, client);
                // Tries Coil first, then Glide, and falls back to ImageLoader2 on the same OkHttp
                // client. A null from createImageLoader moves to the next option, and only the
                // last fallback is logged.
                ImageLoaderPort loader = AdComponentFactory.createImageLoader("Coil", new DispatchLambda(factory, 7));
                if (loader == null) {
                    loader = AdComponentFactory.createImageLoader("Glide", BillboardProvider.glideLoader);
                    if (loader == null) {
                        loader = new ImageLoader2(client);
                        Logger.instance.debug("Utils", "Start using Basic image loader as fallback");
                    }
                }

                return loader;
            }
        }
    }

    /**
     * Empties the in-memory cache and the preferences together under this monitor. commit() writes
     * synchronously and blocks until the file is written.
     */
    public synchronized void clearState() {
        ((Listeners) this.second).clear();
        ((SharedPreferences) this.first).edit().clear().commit();
    }

    /**
     * Makes index a valid slot. The first allocation holds max(index, 10) + 1 slots: index 3 gives
     * 11 slots and index 25 gives 26. Later growth doubles the length until it exceeds index:
     * length 11 with index 30 becomes 22 and then 44. Every newly added slot starts at -1.
     */
    public void ensureCapacity(int index) {
        int[] slots = (int[]) this.first;
        if (slots == null) {
            int newSize = Math.max(index, 10);
            this.first = new int[newSize + 1];
            Arrays.fill((int[]) this.first, -1);
        } else if (index >= slots.length) {
            int newSize = slots.length;
            while (index >= newSize) {
                newSize *= 2;
            }

            int[] newSlots = new int[newSize];
            System.arraycopy(slots, 0, newSlots, 0, slots.length);
            this.first = newSlots;
            // Only the slots past the old length are filled; the copied range keeps its values.
            Arrays.fill((int[]) this.first, slots.length, newSlots.length, -1);
        }
    }

    /**
     * Lazily builds PersistedInstallation.<persistenceKey>.json in the files directory and caches
     * it in first. The check is repeated inside the lock so that threads racing past the first
     * null check build it only once.
     */
    public File getInstallationFile() {
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    ((AppIdentity) this.second).ensureAlive();
                    File dir = ((AppIdentity) this.second).context.getFilesDir();
                    StringBuilder appendee = new StringBuilder();
                    appendee.append("PersistedInstallation.");
                    appendee.append(((AppIdentity) this.second).persistenceKey());
                    appendee.append(".json");
                    this.first = new File(dir, appendee.toString());
                }
            }
        }

        return (File) this.first;
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals the argument,
     * or an empty list when none match. The query has no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    public ArrayList queryDependentWorkIds(String prerequisiteId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        statement.bindString(1, prerequisiteId);
        RoomDatabase database = (WorkDatabase_Impl) this.first;
        // Room raises this assertion when the call is made inside a suspending transaction, before
        // any query runs.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement, null);

        ArrayList ids;
        try {
            ids = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            statement.release();
        }

        return ids;
    }

    /**
     * Caches in second an unmodifiable copy of the HashMap in first. Because it is a copy, changes
     * made to first after the first call do not show up in the returned map.
     */
    public synchronized Map  getUnmodifiableMap() {
        if (((Map) this.second) == null) {
            this.second = Collections.unmodifiableMap(new HashMap<>((HashMap) this.first));
        }

        return ((Map) this.second);
    }

    /**
     * Serializes the installation record to JSON, writes it to a temp file and renames that over
     * the installation file, so a reader finds either the old complete file or the new one. JSON
     * and IO failures are swallowed, which leaves the earlier file in place.
     */
    public void writeInstallation(final InstallationRecord installationEntry) {
        try {
            final JSONObject json = new JSONObject();
            json.put("Fid", installationEntry.fid);
            // Status is stored as its ordinal, so reordering InstallationStatus constants changes
            // how existing files are read back.
            json.put("Status", installationEntry.status.ordinal());
            json.put("AuthToken", installationEntry.authToken);
            json.put("RefreshToken", installationEntry.refreshToken);
            json.put("TokenCreationEpochInSecs", installationEntry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installationEntry.expiresInSecs);
            json.put("FisError", installationEntry.fisError);
            ((AppIdentity) this.second).ensureAlive();
            // The temp file is made in the same files directory as the target, so renameTo only
            // renames within that directory.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", ((AppIdentity) this.second).context.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(tempFile)) {
                out.write(json.toString().getBytes("UTF-8"));
            }
            if (!tempFile.renameTo(this.getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    /**
     * Opens count empty slots at index. Later values shift right, the gap is filled with -1, and
     * every RangeEntry at or after index moves up by count. It does nothing when there is no array
     * or index is past its end. Example: length 11, insertSlots(1, 2) copies slots 1 to 8 into 3
     * to 10, sets 1 and 2 to -1, and drops the old values at 9 and 10 off the end; an entry at
     * position 5 becomes 7.
     */
    public void insertSlots(int index, int count) {
        if (((int[]) this.first) != null && index < ((int[]) this.first).length) {
            ensureCapacity(index + count);
            // Re-reads first after ensureCapacity because that call may have replaced the array
            // with a larger one.
            System.arraycopy(
                    ((int[]) this.first), index,
                    ((int[]) this.first),
                    index + count,
                    ((int[]) this.first).length - index - count);
            Arrays.fill(((int[]) this.first), index, index + count, -1);
            if (this.second != null) {
                for (int i = ((ArrayList<RangeEntry>) this.second).size() - 1; i >= 0; i--) {
                    RangeEntry fr = ((ArrayList<RangeEntry>) this.second).get(i);
                    if (fr.position >= index) {
                        fr.position += count;
                    }
                }
            }
        }
    }

    /**
     * Failure counterpart of b: passes the error to the session's d. It then either logs or posts
     * the same follow-up, depending on the session's current j.
     */
    @Override
    public void onFailed(String error) {
        ir.tapsell.sdk.o_2 adRequestBase = (ir.tapsell.sdk.d_2) this.second;
        adRequestBase.d(error);
        ViewParams params = (ViewParams) this.first;
        if (adRequestBase.j <= 1) {
            String s = TapsellHelper.buildTag("RepositoryManager");
            TapsellHelper.logWithLevel(false, 3, s, "handleRemainingRequests: No other requests needed", null);
        } else {
            r0_2.y(new ir.tapsell.sdk.a_2(adRequestBase, 2, params));
        }
    }

    /**
     * Chooses how to handle a failed trigger registration. When classifyTriggerErrors is on and
     * the message is non-null, it uses the rules below; otherwise the failure is kind 2.
     * IllegalStateException, a "garbage collected" message or a ServiceUnavailableException gives
     * kind 1, a SecurityException whose message does not end in READ_DEVICE_CONFIG gives kind 3,
     * and anything else stays kind 2.
     */
    @Override
    public void onFailure(Throwable throwable) {
        TriggerUriInfo uriInfo = (TriggerUriInfo) this.first;
        TriggerSession session = (TriggerSession) this.second;
        session.verifyThread();
        // Clears the in-flight flag before any branch runs, so a later retry or registerNext can
        // start a new registration.
        session.registering = false;
        BillboardComponent component = (BillboardComponent) session.component;
        BillboardSettings settings = component.settings;
        AppIdKey log = component.log;
        // 1 = retriable, 2 = retry with backoff, 3 = drop the URI
        int errorKind = 2;
        if (settings.isEnabled(null, BillboardConfig.classifyTriggerErrors)) {
            String message = throwable.getMessage();
            // Reset only while classification is on; with the flag off, the earlier
            // backgroundRestricted value is kept.
            session.backgroundRestricted = false;
            if (message != null) {
                if (!(throwable instanceof IllegalStateException) && !message.contains("garbage collected") && !throwable.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (throwable instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        errorKind = 3;
                    }
                } else {
                    if (message.contains("Background")) {
                        session.backgroundRestricted = true;
                    }
                    errorKind = 1;
                }
            }
        }

        // Subtracting 1 maps kind 1 to case 0, kind 2 to case 1 and kind 3 to default.
        switch (errorKind - 1) {
            case 0: {
                BillboardComponent.requireReady(log);
                log.warn.logPair("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", AppIdKey.safeArg(component.identity().appId()), AppIdKey.safeArg(throwable.toString()));
                // A retriable failure queues the URI and resets the delay to 1 without scheduling
                // a timer here.
                session.retryDelay = 1;
                session.pendingUris().add(uriInfo);
                break;
            }
            case 1: {
                session.pendingUris().add(uriInfo);
                // Backoff: each scheduled retry doubles the delay, 1, 2, 4, 8 seconds and so on.
                // With maxRetryDelay 5, retries are scheduled at 1, 2 and 4 seconds; the delay
                // then becomes 8, which exceeds 5, so it resets to 1 without scheduling. The URI
                // stays queued either way.
                if (session.retryDelay > ((Integer) BillboardConfig.maxRetryDelay.get(null)).intValue()) {
                    session.retryDelay = 1;
                    BillboardComponent.requireReady(log);
                    log.warn.logPair("registerTriggerAsync failed. May try later. App ID, throwable", AppIdKey.safeArg(component.identity().appId()), AppIdKey.safeArg(throwable.toString()));
                } else {
                    BillboardComponent.requireReady(log);
                    log.warn.logTriple(AppIdKey.safeArg(component.identity().appId()), "registerTriggerAsync failed. App ID, delay in seconds, throwable", AppIdKey.safeArg(String.valueOf(session.retryDelay)), AppIdKey.safeArg(throwable.toString()));
                    int delay = session.retryDelay;
                    if (session.retryTask == null) {
                        // The DelayedTask is created once per session and reused for later
                        // retries.
                        session.retryTask = new DelayedTask(session, component, 1);
                    }

                    // Seconds become milliseconds through a long multiplication, so large delays
                    // do not overflow int.
                    session.retryTask.schedule(delay * 1000L);
                    int current = session.retryDelay;
                    session.retryDelay = current + current;
                }
                break;
            }
            default: {
                BillboardComponent.requireReady(log);
                log.error.logPair("registerTriggerAsync failed. Dropping URI. App ID, Throwable", AppIdKey.safeArg(component.identity().appId()), throwable);
                // Dropping the URI still records its source through sendUriSources, then resets
                // the backoff and moves on to the next URI.
                sendUriSources();
                session.retryDelay = 1;
                session.registerNext();
            }
        }

    }

    /**
     * Checks the calling thread first, then records the source, clears the in-flight flag, resets
     * the backoff to 1 and starts the next queued registration.
     */
    @Override
    public void onSuccess(Object result) {
        TriggerSession session = (TriggerSession) this.second;
        session.verifyThread();
        sendUriSources();
        session.registering = false;
        session.retryDelay = 1;
        AppIdKey log = ((BillboardComponent) session.component).log;
        BillboardComponent.requireReady(log);
        log.verbose.logSingle(((TriggerUriInfo) this.first).uri, "Successfully registered trigger URI");
        session.registerNext();
    }

    /**
     * Deletes count slots at index. Later values shift left and the freed tail is filled with -1.
     * RangeEntry objects inside the removed range are dropped, and those after it move down by
     * count. Example: length 11, removeSlots(2, 3) copies 5 to 10 into 2 to 7 and fills 8 to 10
     * with -1; an entry at 3 is removed, 6 becomes 3, and 1 is unchanged.
     */
    public void removeSlots(int index, int count) {
        if (((int[]) this.first) != null && index < ((int[]) this.first).length) {
            // Grows the array when index + count reaches or passes its end, which keeps the
            // arraycopy length below from going negative.
            ensureCapacity(index + count);
            System.arraycopy(((int[]) this.first), index + count,
                    ((int[]) this.first), index,
                    ((int[]) this.first).length - index - count);
            Arrays.fill((int[]) this.first, ((int[]) this.first).length - count,
                    ((int[]) this.first).length, -1);
            if (((ArrayList<RangeEntry>) this.second) != null) {
                // Walks backwards so that remove(i) only shifts entries that have already been
                // visited.
                for (int i = ((ArrayList<RangeEntry>) this.second).size() - 1; i >= 0; i--) {
                    RangeEntry fr = ((ArrayList<RangeEntry>) this.second).get(i);
                    if (fr.position >= index) {
                        if (fr.position < index + count) {
                            ((ArrayList<RangeEntry>) this.second).remove(i);
                        } else {
                            fr.position -= count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the whole installation file in 16 KB chunks and parses it. A missing or unreadable
     * file, or invalid JSON, yields an empty object, so the record comes back with null fid and
     * tokens, ATTEMPT_MIGRATION status and zero times. A stored status outside the enum's range
     * throws ArrayIndexOutOfBoundsException at values().
     */
    public InstallationRecord readInstallation() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject jsonObject;
        try (FileInputStream inputStream = new FileInputStream(this.getInstallationFile())) {
            while (true) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read < 0) {
                    jsonObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (JSONException | IOException ignored) {
            jsonObject = new JSONObject();
        }

        String fid = jsonObject.optString("Fid", null);
        InstallationStatus defaultStatus = InstallationStatus.ATTEMPT_MIGRATION;
        int status = jsonObject.optInt("Status", defaultStatus.ordinal());
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        int defaultCode = InstallationRecord.DEFAULT_CODE;
        InstallationBuilder builder = new InstallationBuilder();
        builder.tokenCreationEpochInSecs = 0L;
        // In both passes, bit 2 of setFlags goes with tokenCreationEpochInSecs and bit 1 with
        // expiresInSecs.
        builder.setFlags |= 2;
        builder.setStatus(defaultStatus);
        builder.expiresInSecs = 0L;
        builder.setFlags |= 1;
        builder.fid = fid;
        builder.setStatus(InstallationStatus.values()[status]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        // Sets both bits again after the read values are assigned. The byte casts are needed
        // because setFlags is a byte field.
        byte flags = (byte) (builder.setFlags | 2);
        builder.expiresInSecs = expiresInSecs;
        builder.setFlags = (byte) (flags | 1);
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Decrements the b count of the entry under safeKey, and when it reaches zero removes the
     * entry and passes it to second's r. It throws IllegalStateException if the count is already
     * below 1 or a different entry was removed. lock.a.unlock() runs after leaving this monitor,
     * so other threads can use the map while the unlock happens.
     */
    public void releaseLock(String safeKey) {
        com.bumptech.glide.load.engine.cache.a_2 lock;
        synchronized (this) {
            Object value = ((HashMap) this.first).get(safeKey);
            // A key with no entry fails here, before any count changes.
            Preconditions.checkNotNull(value, "Argument must not be null");
            lock = (com.bumptech.glide.load.engine.cache.a_2) value;

            if (lock.b < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b);
            }

            --lock.b;
            if (lock.b == 0) {
                com.bumptech.glide.load.engine.cache.a_2 removed = (com.bumptech.glide.load.engine.cache.a_2) ((HashMap) this.first).remove(safeKey);
                if (!removed.equals(lock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }

                ((p0_2) this.second).r(removed);
            }
        }

        lock.a.unlock();
    }

    /**
     * Releases the lock before closing its channel, since release needs an open channel. If
     * release throws, the channel is left open because close is skipped.
     */
    public void releaseFileLock() {
        try {
            ((FileLock) this.second).release();
            ((FileChannel) this.first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Keeps the first time each key was seen. The first call stores the current time in the
     * preferences; later calls reuse the stored value, or 0 if it is missing or not a number.
     * Either result is put into the in-memory cache under the plain key.
     */
    public synchronized void recordTimestamp(String key) {
        long timestamp = System.currentTimeMillis();
        String prefKey = prefixKey(key);
        SharedPreferences prefs = (SharedPreferences) this.first;
        if (!prefs.contains(prefKey)) {
            SharedPreferences.Editor editor = prefs.edit();
            // The value is stored as a decimal string, which is why the branch below parses it
            // with Long.parseLong.
            editor.putString(prefixKey(key), String.valueOf(timestamp));
            editor.commit();
        } else {
            String stored = prefs.getString(prefixKey(key), null);
            if (stored != null) {
                try {
                    timestamp = Long.parseLong(stored);
                } catch (NumberFormatException e) {
                    timestamp = 0L;
                }
            } else {
                timestamp = 0L;
            }
        }

        ((Listeners) this.second).put(key, timestamp);
    }

    /**
     * Wraps the token, the extras and this instance in a DeferredActivityTask and submits it
     * through the handle in second; only the token is null-checked.
     */
    public void scheduleTask(final StartStopToken taskRequest, WorkerParameters.RuntimeExtras worker) {
        Objects.requireNonNull(taskRequest);
        ServiceHandle handle = (ServiceHandle) this.second;
        DeferredActivityTask task = new DeferredActivityTask(this, 1, taskRequest, worker);
        ((ServiceProvider) handle).submit(task);
    }

    /**
     * Builds a ScheduledTask over the Processor in first with false and delaySeconds, and submits
     * it the same way as scheduleTask.
     */
    public void scheduleTaskWithDelay(final StartStopToken taskRequest, final int delaySeconds) {
        Objects.requireNonNull(taskRequest);
        ServiceHandle handle = (ServiceHandle) this.second;
        ScheduledTask task = new ScheduledTask((Processor) this.first, taskRequest, false, delaySeconds);
        ((ServiceProvider) handle).submit(task);
    }

    /**
     * Returns null after reporting when the clock service is stopped. Otherwise it loads the
     * cached reading, where a stored elapsed time of 0 means there is none, and discards it if the
     * wall clock jumped. It returns a DeviceTimeInfo with the synced time (null without a cache),
     * the TimeSource time, the zone id and the two auto-time settings. It may also schedule a
     * background sync.
     */
    public DeviceTimeInfo getDeviceTimeInfo() {
        ClockService service = ((ClockHolder) ((ir.tapsell.mediation.clock.a_2) this.first).c.getValue()).service;
        Object state = service.state.get();
        ClockState stopped = ClockState.STOPPED;
        if (state != stopped) {
            VariantHolder cache = service.cache;
            long currentTime = ((PrefsHolder) ((StoreWrapper) cache.value).store).getLong("clock_cached_current_time");
            long elapsedTime = ((PrefsHolder) ((StoreWrapper) cache.value).store).getLong("clock_cached_elapsed_time");
            long offset = ((PrefsHolder) ((StoreWrapper) cache.value).store).getLong("clock_cached_offset");
            Long none = null;
            CachedTime cached;
            if (elapsedTime == 0L) {
                cached = null;
            } else {
                cached = new CachedTime(currentTime, elapsedTime, offset);
            }

            // Drop the cached time when the device clock moved since it was stored.
            if (service.state.get() == ClockState.IDLE && cached != null
                    && Math.abs(cached.currentTime - cached.elapsedTime - (System.currentTimeMillis() - SystemClock.elapsedRealtime())) >= 1000L) {
                VariantHolder lockHolder = service.cache;
                // The three keys are removed under the cache holder's monitor, so no one holding
                // that monitor sees a partly removed cache.
                synchronized (lockHolder) {
                    PrefsHolder store = (PrefsHolder) ((StoreWrapper) lockHolder.value).store;
                    store.remove("clock_cached_current_time");
                    store.remove("clock_cached_elapsed_time");
                    store.remove("clock_cached_offset");
                    cached = null;
                }
            }

            ClockReading reading;
            if (cached == null) {
                // A sync is scheduled only when syncInterval has passed since the last attempt and
                // no sync is running; it starts after a 1-second delay.
                if (SystemClock.elapsedRealtime() - service.lastSyncAttempt.get() >= service.syncInterval) {
                    if (service.state.get() == stopped) {
                        ErrorReporter.fail("Service already shutdown");
                        return null;
                    }
                    if (service.state.get() != ClockState.SYNCING) {
                        Duration delay = TapsellHelper.seconds(1L);
                        SyncTask task = new SyncTask(service, 1);
                        TaskExecutors.executor.schedule(delay, task);
                    }
                }
                reading = null;
            } else {
                long age = SystemClock.elapsedRealtime() - cached.elapsedTime;
                // A stale cache still yields a reading below; the age check only decides whether a
                // refresh is scheduled as well.
                if (age >= service.cacheValidity && SystemClock.elapsedRealtime() - service.lastSyncAttempt.get() >= service.syncInterval) {
                    if (service.state.get() == stopped) {
                        ErrorReporter.fail("Service already shutdown");
                        return null;
                    }
                    if (service.state.get() != ClockState.SYNCING) {
                        Duration delay = TapsellHelper.seconds(1L);
                        SyncTask task = new SyncTask(service, 1);
                        TaskExecutors.executor.schedule(delay, task);
                    }
                }
                // The time is extrapolated from the cache. Cached time 1,000,000, offset 500 and
                // cached elapsed time 20,000 with elapsedRealtime now 25,000 give 1,000,000 + 500
                // + 5,000 = 1,005,500, with an age of 5,000.
                long base = cached.currentTime + cached.offset;
                long now = SystemClock.elapsedRealtime() - cached.elapsedTime + base;
                Long ageValue = age;
                reading = new ClockReading(now, ageValue);
            }

            Long syncedTime = reading != null ? Long.valueOf(reading.time) : null;
            TimeSource source = (TimeSource) ((ir.tapsell.mediation.clock.a_2) this.first).a.c;
            Long sourceTime = source != null ? source.currentTime() : none;
            String zoneId = TimeZone.getDefault().getID();
            // A missing setting reads as 0, so an unknown state counts as off.
            boolean autoTime = Settings.Global.getInt(((Context) this.second).getContentResolver(), "auto_time", 0) == 1;
            boolean autoTimeZone = Settings.Global.getInt(((Context) this.second).getContentResolver(), "auto_time_zone", 0) == 1;
            Objects.requireNonNull(zoneId);
            return new DeviceTimeInfo(sourceTime, syncedTime, zoneId, autoTime, autoTimeZone);
        }

        ErrorReporter.fail("Service already shutdown");
        return null;
    }

    /**
     * Shows the sound-off icon, then sends every mute tracker URL when the ad, its creative and
     * its VAST tracking data are all present. tracker.getClass() throws if view.i is null.
     */
    public void muteAd() {
        q_2 view = (q_2) this.second;
        TapsellAd ad = (TapsellAd) this.first;
        view.b.setImageResource(R.drawable.ic_sound_off);
        if (ad != null && ad.getAd() != null && ad.getAd().getCreative() != null && ad.getAd().getCreative().getVastTrackingData() != null) {
            p0_2 tracker = view.i;
            List<String> urls = ad.getAd().getCreative().getVastTrackingData().getMuteTrackerUrls();
            tracker.getClass();
            if (urls != null) {
                for (int i = 0; i < urls.size(); ++i) {
                    String url = urls.get(i);
                    ir.tapsell.sdk.network.remote.a_2.b((TapsellAdActivity) tracker.b, url);
                }
            }
        }
    }

    /**
     * Does nothing unless the player reports a player. When it does, it records the duration on n
     * and moves the controller to PLAYING.
     */
    public void onVideoPlayerReady(TapsellNativeVideoPlayer tapsellNativeVideoPlayer) {
        ir.tapsell.sdk.k0_2 videoAdController = (ir.tapsell.sdk.k0_2) this.second;

        if (tapsellNativeVideoPlayer.hasPlayer()) {
            videoAdController.n.setVideoDuration(tapsellNativeVideoPlayer.getDuration());
            videoAdController.a(ir.tapsell.sdk.j0_2.PLAYING);
        }
    }

    /**
     * Mirror of muteAd: shows the sound-on icon and sends the unmute tracker URLs under the same
     * null checks.
     */
    public void unmuteAd() {
        q_2 view = (q_2) this.second;
        TapsellAd ad = (TapsellAd) this.first;
        view.b.setImageResource(R.drawable.ic_sound_on);
        if (ad != null && ad.getAd() != null && ad.getAd().getCreative() != null && ad.getAd().getCreative().getVastTrackingData() != null) {
            p0_2 tracker = view.i;
            List<String> urls = ad.getAd().getCreative().getVastTrackingData().getUnmuteTrackerUrls();
            tracker.getClass();
            if (urls != null) {
                for (int i = 0; i < urls.size(); ++i) {
                    String url = urls.get(i);
                    ir.tapsell.sdk.network.remote.a_2.b((TapsellAdActivity) tracker.b, url);
                }
            }
        }
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor.
     */
    public FidStore(Object secondValue, int type, Object firstValue, boolean flag) {
        this.type = type;
        this.second = secondValue;
        this.first = firstValue;
    }

    /**
     * Generic role constructor used by createCrossProcessLock and other callers that fill both
     * slots directly.
     */
    public FidStore(Object firstValue, int type, Object secondValue) {
        this.type = type;
        this.first = firstValue;
        this.second = secondValue;
    }

    /**
     * Wraps the binder in the messenger its descriptor names: a platform Messenger goes in first,
     * a CompatMessenger in second, and the other slot is null. Any other descriptor is logged and
     * rejected with RemoteException.
     */
    public FidStore(IBinder binder) throws RemoteException {
        type = 22;
        String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals("android.os.IMessenger", descriptor)) {
            this.first = new Messenger(binder);
            this.second = null;
        } else if (Objects.equals("com.google.android.gms.iid.IMessengerCompat", descriptor)) {
            this.second = new CompatMessenger(binder);
            this.first = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
            throw new RemoteException();
        }
    }

    /**
     * Role for getDeviceTimeInfo, which reads the clock holder from first and the Context from
     * second. getClass() rejects a null context.
     */
    public FidStore(ir.tapsell.mediation.clock.a_2 configHolder, Context context) {
        this.type = 21;
        context.getClass();
        this.first = configHolder;
        this.second = context;
    }

    /**
     * Type 25 keeps the name in second and the billing source in first.
     */
    public FidStore(String name, BillingSource source, BillingListener listener) {
        type = 25;
        this.second = name;
        this.first = source;
    }

    /**
     * Type 29 keeps the executor in first and a new Listeners object in second.
     */
    public FidStore(ThreadPoolExecutor executor) {
        type = 29;
        this.second = new Listeners(0, 0);
        this.first = executor;
    }

    /**
     * Type 17 leaves both slots null and type 27 gets only a HashMap. Every other type gets a
     * HashMap plus a p0_2(4), the pair that releaseLock casts.
     */
    public FidStore(int type) {
        this.type = type;
        switch (this.type) {
            case 17:
                return;
            case 27:
                this.first = new HashMap<>();
                return;
        }

        this.first = new HashMap<>();
        this.second = new p0_2(4);
    }

    /**
     * Keeps the Room database in first for queryDependentWorkIds and an EntityWriter on the same
     * database in second.
     */
    public FidStore(WorkDatabase_Impl database) {
        type = 12;
        this.first = database;
        this.second = new EntityWriter(database, 0);
    }

    /**
     * Type 19 keeps the pool in first and a new ConnectionHolder in second.
     */
    public FidStore(SlotPool pool) {
        type = 19;
        first = pool;
        second = new ConnectionHolder();
    }

    /**
     * Type 16 keeps the executor in first and the scheduler in second; the source argument is not
     * stored.
     */
    public FidStore(ExecutorSource source, Executor executor, ScheduledExecutorService scheduler) {
        type = 16;
        this.first = executor;
        this.second = scheduler;
    }

    /**
     * Both arguments are null-checked; the Processor in first and the handle in second are what
     * the two schedule methods use.
     */
    public FidStore(Processor holder, ServiceHandle handle) {
        type = 1;
        Objects.requireNonNull(holder);
        Objects.requireNonNull(handle);
        this.first = holder;
        this.second = handle;
    }

    /**
     * Installation-file role: first stays null until getInstallationFile builds the file path from
     * this identity.
     */
    public FidStore(AppIdentity identity) {
        this.type = 7;
        this.second = identity;
    }

    /**
     * getClass() rejects a null array before it is stored in first, with the stream in second.
     */
    public FidStore(String[] values, EventStream stream) {
        this.type = 3;
        this.second = stream;
        this.type = 3;
        values.getClass();
        this.first = values;
    }

}
