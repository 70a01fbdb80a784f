/*
 * Bundles several unrelated jobs behind one class, chosen by the constructor: each constructor
 * sets type and fills the untyped slots param1 to param3, and each method casts those slots to the
 * types it expects, so a method only works on an instance built by the matching constructor.
 * Upload callbacks sort HTTP results and update stored upload state; a realtime path connects when
 * listeners exist; an event path sends stored ad events in chunks through an API; a progress path
 * schedules periodic ticks per player key; a telemetry path sends at most one report per window;
 * and get builds one of two objects.
 */
package app.billboard

import ads.AdConfig
import app.billboard2.AdStateGuard
import ads.ComponentProvider
import ads.EventApi
import ads.EventStore
import ads.ProgressListener
import ads.ProgressTick
import ads.ProgressTracker
import android.content.Context
import android.os.SystemClock
import androidx.media3.common.Player
import api.ApiSettings
import callbacks.TimedCallback
import core.CoreComponent
import core.NamedScheduler
import encoders.BaseEncoder
import encoders.EncodeFailure
import encoders.ValueEncoder
import encoding.EncodingContext
import inject.ConstantSource
import inject.LazySource
import inject.ObjectSource
import installations.InstallationIds
import ir.tapsell.mediation.billboard.ad.event.Event
import ir.tapsell.mediation.billboard.ad.state.AdStateNotifier
import app.logging.Logger as AdLogger
import metrics.MethodCall
import metrics.TelemetryBatch
import metrics.TelemetryOptions
import platform.AppInstance
import realtime.ActivatedConfigs
import realtime.ConfigFetcher
import realtime.ConfigMetadata
import realtime.RealtimeConnection
import service.ServiceTask
import ads.OnboardAdsHolder as StateStore
import tasks.CallbackExecutors
import telemetry.TelemetryClient
import time.Duration
import util.Utils
import ads.component
import measure.MeasurementHost
import tasks.addListener
import ads.events
import ads.task
import core.moshi
import core.scheduleEvery
import core.taskRunner
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class DelegatingWorker : UploadResultCallback, NetworkResponseCallback, ObjectSource {
    /**
     * Set once by each constructor; only onResponse and get read it to pick a branch, while the
     * other methods depend only on what the slots hold.
     */
    @JvmField
    val type: Int
    @JvmField
    var param1: Any? = null
    @JvmField
    var param2: Any? = null
    @JvmField
    var param3: Any? = null

    /**
     * Type 12 stores the same empty list in both of the first two slots; any other type creates
     * the named scheduler and the two maps that trackPlayer uses for trackers and periodic
     * futures.
     */
    constructor(params: Int) {
        type = params
        when (params) {
            12 -> {
                param1 = Collections.EMPTY_LIST
                param2 = param1
                return
            }
            else -> {
                param1 = NamedScheduler("progress-scheduler", 1)
                param2 = LinkedHashMap<Any, Any>()
                param3 = LinkedHashMap<Any, Any>()
                return
            }
        }
    }

    constructor(param1: Any?, params: Int, param2: Any?, param3: Any?) {
        type = params
        this.param1 = param1
        this.param2 = param2
        this.param3 = param3
    }

    /**
     * Layout read by onResponse: payload in param1, app id in param2 and manager in param3, which
     * is not the order of the arguments.
     */
    constructor(manager: UploadManager, appId: String, payload: Any?, type: Int) {
        this.type = type
        this.param2 = appId
        this.param1 = payload
        this.param3 = manager
    }

    /**
     * The same listener set object is kept in param1 and handed to the RealtimeConnection, and
     * sendEventChunks checks that set before connecting.
     */
    constructor(
        e: AppInstance,
        h: InstallationIds,
        k: ConfigFetcher,
        e1: ActivatedConfigs,
        context: Context,
        params: String,
        p: ConfigMetadata,
        d: ScheduledExecutorService
    ) {
        type = 7
        val listeners = LinkedHashSet<Any>()
        this.param1 = listeners
        this.param2 = RealtimeConnection(e, h, k, e1, context, params, listeners, p, d)
        this.param3 = d
    }

    /**
     * Slot layout read by sendPendingEvents and sendEvents: store, API, then config.
     */
    constructor(h: EventStore, e: EventApi, wifi: AdConfig) {
        type = 10
        this.param1 = h
        this.param2 = e
        this.param3 = wifi
    }

    /**
     * Only sets type and leaves every slot null.
     */
    constructor(params: Int, p: Boolean) {
        type = params
    }

    /**
     * Slot layout for sendThrottledEvent: host, telemetry client, and the last-sent time, which
     * starts at -1 to mean nothing has been sent yet.
     */
    constructor(context: Context, params: MeasurementHost) {
        type = 1
        this.param3 = AtomicLong(-1L)
        val options = TelemetryOptions("measurement:api")
        this.param2 = TelemetryClient(context, TelemetryClient.defaultApi, options, ApiSettings.DEFAULT)
        this.param1 = params
    }

    /**
     * Sorts one upload result into a status, writes a status record through the service client and
     * then hands the status to the thread waiting on the reference in param2.
     */
    override fun onUploadResult(responseCode: Int, error: Throwable?, body: ByteArray?) {
        val component = param1 as WorkerComponent
        component.checkOnWorkerThread()
        val row = param3 as UploadRow
        val status: UploadStatus
        // A 304 with a null error counts as success, but a 200 that comes with an exception does
        // not.
        if ((responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null) {
            val logger = (component.host as MeasurementHost).logger
            MeasurementHost.checkInitialized(logger)
            logger.verbose.log(row.rowId, "[sgtm] Upload succeeded for row_id")
            status = UploadStatus.SUCCESS
        } else {
            val logger = (component.host as MeasurementHost).logger
            MeasurementHost.checkInitialized(logger)
            logger.error.log(row.rowId, "[sgtm] Upload failed for row_id. response, exception", responseCode, error)
            // Response codes listed in the flag are retried later instead of counted as failures.
            status = if ((ConfigFlags.backoffResponseCodes.get(null) as String).split(",")
                    .contains(responseCode.toString())
            ) {
                UploadStatus.BACKOFF
            } else {
                UploadStatus.FAILURE
            }
        }
        val statusRef = param2 as AtomicReference<UploadStatus>
        val client = (component.host as MeasurementHost).serviceClient()
        val rowId = row.rowId
        val record = UploadStatusRecord(status.code(), rowId, row.timestamp)
        client.checkOnWorkerThread()
        client.checkInitialized()
        val metadata = client.createAppMetadata(true)
        client.runOrQueue(ServiceTask(client, metadata, record, 11, false))
        val logger = (component.host as MeasurementHost).logger
        MeasurementHost.checkInitialized(logger)
        logger.verbose.log("[sgtm] Updated status for row_id", rowId, status)
        // Setting the value and calling notifyAll under the reference's monitor wakes any thread
        // waiting on it for this row; notifyAll without holding that monitor would throw
        // IllegalMonitorStateException.
        synchronized(statusRef) {
            statusRef.set(status)
            (statusRef as java.lang.Object).notifyAll()
        }
    }

    @Synchronized
    fun sendEventChunks() {
        if (!(param1 as LinkedHashSet<*>).isEmpty()) {
            (param2 as RealtimeConnection).connect(0L)
        }
    }

    @Throws(IOException::class)
    fun encode(d: Any, analytics: ByteArrayOutputStream) {
        val map = param1 as HashMap<Any, Any?>
        val context = EncodingContext(analytics, map, param2 as HashMap<Any, Any?>, param3 as ValueEncoder)
        val encoder: BaseEncoder? = map[d.javaClass] as ValueEncoder?
        if (encoder == null) {
            throw EncodeFailure("No encoder for " + d.javaClass.toString())
        }
        encoder.encode(d, context)
    }

    /**
     * Sends the stored events chunk by chunk, in order, and removes each chunk only after it was
     * sent. On the first failure that chunk and all later ones stay stored and the failure is
     * returned. Example: 650 events with a chunk size of 300 give chunks of 300, 300 and 50; if
     * the second fails, 350 events remain.
     */
    suspend fun sendPendingEvents(): Result<Unit> {
        val store = param1 as EventStore
        if (store.events.isEmpty()) {
            return Result.success(Unit)
        }
        // toList takes a snapshot, so removing sent chunks from the store does not shift the
        // chunks still being iterated.
        val chunks = store.events.toList().chunked((param3 as AdConfig).p(300, "eventRequestChunkCount"))
        chunks.forEachIndexed { index, chunk ->
            val failure = sendEvents(chunk).exceptionOrNull()
            if (failure != null) {
                return Result.failure(failure)
            }
            AdLogger.shared.trace(
                "Billboard", "Event", "A chunk of event has sent!",
                "counter" to "[" + (index + 1) + "/" + chunks.size + "]"
            )
            (param1 as EventStore).events.removeAll(chunk)
        }
        return Result.success(Unit)
    }

    /**
     * Logs per-class counts before the call and again on success, logs a failed Result, and
     * returns the API's Result as is.
     */
    suspend fun sendEvents(batch: List<Event>): Result<Unit> {
        // Counts are keyed by simple class name: two events of one class and one of another give a
        // map like {A=2, B=1}.
        val counts = batch.groupBy { it::class.simpleName }.mapValues { it.value.size }
        AdLogger.shared.debug("Billboard", "Event", "Sending events", "Count" to counts, "Events" to batch)
        val result = (param2 as EventApi).sendEvents(batch)
        if (result.isSuccess) {
            val sentCounts = batch.groupBy { it::class.simpleName }.mapValues { it.value.size }
            AdLogger.shared.debug("Billboard", "Event", "Events were successfully sent.", "Count" to sentCounts)
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            AdLogger.shared.error("Billboard", "Event", "Failure trying to send ad events.", failure)
        }
        return result
    }

    override fun onResponse(
        url: String?,
        responseCode: Int,
        error: Throwable?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        // Type 3 passes the whole response, with the payload list, to the manager's batch handler;
        // every other type treats param1 as a single queued upload.
        when (type) {
            3 -> {
                (param3 as UploadManager).handleUploadResponse(
                    true, responseCode, error, body, param2 as String, param1 as ArrayList<*>
                )
                return
            }
            else -> {
                val uploadId = (param1 as QueuedUpload).id
                val manager = param3 as UploadManager
                val appId = param2 as String
                manager.scheduler().checkOnWorkerThread()
                manager.ensureInitialized()
                // The finally block clears the uploading flag and calls finishUploading on every
                // path, including the early returns and any exception.
                try {
                    var data = body
                    if (data == null) {
                        data = ByteArray(0)
                    }
                    // Only 200 or 204 without an error deletes the stored upload; unlike
                    // onUploadResult, a 304 counts as a failure here.
                    if ((responseCode == 200 || responseCode == 204) && error == null) {
                        val store = manager.store
                        UploadManager.checkRegistered(store)
                        store.deleteUpload(uploadId)
                        manager.logger().verbose.log(
                            "Successfully uploaded batch from upload queue. appId, status", appId, responseCode
                        )
                        val monitor = manager.networkMonitor
                        UploadManager.checkRegistered(monitor)
                        // When still connected and more uploads are queued for this app, uploadApp
                        // is called instead of scheduleNextUpload.
                        if (monitor.isConnected()) {
                            val pending = manager.store
                            UploadManager.checkRegistered(pending)
                            if (pending.hasQueuedUploads(appId)) {
                                manager.uploadApp(appId)
                                return
                            }
                        }
                        manager.scheduleNextUpload()
                        return
                    }
                    val text = String(data, StandardCharsets.UTF_8)
                    // Without an error, at most the first 32 characters of the body are logged: a
                    // 100-character body logs characters 0 to 31. A null body was replaced by an
                    // empty array above.
                    val snippet = text.substring(0, Math.min(32, text.length))
                    manager.logger().warn.log(
                        appId, "Network upload failed. Will retry later. appId, status, error", responseCode,
                        if (error == null) snippet else error
                    )
                    val store = manager.store
                    UploadManager.checkRegistered(store)
                    // The upload stays stored, marked as failed, and the next upload is scheduled.
                    store.markUploadFailed(uploadId)
                    manager.scheduleNextUpload()
                } finally {
                    manager.uploading = false
                    manager.finishUploading()
                }
                return
            }
        }
    }

    /**
     * Replaces any tracking under the same AdStateNotifier key: removes the old tracker's task
     * from the scheduler and cancels its periodic future without interrupting a running tick, then
     * stores a new tracker and schedules a fresh ProgressTick using the context Duration.
     */
    fun trackPlayer(AdStateNotifier: String, context: Duration, system: Player, forceDurationMillis: ProgressListener) {
        val scheduler = param1 as NamedScheduler
        val activePlayers = param2 as MutableMap<String, ProgressTracker>
        val previous = activePlayers.remove(AdStateNotifier)
        if (previous != null) {
            scheduler.remove(previous.task)
        }
        val ticks = param3 as MutableMap<String, ScheduledFuture<*>>
        ticks.remove(AdStateNotifier)?.cancel(false)
        activePlayers[AdStateNotifier] = ProgressTracker(
            ir.melderel.referrersdk.broadcast.DispatchRunnable(system, this, forceDurationMillis, AdStateNotifier, context, 4),
            Utils.now(),
            context
        )
        ticks[AdStateNotifier] = scheduler.scheduleEvery(context, ProgressTick(this, AdStateNotifier, 1))
    }

    /**
     * Builds a new object on each call and resolves the sources in the slots each time.
     */
    override fun get(): Any {
        when (type) {
            // Type 8 builds an EventStore. Every other type builds the drawer's AdStateGuard.
            8 -> {
                val config = (param1 as LazySource).get() as AdConfig
                val moshi = ((param2 as ComponentProvider).component as CoreComponent).moshi()
                Utils.checkProvided(moshi)
                val runner = ((param3 as ComponentProvider).component as CoreComponent).taskRunner()
                return EventStore(config, moshi, runner)
            }
            else -> {
                val context = (param1 as ComponentProvider).get() as Context
                val notifier = (param2 as LazySource).get() as AdStateNotifier
                val stateStore = (param3 as ConstantSource).value as StateStore
                return AdStateGuard(context, notifier, stateStore)
            }
        }
    }

    @Synchronized
    fun sendThrottledEvent(enhancedHookType: Int, videoType: Int, screenNameIndex: Long, operation: Long) {
        // elapsedRealtime keeps counting during deep sleep and does not change when the wall clock
        // is changed.
        val currentTime = SystemClock.elapsedRealtime()
        val lastSentAt = param3 as AtomicLong
        // At most one report per 30 minutes; the callback records when it was sent.
        if (lastSentAt.get() == -1L || currentTime - lastSentAt.get() > 30 * 60 * 1000L) {
            val client = param2 as TelemetryClient
            val calls = Arrays.asList(
                MethodCall(36301, enhancedHookType, 0, screenNameIndex, operation, null, null, 0, videoType)
            )
            val task = client.log(TelemetryBatch(0, calls))
            task.addListener(CallbackExecutors.DEFAULT, TimedCallback(this, currentTime, 4))
            return
        }
    }

    companion object {
        @JvmField
        var instance: DelegatingWorker? = null
    }
}
