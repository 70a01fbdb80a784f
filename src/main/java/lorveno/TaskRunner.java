/*
 * One callback class serves many jobs: it stores an integer kind and three untyped slots
 * (receiver, first, second), and each interface method casts those slots to the types it needs.
 * The jobs are bridging a completer to a coroutine or an executor, writing and reading events and
 * drop metrics in an SQLite event store, registering a loaded ad waterfall, chaining remote-config
 * and token tasks, and reacting to an in-app review request. execute builds a second instance with
 * kind 3 and runs its apply inside a store transaction, so the two methods depend on the same slot
 * layout. An instance must be handed only to the method its slots were filled for; otherwise the
 * casts throw ClassCastException.
 */
package lorveno;

import ads.AdType;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import androidx.emoji2.text.s_2;
import androidx.media3.common.v_2;
import androidx.room.y_2;

import app.bridge.AneFunction;

import clientmetrics.ClientMetrics;
import clientmetrics.DropReason;
import clientmetrics.DroppedCount;
import clientmetrics.GlobalMetrics;
import clientmetrics.LogSourceMetrics;
import clientmetrics.StorageMetrics;
import clientmetrics.TimeWindow;

import com.adobe.fre.FREContext;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.CancelFlagRunnable;
import concurrent.DirectExecutor;

import configinternal.ConfigContainer;
import configinternal.ConfigStorage;
import configinternal.StreamClient;

import core.DispatchCallable;
import app.core.ApiBridge;
import core.DispatchRunnable;
import core.LaunchedBlock;

import kotlin.coroutines.CoroutineContext;

import coroutines.Builders;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import coroutinecore.JobKey;

import app.coroutines2.SuspendLambdaN;

import encoding.Encoding;
import app.events.PriorityLevel;

import eventstore.EventStore;
import app.eventstore.EventStoreConfig;
import app.eventstore.PersistedEvent;
import eventstore.StoreFunction;

import com.google.firebase.FirebaseApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import futures.Completer;
import futures.FutureResolver;
import androidx.concurrent.futures.ResolvableFuture;

import installations.AuthToken;

import ir.tapsell.mediation.ad.waterfall.Waterfall;
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig;
import ir.tapsell.mediation.adnetwork.AdNetworks;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.mediation.AdNetworkState;
import app.mediation.Waterfall2;
import app.mediation.NetworkType;
import app.mediation.FillResults;
import app.mediation.FillStore;
import app.mediation.RequestStaticInfo;

import messaging.StoredToken;

import metrics.MetricsBuilder;

import tapsell.air.LoadFailureNotifier;

import app.priority.PriorityMapping;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;
import remoteconfig.RolloutException;

import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;

import scheduling.DefaultScheduler;

import guard.CriticalSection;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import transport.EncodedPayload;
import transport.Event;
import transport.TransportContext;

import util.CollectionUtils;
import util.Utils;
import util.Formatter;

/**
 * Every field is final and is set once by a constructor. Only attachCompleter, apply and
 * then(Task) switch on kind. onWaterfallLoaded, then(Object), execute and onComplete ignore kind
 * and read the slots directly.
 */
public final class TaskRunner implements Continuation, CriticalSection, StoreFunction, SuccessContinuation, OnCompleteListener, FutureResolver {
    /**
     * Branch selector: 9 picks the coroutine path in attachCompleter, 3 and 4 pick the insert and
     * read branches in apply, and 7 picks remote-config activation in then(Task). Any other value
     * falls to that method's default branch.
     */
    public final int kind;

    /**
     * The object the callback acts on, such as the EventStore, RemoteConfig, FirebaseMessaging,
     * DefaultScheduler or Activity, depending on the method that reads it.
     */
    public final Object receiver;

    /**
     * The first captured argument; its type is fixed only by the cast in the method that reads it.
     */
    public final Object first;

    /**
     * The second captured argument, cast by the reading method just like first.
     */
    public final Object second;

    /**
     * Builds the kind 9 layout for attachCompleter: the context goes in receiver, the start mode
     * in first and the block in second. The block is cast to SuspendLambdaN here, so a Function2
     * of any other class fails at construction rather than at launch.
     */
    public TaskRunner(CoroutineContext coroutineContext, CoroutineStart start, Function2 block) {
        this.kind = 9;
        this.receiver = coroutineContext;
        this.first = start;
        this.second = (SuspendLambdaN) block;
    }

    /**
     * Both branches tie the completer's cancellation future to the work before starting it, then
     * return a value at once: the launched Job for kind 9, or the tag string otherwise.
     */
    @Override
    public Object attachCompleter(Completer completer) {
        switch (this.kind) {
            case 9:
                {
                    CoroutineContext coroutineContext = (CoroutineContext) this.receiver;
                    CoroutineStart start = (CoroutineStart) this.first;
                    SuspendLambdaN block = (SuspendLambdaN) this.second;
                    // The context's Job is wrapped in an s_2 listener that is registered on the
                    // cancellation future and run on DirectExecutor.INSTANCE.
                    Job job = (Job) coroutineContext.get(JobKey.KEY);
                    s_2 cancelJob = new s_2(job, 18);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    ResolvableFuture cancellationFuture = completer.cancellationFuture;
                    // A completer with no cancellation future gets no listener, so the work still
                    // starts but nothing is attached to cancellation.
                    if (cancellationFuture != null) {
                        cancellationFuture.addListener(cancelJob, directExecutor);
                    }
                    // The block runs in a scope built from the same context and with the stored
                    // start mode. LaunchedBlock receives the completer, so the launched code has
                    // access to it.
                    return Builders.launch(Builders.scopeOf(coroutineContext), null, start, new LaunchedBlock((Function2) block, completer, null), 1);
                }
            default:
                {
                    Executor executor = (Executor) this.receiver;
                    String tag = (String) this.first;
                    Function0 action = (Function0) this.second;
                    // A fresh flag per call is shared by the cancellation listener and the queued
                    // DispatchRunnable. AtomicBoolean makes a write from the listener's thread
                    // visible to the executor's thread.
                    AtomicBoolean cancelled = new AtomicBoolean(false);
                    CancelFlagRunnable markCancelled = new CancelFlagRunnable(cancelled, 0);
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    ResolvableFuture cancellationFuture = completer.cancellationFuture;
                    if (cancellationFuture != null) {
                        cancellationFuture.addListener(markCancelled, directExecutor);
                    }
                    // The action only runs later on the given executor, so the tag is returned
                    // before the action has run.
                    executor.execute(new DispatchRunnable(cancelled, 24, completer, action));
                    return tag;
                }
        }
    }

    /**
     * The input is an SQLiteDatabase for kind 3, which returns the new event row id, or -1 when
     * storage is full. It is a Cursor for kind 4, which fills the captured list and returns null,
     * and for the default branch, which returns a ClientMetrics snapshot.
     */
    @Override
    public Object apply(Object input) {
        int currentKind = this.kind;
        Object secondArg = this.second;
        Object firstArg = this.first;
        Object target = this.receiver;
        switch (currentKind) {
            case 3:
                {
                    EventStore store = (EventStore) target;
                    Event event = (Event) firstArg;
                    EncodedPayload payload = event.payload;
                    String transportName = event.transportName;
                    TransportContext transportContext = (TransportContext) secondArg;
                    SQLiteDatabase database = (SQLiteDatabase) input;
                    Integer zero = 0;
                    // The store size is measured as page_size times page_count on store.getDb(),
                    // not on the database argument. For example, 4096-byte pages times 2560 pages
                    // gives 10,485,760 bytes.
                    long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    EventStoreConfig config = store.config;
                    Long result;
                    // At or above the configured limit nothing is inserted. One drop is recorded
                    // as CACHE_FULL under the transport name, and -1 stands in for a row id.
                    if (dbSize >= config.maxStorageSizeInBytes) {
                        store.recordLogEventDropped(1L, DropReason.CACHE_FULL, transportName);
                        result = -1L;
                    } else {
                        // A transport_contexts row is reused when one matches. Otherwise a new row
                        // is written with the priority mapped to an int and next_request_ms set to
                        // 0.
                        Long existingContextId = EventStore.getTransportContextId(database, transportContext);
                        long contextId;
                        if (existingContextId != null) {
                            contextId = existingContextId;
                        } else {
                            ContentValues values = new ContentValues();
                            values.put("backend_name", transportContext.backendName);
                            values.put("priority", Integer.valueOf(PriorityMapping.toValue(transportContext.priority)));
                            values.put("next_request_ms", zero);
                            byte[] extras = transportContext.extras;
                            // Extras are stored as Base64 text with flag 0 (Base64.DEFAULT), and
                            // only when present, so a context without extras leaves that column
                            // unset.
                            if (extras != null) {
                                values.put("extras", Base64.encodeToString(extras, 0));
                            }
                            contextId = database.insert("transport_contexts", null, values);
                        }
                        int maxBlobSize = config.maxBlobByteSizePerRow;
                        byte[] bytes = payload.bytes;
                        boolean inline;
                        // A payload exactly as long as maxBlobByteSizePerRow still counts as
                        // inline; only longer payloads are split.
                        if (bytes.length <= maxBlobSize) {
                            inline = true;
                        } else {
                            inline = false;
                        }
                        ContentValues values = new ContentValues();
                        values.put("context_id", Long.valueOf(contextId));
                        values.put("transport_name", transportName);
                        values.put("timestamp_ms", Long.valueOf(event.eventMillis));
                        values.put("uptime_ms", Long.valueOf(event.uptimeMillis));
                        values.put("payload_encoding", payload.encoding.name);
                        values.put("code", event.code);
                        values.put("num_attempts", zero);
                        values.put("inline", Boolean.valueOf(inline));
                        // A chunked event keeps an empty payload in its own row; its bytes live
                        // only in event_payloads.
                        values.put("payload", inline ? bytes : new byte[0]);
                        values.put("product_id", event.productId);
                        // This row id links the chunk and metadata rows below to the event and is
                        // also the method's result.
                        long eventId = database.insert("events", null, values);
                        if (!inline) {
                            // Payloads larger than one row are split into numbered chunks
                            int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                            for (int sequence = 1; sequence <= chunkCount; sequence++) {
                                byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                                ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", Long.valueOf(eventId));
                                chunkValues.put("sequence_num", Integer.valueOf(sequence));
                                chunkValues.put("bytes", chunk);
                                database.insert("event_payloads", null, chunkValues);
                            }
                        }
                        // Each metadata entry becomes its own event_metadata row; keys and values
                        // are cast to String.
                        for (Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator(); iterator.hasNext();) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            ContentValues metadataValues = new ContentValues();
                            metadataValues.put("event_id", Long.valueOf(eventId));
                            metadataValues.put("name", (String) entry.getKey());
                            metadataValues.put("value", (String) entry.getValue());
                            database.insert("event_metadata", null, metadataValues);
                        }
                        result = eventId;
                    }
                    return result;
                }
            case 4:
                {
                    EventStore store = (EventStore) target;
                    // Rows are appended to the captured list, which serves as the real output
                    // because this branch returns null.
                    ArrayList events = (ArrayList) firstArg;
                    TransportContext transportContext = (TransportContext) secondArg;
                    Cursor cursor = (Cursor) input;
                    // The columns read by position are 0 id, 1 transport name, 2 and 3 longs, 4
                    // encoding name, 5 inline payload, 6 and 8 nullable ints, and 7 the inline
                    // flag.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        int inline = cursor.getInt(7) != 0 ? 1 : 0;
                        r4_2 builder = new r4_2(1);
                        builder.b = new HashMap<>();
                        String transportName = cursor.getString(1);
                        // A row with a null transport name ends the loop after the report call.
                        // Rows already added stay in the list, and later rows are not read.
                        if (transportName == null) {
                            okhttp3.a_2.s("Null transportName");
                            break;
                        }
                        builder.c = transportName;
                        builder.f = cursor.getLong(2);
                        builder.g = cursor.getLong(3);
                        if (inline != 0) {
                            String encodingName = cursor.getString(4);
                            // A null encoding name falls back to EventStore.DEFAULT_ENCODING; the
                            // chunked path below applies the same rule.
                            Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                            byte[] blob = cursor.getBlob(5);
                            builder.e = new EncodedPayload(encoding, blob);
                        } else {
                            String encodingName = cursor.getString(4);
                            Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                            // Chunks are fetched ordered by sequence_num, so joining them restores
                            // the order in which the insert branch split them.
                            Cursor chunkQuery = store.getDb()
                                    .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                    new String[]{String.valueOf(id)}, null, null, "sequence_num");
                            byte[] bytes;
                            try {
                                // The first pass sums chunk lengths so the result array is sized
                                // exactly; the second pass copies each chunk at a running offset.
                                // Chunks of 100, 100 and 50 bytes give a 250-byte array filled at
                                // offsets 0, 100 and 200.
                                Cursor chunkCursor = (Cursor) chunkQuery;
                                ArrayList chunks = new ArrayList<>();
                                int totalLength = 0;
                                while (chunkCursor.moveToNext()) {
                                    byte[] blob = chunkCursor.getBlob(0);
                                    chunks.add(blob);
                                    totalLength += blob.length;
                                }
                                bytes = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] chunk = (byte[]) chunks.get(index);
                                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                    offset += chunk.length;
                                }
                            } finally {
                                // The finally block closes only the chunk cursor, even when
                                // reading throws; the row cursor passed in is not closed here.
                                chunkQuery.close();
                            }
                            builder.e = new EncodedPayload(encoding, bytes);
                        }
                        // Columns 6 and 8 are copied only when not null, so null columns leave the
                        // builder's own values.
                        if (!cursor.isNull(6)) {
                            builder.d = cursor.getInt(6);
                        }
                        if (!cursor.isNull(8)) {
                            builder.h = cursor.getInt(8);
                        }
                        Event event = builder.b();
                        // Every event read is paired with its row id and the same captured
                        // transport context.
                        events.add(new PersistedEvent(id, transportContext, event));
                    }
                    return null;
                }
            default:
                {
                    EventStore store = (EventStore) target;
                    HashMap droppedBySource = (HashMap) firstArg;
                    MetricsBuilder metricsBuilder = (MetricsBuilder) secondArg;
                    ArrayList sourceMetrics = (ArrayList) metricsBuilder.logSourceMetrics;
                    Cursor cursor = (Cursor) input;
                    store.getClass();
                    // Each row holds a log source, a numeric drop reason and a count.
                    while (cursor.moveToNext()) {
                        String source = cursor.getString(0);
                        int reasonNumber = cursor.getInt(1);
                        // The number is compared with each known DropReason in turn. A number that
                        // matches none is logged and kept as REASON_UNKNOWN rather than rejected.
                        DropReason reason = DropReason.REASON_UNKNOWN;
                        if (reasonNumber != reason.getNumber()) {
                            DropReason candidate = DropReason.MESSAGE_TOO_OLD;
                            if (reasonNumber != candidate.getNumber()) {
                                candidate = DropReason.CACHE_FULL;
                                if (reasonNumber != candidate.getNumber()) {
                                    candidate = DropReason.PAYLOAD_TOO_BIG;
                                    if (reasonNumber != candidate.getNumber()) {
                                        candidate = DropReason.MAX_RETRIES_REACHED;
                                        if (reasonNumber != candidate.getNumber()) {
                                            candidate = DropReason.INVALID_PAYLOD;
                                            if (reasonNumber != candidate.getNumber()) {
                                                candidate = DropReason.SERVER_ERROR;
                                                if (reasonNumber != candidate.getNumber()) {
                                                    Utils.logError("SQLiteEventStore",
                                                            "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                                            reasonNumber);
                                                } else {
                                                    reason = candidate;
                                                }
                                            } else {
                                                reason = candidate;
                                            }
                                        } else {
                                            reason = candidate;
                                        }
                                    } else {
                                        reason = candidate;
                                    }
                                } else {
                                    reason = candidate;
                                }
                            } else {
                                reason = candidate;
                            }
                        }
                        long count = cursor.getLong(2);
                        // Counts are grouped by source; a list is created the first time a source
                        // appears, and repeated rows for one source add more entries to it.
                        if (!droppedBySource.containsKey(source)) {
                            droppedBySource.put(source, new ArrayList<>());
                        }
                        ((List) droppedBySource.get(source)).add(new DroppedCount(count, reason));
                    }
                    // One LogSourceMetrics is built per source from a read-only view of its
                    // counts. The order follows HashMap iteration, so it is not the cursor order.
                    for (Map.Entry entry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                        int flag = LogSourceMetrics.FLAG;
                        new ArrayList<>();
                        String key = (String) entry.getKey();
                        List counts = Collections.unmodifiableList((List) entry.getValue());
                        sourceMetrics.add(new LogSourceMetrics(key, counts));
                    }
                    long now = store.clock.getTime();
                    metricsBuilder.window = (TimeWindow) store.inTransaction(new v_2(now));
                    long pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long dbSize = store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                    // The reported maximum comes from EventStoreConfig.DEFAULT, not from
                    // store.config, which the insert branch checks.
                    long maxSize = EventStoreConfig.DEFAULT.maxStorageSizeInBytes;
                    StorageMetrics storageMetrics = new StorageMetrics(dbSize, maxSize);
                    metricsBuilder.globalMetrics = new GlobalMetrics(storageMetrics);
                    metricsBuilder.appNamespace = (String) store.appIdSupplier.get();
                    // The snapshot is built from the builder's fields, with the per-source list
                    // wrapped read-only.
                    return new ClientMetrics((TimeWindow) metricsBuilder.window, Collections.unmodifiableList(sourceMetrics), (GlobalMetrics) metricsBuilder.globalMetrics, (String) metricsBuilder.appNamespace);
                }
        }
    }

    /**
     * Records the waterfall and per-network state for the request's zone and maps a failure
     * notifier to each key from splitKeys. It then calls dispatchRequest last, so all of that
     * state exists before dispatch runs.
     */
    public void onWaterfallLoaded(Waterfall waterfall) {
        AdRequestHandler manager = (AdRequestHandler) this.receiver;
        y_2 request = (y_2) this.first;
        LoadFailureNotifier loadFailureNotifier = (LoadFailureNotifier) this.second;
        Map waterfalls = manager.waterfalls;
        String zoneId = (String) request.a;
        // A later waterfall for the same zone replaces the earlier one.
        waterfalls.put(zoneId, waterfall);
        FillStore reporter = manager.requestStore;
        String requestId = (String) request.c;
        AdType adType = (AdType) request.b;
        String waterfallId = waterfall.id;
        Iterable configs = waterfall.waterfall;
        // Networks are collected in waterfall order, and that order carries into the
        // AdNetworkState list below.
        ArrayList networks = new ArrayList<>(CollectionUtils.sizeOrDefault(configs));
        for (AdNetworkAdConfig config : (Iterable<AdNetworkAdConfig>) configs) {
            networks.add(config.adNetwork);
        }
        NetworkType networkType = manager.configStore.getNetworkType();
        String environment = Formatter.format(manager.appStatus);
        // Each getClass call throws NullPointerException on a null value before the FillResults
        // maps are written. The waterfalls map was already updated above.
        reporter.getClass();
        zoneId.getClass();
        requestId.getClass();
        adType.getClass();
        waterfallId.getClass();
        networkType.getClass();
        FillResults registry = reporter.results;
        registry.getClass();
        zoneId.getClass();
        requestId.getClass();
        adType.getClass();
        waterfallId.getClass();
        Map networkStatusesByZone = registry.networkFlags;
        ArrayList networkStatuses = new ArrayList<>(CollectionUtils.sizeOrDefault(networks));
        int size = networks.size();
        int index = 0;
        while (index < size) {
            Object item = networks.get(index);
            index++;
            AdNetworks.AdNetwork network = (AdNetworks.AdNetwork) item;
            networkStatuses.add(new AdNetworkState(network));
        }
        // The state list and the static request info replace any earlier entries for this zone.
        networkStatusesByZone.put(zoneId, new Waterfall2(networkStatuses));
        registry.responsesByZone.put(zoneId, new RequestStaticInfo(zoneId, requestId, adType, waterfallId, networkType, environment));
        // One zone id may yield several keys. Each key gets the same notifier, which overwrites
        // any notifier already stored under it.
        for (String key : (List<String>) Utils.splitKeys(zoneId)) {
            manager.pendingRequests.put(key, loadFailureNotifier);
        }
        manager.dispatchRequest(request);
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            // Activation needs a successful fetch with a non-null result. If a successfully read
            // active config has the same timestamp, the result is FALSE and nothing is written.
            case 7:
                {
                    RemoteConfig remoteConfig = (RemoteConfig) this.receiver;
                    Task fetchedTask = (Task) this.first;
                    Task activatedTask = (Task) this.second;
                    remoteConfig.getClass();
                    Task result;
                    if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
                        ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
                        if (activatedTask.isSuccessful()) {
                            ConfigContainer activated = (ConfigContainer) activatedTask.getResult();
                            if (activated != null && fetched.timestamp.equals(activated.timestamp)) {
                                return Tasks.forResult(Boolean.FALSE);
                            }
                        }
                        // A failed read of the active config does not block activation. The three
                        // chained stages run in order, the first two on the storage executor and
                        // the last on the remote config's executor.
                        ConfigStorage storage = remoteConfig.configStorage;
                        Executor executor = storage.executor;
                        result = Tasks.call(executor, new DispatchCallable(storage, 2, fetched))
                                .onSuccessTask(executor, new androidx.media3.exoplayer.analytics.a_2(storage, 23, fetched)).continueWith(remoteConfig.executor, new ActivateContinuation(remoteConfig));
                    } else {
                        result = Tasks.forResult(Boolean.FALSE);
                    }
                    return result;
                }
            default:
                {
                    StreamClient client = (StreamClient) this.receiver;
                    Task tokenTask = (Task) this.first;
                    Task installationIdTask = (Task) this.second;
                    Task result;
                    // The token task is checked before the installation id task. The first failure
                    // becomes the result, wrapped in a RolloutException with the original
                    // exception as cause.
                    if (!tokenTask.isSuccessful()) {
                        result = Tasks.forException(new RolloutException("Firebase Installations failed to get installation auth token for config update listener connection.",
                                tokenTask.getException()));
                    } else if (!installationIdTask.isSuccessful()) {
                        result = Tasks.forException(new RolloutException("Firebase Installations failed to get installation ID for config update listener connection.",
                                installationIdTask.getException()));
                    } else {
                        HttpURLConnection connection;
                        try {
                            URL url;
                            try {
                                // The URL comes from client.urlFor for the client's namespace; a
                                // MalformedURLException is logged under the FirebaseRemoteConfig
                                // tag and not rethrown.
                                url = new URL(client.urlFor(client.namespace));
                            } catch (MalformedURLException e) {
                                Log.e("FirebaseRemoteConfig", "URL is malformed");
                                url = null;
                            }
                            connection = (HttpURLConnection) url.openConnection();
                            String token = ((AuthToken) tokenTask.getResult()).token;
                            // Headers carry the installation id and the auth token. An IOException
                            // while opening the connection or setting headers becomes a failed
                            // task instead of propagating.
                            client.setRequestHeaders(connection, (String) installationIdTask.getResult(), token);
                        } catch (IOException e) {
                            return Tasks.forException(new RolloutException("Failed to open HTTP stream connection", e));
                        }
                        result = Tasks.forResult(connection);
                    }
                    return result;
                }
        }
    }

    @Override
    public Task then(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.receiver;
        String scope = (String) this.first;
        StoredToken cachedToken = (StoredToken) this.second;
        String token = (String) value;
        com.google.firebase.messaging.Store tokenStore = FirebaseMessaging.c(messaging.c);
        FirebaseApp app = messaging.a;
        app.checkNotDeleted();
        // The default app gets an empty prefix and other apps use their persistence key. For the
        // default app and scope "*", the key becomes "|T|*|*".
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.getPersistenceKey();
        String appVersion = messaging.i.a();
        // Locking on the token store serializes this write with other blocks that lock the same
        // store.
        synchronized (tokenStore) {
            String encoded = StoredToken.encode(System.currentTimeMillis(), token, appVersion);
            // If encoding returns null, nothing is stored, but the token is still returned.
            if (encoded != null) {
                SharedPreferences.Editor editor = tokenStore.a.edit();
                editor.putString(subtype + "|T|" + scope + "|*", encoded);
                editor.commit();
            }
        }
        // messaging.f runs only when there was no cached token or the token changed.
        if (cachedToken == null || !token.equals(cachedToken.token)) {
            messaging.f(token);
        }
        return Tasks.forResult(token);
    }

    @Override
    public Object execute() {
        DefaultScheduler scheduler = (DefaultScheduler) this.receiver;
        TransportContext transportContext = (TransportContext) this.first;
        Event event = (Event) this.second;
        EventStore store = scheduler.eventStore;
        store.getClass();
        PriorityLevel priority = transportContext.priority;
        String transportName = event.transportName;
        String backendName = transportContext.backendName;
        String tag = Utils.logTag("SQLiteEventStore");
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }
        ((Long) store.inTransaction(new TaskRunner(store, 3, event, transportContext))).getClass();
        // Scheduling happens after the insert even when the insert branch returned -1 because
        // storage was full.
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    @Override
    public void onComplete(Task task) {
        Activity activity = (Activity) this.receiver;
        FREContext freContext = (FREContext) this.first;
        ReviewManager reviewManager = (ReviewManager) this.second;
        Throwable error;
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            try {
                // Looking up the review dialog wrapper activity throws when that activity is
                // missing. Any throwable here dispatches missing_wrapper_activity and skips the
                // launch.
                ComponentName name = new ComponentName(activity.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
                activity.getPackageManager().getActivityInfo(name, 0);
            } catch (Throwable missingActivity) {
                try {
                    freContext.dispatchStatusEventAsync("REVIEW_ERROR", "googleplay:missing_wrapper_activity");
                    return;
                } catch (Throwable dispatchError) {
                    error = dispatchError;
                    return;
                }
            }
            try {
                Task reviewFlow = reviewManager.launchReviewFlow(activity, reviewInfo);
                // REVIEW_LAUNCHED is sent as soon as launchReviewFlow returns, before the flow
                // completes; completion is passed to an ApiBridge listener tied to the activity.
                freContext.dispatchStatusEventAsync("REVIEW_LAUNCHED", "googleplay:launched");
                reviewFlow.addOnCompleteListener(activity, new ApiBridge(freContext, 25));
            } catch (Throwable launchError) {
                try {
                    // A null exception message gives the detail "googleplay:null" through string
                    // concatenation.
                    freContext.dispatchStatusEventAsync("REVIEW_ERROR", "googleplay:" + launchError.getMessage());
                } catch (Throwable dispatchError) {
                    error = dispatchError;
                }
            }
        } else {
            // Every dispatch call is wrapped in a try block, so a failure to send the status does
            // not escape onComplete.
            try {
                freContext.dispatchStatusEventAsync("REVIEW_ERROR", "googleplay:request_failed");
            } catch (Throwable dispatchError) {
                error = dispatchError;
            }
        }
    }

    /**
     * Sets up the layout onComplete reads: the activity in receiver, the FRE context in first and
     * the review manager in second.
     */
    public TaskRunner(AneFunction function, Activity activity, FREContext freContext, ReviewManager reviewManager) {
        this.kind = 6;
        this.receiver = activity;
        this.first = freContext;
        this.second = reviewManager;
    }

    /**
     * A general constructor. Callers must place objects where the target method casts them, as
     * execute does with TaskRunner(store, 3, event, transportContext) for the insert branch of
     * apply. A mismatch surfaces as ClassCastException only when the callback runs.
     */
    public TaskRunner(Object receiver, int kind, Object first, Object second) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }
}
