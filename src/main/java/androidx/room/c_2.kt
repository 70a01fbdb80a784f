/*
 * Bundles five coroutine bodies into one suspend-lambda class, and kind picks the body. Kind 0
 * sends a fresh query result to a channel for each table notification, 1 runs a list of preference
 * migrations in order, 2 awaits a delegated worker's future while a launched job runs beside it, 3
 * posts a report and wraps the HTTP outcome in a Result, and 4 or any other value downloads an
 * image and hands it to the main dispatcher. Constructors store the inputs in the untyped fields
 * first to fifth, create copies them into a fresh instance, and invoke runs that copy. Each body
 * is a state machine: label records where to resume, and saved, first, second and third carry the
 * locals that must outlive a suspension.
 */
package androidx.room

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.support.v4.media.session.b_2
import android.widget.ImageView
import androidx.fragment.app.n_2
import androidx.work.impl.WorkDatabase_Impl
import callbacks.NotifyImageFailure
import channels.Channel
import channels.ChannelIteratorImpl
import channels.SendChannel
import channels.hasNext
import channels.send
import cleanup.MigrationCleanup
import com.google.android.gms.internal.measurement.o4_2
import com.google.common.util.concurrent.ListenableFuture
import constraints.ConstraintTracking
import constraints.ConstraintsNotMetException
import continuations.SuspendBlock
import coroutines.Builders
import coroutines.Job
import coroutines.Scope
import display.ShowImage
import errors.Failures
import imageloader.CallAwait
import imageloader.NetworkImageLoader
import internals.MainDispatcherHolder
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.network.NoStandardHeaders
import ir.tapsell.mediation.sentry.model.Header1Model
import ir.tapsell.mediation.sentry.model.Header2Model
import ir.tapsell.mediation.sentry.model.SentryEventModel
import java.io.ByteArrayInputStream
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.logging.Logger
import migration.PreferencesMigration
import migration.PreferencesView
import migration.migrate
import migration.shouldMigrate
import observers.TableObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import sentry.SentryReporter
import sentry.send
import shared.ImageCallback
import shared.OpenHelperImpl
import app.core.ImageTarget
import tasks.ResultCallable
import tasks.WorkRecord
import worker.BaseWorker
import worker.WorkLogger
import worker.WorkResult

/**
 * Several suspend lambdas sharing one class; [kind] selects which body runs.
 */
class c_2 : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body, 0 on a fresh copy; a value that a body does not expect
     * reports an illegal-state failure and makes invokeSuspend return null.
     */
    @JvmField var label: Int = 0
    /**
     * Carries one local across a suspension: the notification iterator for kind 0, the migration
     * iterator for kind 1 and the future for kind 2; create also stores the lambda argument here
     * for kinds 3 and 4.
     */
    @JvmField var saved: Any? = null
    /**
     * Set once per instance, and create builds its copy through the matching constructor, so a
     * copy always runs the same body as the instance it was made from.
     */
    @JvmField val kind: Int
    /**
     * first, second and third are mutable because bodies 1 and 2 overwrite them with their own
     * locals before suspending.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    /**
     * fourth and fifth are never reassigned; note that kind 0 keeps the query callable in fifth
     * and the results channel in fourth.
     */
    @JvmField val fifth: Any?
    @JvmField val fourth: Any?

    constructor(
        database: WorkDatabase_Impl,
        observer: TableObserver,
        notifications: Channel,
        callable: ResultCallable,
        results: Channel,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        // Kind 0 takes no lambda argument of its own, so create discards the value it is given.
        kind = 0
        first = database
        second = observer
        third = notifications
        fifth = callable
        fourth = results
    }

    /**
     * General constructor that create uses for kinds 3 and 4 and that sets kind from its last
     * parameter; create casts second to a non-null String for both of those kinds.
     */
    constructor(
        first: Any?,
        second: String?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        continuation: Continuation<Any?>?,
        kind: Int
    ) : super(2, continuation) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * The data to migrate is not passed here; create supplies it as the lambda argument and stores
     * it in third.
     */
    constructor(
        migrations: List<*>,
        cleanups: ArrayList<*>,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        kind = 1
        fourth = migrations
        fifth = cleanups
    }

    /**
     * The coroutine scope is not passed here; create supplies it as the lambda argument and stores
     * it in second.
     */
    constructor(
        worker: BaseWorker,
        constraintsTracker: n_2,
        workRecord: WorkRecord,
        continuation: Continuation<Any?>?
    ) : super(2, continuation) {
        kind = 2
        third = worker
        fourth = constraintsTracker
        fifth = workRecord
    }

    /**
     * Returns a new instance with label 0 that shares the captured inputs, so one template can
     * start any number of independent runs; for example, the cleanup list of kind 1 is the same
     * list object in every copy.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> c_2(
                first as WorkDatabase_Impl,
                second as TableObserver,
                third as Channel,
                fifth as ResultCallable,
                fourth as Channel,
                continuation
            )
            1 -> {
                val copy = c_2(fourth as List<*>, fifth as ArrayList<*>, continuation)
                copy.third = value
                copy
            }
            2 -> {
                val copy = c_2(third as BaseWorker, fourth as n_2, fifth as WorkRecord, continuation)
                copy.second = value
                copy
            }
            3 -> {
                val copy = c_2(
                    first as SentryReporter,
                    second as String,
                    third as Header1Model,
                    fourth as Header2Model,
                    fifth as SentryEventModel,
                    continuation,
                    3
                )
                copy.saved = value
                copy
            }
            else -> {
                val copy = c_2(
                    first as NetworkImageLoader,
                    second as String,
                    third as ImageView,
                    fourth as ImageCallback,
                    fifth as ImageTarget,
                    continuation,
                    4
                )
                copy.saved = value
                copy
            }
        }
    }

    /**
     * Never runs this instance's own state machine; each call builds a copy and starts it with
     * Unit, returning the body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as c_2).invokeSuspend(Unit)
    }

    /**
     * On every suspension a body stores what it needs, sets label and returns COROUTINE_SUSPENDED;
     * the resumption re-enters here with the suspended call's result.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspendValue")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Registers the observer, then sends a fresh query result for every table invalidation.
                val observer = second as TableObserver
                val database = first as WorkDatabase_Impl
                // Copied into a local so that later writes to this.label inside the same call do
                // not change which resume path runs.
                val label = this.label
                lateinit var iterator: ChannelIteratorImpl
                // Registration happens only on the first entry; resumptions at labels 1 and 2 go
                // straight to the loop.
                if (label == 0) {
                    b_2.r(result)
                    val invalidationTracker = database.invalidationTracker
                    @Suppress("UNCHECKED_CAST")
                    val tableNames = observer.tables as Array<String>
                    val viewTables = invalidationTracker.c
                    // A name whose lowercase form is a key of the tracker's c map is replaced by
                    // every name in that entry, and other names pass through unchanged. Because
                    // the result is a set, two requested names that expand to the same table give
                    // one entry. For example, requesting A and B, where a maps to X and Y, yields
                    // X, Y and B.
                    val resolvedNames = buildSet {
                        for (tableName in tableNames) {
                            if (viewTables.containsKey(tableName.lowercase(Locale.US))) {
                                @Suppress("UNCHECKED_CAST")
                                addAll(viewTables[tableName.lowercase(Locale.US)]!! as Collection<String>)
                            } else {
                                add(tableName)
                            }
                        }
                    }.toTypedArray()
                    val tableIdList = ArrayList<Int>(resolvedNames.size)
                    // Every resolved name needs a lowercase key in the tracker's d map; the first
                    // missing one reports an illegal argument and the body returns null before
                    // anything is registered.
                    for (tableName in resolvedNames) {
                        val tableId = invalidationTracker.d[tableName.lowercase(Locale.US)] as Int?
                        if (tableId == null) {
                            Failures.illegalArgument("There is no table with name $tableName")
                            return null
                        }
                        tableIdList.add(tableId)
                    }
                    val tableIds = tableIdList.toIntArray()
                    val wrapper = m_2(observer, tableIds, resolvedNames)
                    // Inserts the wrapper unless the observer is already registered.
                    val previous = synchronized(invalidationTracker.j) {
                        val observerMap = invalidationTracker.j
                        val existing: Any?
                        existing = observerMap.putIfAbsent(observer, wrapper)
                        existing as m_2?
                    }
                    // The follow-up runs only when this call inserted the wrapper, so registering
                    // the same observer twice does it once; it also needs the check on the table
                    // ids to return true and the database to be open.
                    if (previous == null && invalidationTracker.i.d(*tableIds)) {
                        val trackedDatabase = invalidationTracker.a
                        if (trackedDatabase.isOpenInternal) {
                            invalidationTracker.d((trackedDatabase.openHelper as OpenHelperImpl).getWritableDatabase())
                        }
                    }
                } else if (label == 1 || label == 2) {
                    // Locals do not survive a suspension, so a resumption takes the iterator back
                    // from saved.
                    iterator = saved as ChannelIteratorImpl
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The handler and the line after the loop both call the tracker's b with the
                // observer, so it runs whether the loop ends because the channel has no more
                // elements or because waiting, querying or sending throws.
                try {
                    var hasNext: Any?
                    if (label == 1) {
                        b_2.r(result)
                        hasNext = result
                    } else {
                        if (label == 0) {
                            // Built only on the first entry, over the notification channel held in
                            // third.
                            iterator = ChannelIteratorImpl(third as Channel)
                        } else {
                            b_2.r(result)
                        }
                        // saved and label are written before the suspending call, because a
                        // resumption relies on both.
                        saved = iterator
                        this.label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    while (hasNext as Boolean) {
                        // The notification's element is discarded; each one only causes a new call
                        // to the callable, and that call's value is what reaches the results
                        // channel.
                        iterator.next()
                        val value = (fifth as ResultCallable).call()
                        val results: SendChannel = fourth as Channel
                        saved = iterator
                        this.label = 2
                        // Label 2 records that this send was in flight, so a resumption goes back
                        // to asking for the next notification.
                        if (results.send(value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        saved = iterator
                        this.label = 1
                        hasNext = iterator.hasNext(this)
                        if (hasNext === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    database.invalidationTracker.b(observer)
                    throw e
                }
                database.invalidationTracker.b(observer)
                // Reached when hasNext answers false.
                return Unit
            }
            1 -> {
                // Applies each migration that asks for it and records a cleanup step for it.
                val label = this.label
                var data: Any?
                val iterator: Iterator<*>
                val cleanups: MutableList<Any?>
                // Starting with no migration makes the first pass of the loop skip the migrate
                // step and fetch the first migration.
                var migration: PreferencesMigration? = null
                var shouldMigrate: Any? = null
                when (label) {
                    0 -> {
                        b_2.r(result)
                        // On the first entry the data comes from third, where create stored the
                        // lambda argument.
                        data = third
                        iterator = (fourth as List<*>).iterator()
                        @Suppress("UNCHECKED_CAST")
                        cleanups = fifth as ArrayList<Any?>
                    }
                    // Resuming after shouldMigrate: the migration and the data come back from
                    // first and second, and result is the migration's answer.
                    1 -> {
                        data = second
                        migration = first as PreferencesMigration
                        iterator = saved as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        cleanups = third as MutableList<Any?>
                        b_2.r(result)
                        shouldMigrate = result
                    }
                    // Resuming after migrate: result is the new data, and migration stays null, so
                    // the loop moves on to the next migration.
                    2 -> {
                        iterator = saved as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        cleanups = third as MutableList<Any?>
                        b_2.r(result)
                        data = result
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Each pass first finishes the previous migration if it asked to run, then fetches
                // the next one. With migrations A and B where only B answers true, the calls are
                // A.shouldMigrate, B.shouldMigrate and B.migrate, and B's output is returned.
                while (true) {
                    if (migration != null && shouldMigrate as Boolean) {
                        // The cleanup is added before migrate runs, so it is already in the shared
                        // list even if migrate throws.
                        cleanups.add(MigrationCleanup(migration, null, 0))
                        third = cleanups
                        saved = iterator
                        // After migrate only the iterator, the cleanup list and the result are
                        // needed, so first and second are cleared.
                        first = null
                        second = null
                        this.label = 2
                        data = migration.migrate(data, this)
                        if (data === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    if (!iterator.hasNext()) {
                        // For an empty migration list the input data is returned unchanged.
                        return data
                    }
                    migration = iterator.next() as PreferencesMigration
                    third = cleanups
                    saved = iterator
                    first = migration
                    // Saved because a resumption after shouldMigrate needs the current data to
                    // pass to migrate.
                    second = data
                    this.label = 1
                    shouldMigrate = migration.shouldMigrate(data, this)
                    if (shouldMigrate === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            2 -> {
                // Runs the delegated worker while its constraints are watched, then stops the watcher.
                val worker = third as BaseWorker
                val label = this.label
                val job: Job
                val future: ListenableFuture<*>
                val stopReason: AtomicInteger
                if (label == 0) {
                    b_2.r(result)
                    val scope = second as Scope
                    // -256 serves as the unset value: only a different value later counts as a
                    // recorded stop reason.
                    stopReason = AtomicInteger(-256)
                    // startWork is called before the job is launched, so the job is created with
                    // the future already in hand.
                    future = worker.startWork()
                    // Launches a job in the scope that create received as the lambda argument,
                    // handing it the tracker, the work record, the shared stop reason and the
                    // future.
                    job = Builders.launch(
                        scope,
                        null,
                        null,
                        e(fourth as n_2, fifth as WorkRecord, stopReason, future, null, 4),
                        3
                    )
                } else if (label == 1) {
                    // Resuming after the await: the job, future and stop reason were stored in
                    // first, saved and second before suspending.
                    job = first as Job
                    future = saved as ListenableFuture<*>
                    stopReason = second as AtomicInteger
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val workResult = try {
                    val awaited: Any?
                    if (label == 0) {
                        second = stopReason
                        saved = future
                        first = job
                        this.label = 1
                        // The value produced here, directly or on resumption, is cast to
                        // WorkResult.
                        awaited = o4_2.c(future, this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        b_2.r(result)
                        awaited = result
                    }
                    awaited as WorkResult
                } catch (e: CancellationException) {
                    // Every path in this block throws, and the inner catch cancels the job before
                    // rethrowing, so the job never outlives a failed await.
                    try {
                        WorkLogger.get().error(
                            ConstraintTracking.TAG,
                            "Delegated worker ${worker.javaClass} was cancelled",
                            e
                        )
                        val stopped = stopReason.get() != -256
                        // A cancellation turns into ConstraintsNotMetException carrying the stop
                        // reason only if the future itself was cancelled and a stop reason was
                        // recorded; otherwise the original exception is rethrown.
                        if (future.isCancelled && stopped) {
                            throw ConstraintsNotMetException(stopReason.get())
                        }
                        throw e
                    } catch (failure: Throwable) {
                        job.cancel(null)
                        throw failure
                    }
                } catch (e: Throwable) {
                    try {
                        WorkLogger.get().error(
                            ConstraintTracking.TAG,
                            "Delegated worker ${worker.javaClass} threw exception in startWork.",
                            e
                        )
                        throw e
                    } catch (failure: Throwable) {
                        job.cancel(null)
                        throw failure
                    }
                }
                // The success path also cancels the job, so it ends on every exit.
                job.cancel(null)
                return workResult
            }
            3 -> {
                // Posts a Sentry envelope and returns the outcome as a result.
                val label = this.label
                var response: Any? = null
                // Exceptions thrown while building or sending the request are captured here and
                // turned into a failed Result, not thrown to the caller.
                var failure: Throwable? = null
                if (label == 0) {
                    b_2.r(result)
                    val reporter = first as SentryReporter
                    val url = second as String
                    val header1 = third as Header1Model
                    val header2 = fourth as Header2Model
                    val event = fifth as SentryEventModel
                    try {
                        val client = reporter.client
                        // trimIndent drops the blank first and last lines and the shared leading
                        // spaces, so the body is header1, header2 and the event, one per line, as
                        // long as the JSON itself has no line breaks.
                        val body = ("\n                        "
                                + reporter.header1Adapter.toJson(header1) + "\n                        "
                                + reporter.header2Adapter.toJson(header2) + "\n                        "
                                + reporter.eventAdapter.toJson(event) + "\n                    ")
                            .trimIndent()
                            .toRequestBody("application/x-sentry-envelope".toMediaTypeOrNull())
                        this.label = 1
                        response = client.send(url, body, this)
                        if (response === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else if (label == 1) {
                    // Resuming after send: anything thrown while reading the result is captured as
                    // a failure too.
                    try {
                        b_2.r(result)
                        response = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val outcome: Any? = if (failure != null) {
                    Result.failure<Unit>(failure)
                } else {
                    try {
                        val httpResponse = response as Response<*>
                        // A response outside the 2xx range becomes a failure whose message holds
                        // the code and reason, for example a 503 gives "Error sending sentry
                        // report: 503 - Service Unavailable".
                        if (!httpResponse.isSuccessful) {
                            throw TapsellException(
                                "Error sending sentry report: " + httpResponse.code() + " - " + httpResponse.message()
                            )
                        }
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure<Unit>(e)
                    }
                }
                // For building, sending and response errors the caller gets a Result, not an
                // exception.
                return outcome
            }
            else -> {
                // Downloads an image and shows it as a GIF or bitmap on the main thread, or reports the failure.
                val loader = first as NetworkImageLoader
                // Map of in-flight calls keyed by URL, shared with the loader.
                val pendingCalls = loader.pendingCalls
                val url = second as String
                val label = this.label
                val fetched: Any?
                when (label) {
                    0 -> {
                        b_2.r(result)
                        val call = loader.client.newCall(
                            Request.Builder()
                                .url(url)
                                .tag(NoStandardHeaders::class.java, NoStandardHeaders())
                                .build()
                        )
                        // The call is recorded under its URL before awaiting and removed at the
                        // end of every path that returns Unit, so it is listed only while the load
                        // is in progress.
                        pendingCalls.put(url, call)
                        this.label = 1
                        fetched = CallAwait.await(call, this)
                        if (fetched === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resuming after the await: result is the Result that comes from awaiting the
                    // call.
                    1 -> {
                        b_2.r(result)
                        fetched = result
                    }
                    // Labels 2, 3 and 4 resume after the main-dispatcher step, so only the map
                    // cleanup is left.
                    2, 3, 4 -> {
                        b_2.r(result)
                        pendingCalls.remove(url)
                        return Unit
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val imageView = third as ImageView
                val callback = fourth as ImageCallback
                val target = fifth as ImageTarget
                val failure = (fetched as Result<*>).exceptionOrNull()
                if (failure != null) {
                    Logger.shared.error("Utils", "Unable to fetch image from network.", failure, Pair("Url", url))
                    // Nothing is needed after the main-dispatcher step, so saved is cleared before
                    // switching.
                    saved = null
                    this.label = 4
                    if (Builders.withContext(
                            MainDispatcherHolder.dispatcher,
                            NotifyImageFailure(target, failure, null),
                            this
                        ) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    val body = (fetched as Result<*>).getOrNull() as ResponseBody
                    Logger.shared.debug("Utils", "Image loaded from network successfully.", Pair("Url", url))
                    // The whole body is read into memory before switching to the main dispatcher.
                    val bytes = body.bytes()
                    // The bytes go first to the constructor in the gif package; any exception from
                    // it falls back to bitmap decoding.
                    val gif = try {
                        pl.droidsonroids.gif.c_2(bytes)
                    } catch (e: Throwable) {
                        null
                    }
                    if (gif == null) {
                        // decodeStream returns null for data it cannot decode, and that null is
                        // passed on to ShowImage unchanged.
                        val bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(bytes))
                        saved = null
                        // Bitmap and gif paths use labels 3 and 2, but both resume to the same
                        // cleanup.
                        this.label = 3
                        if (Builders.withContext(
                                MainDispatcherHolder.dispatcher,
                                ShowImage(imageView, bitmap, callback, null, 2),
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        saved = null
                        this.label = 2
                        if (Builders.withContext(
                                MainDispatcherHolder.dispatcher,
                                ShowImage(imageView, gif, callback, null, 1),
                                this
                            ) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Reached when the main-dispatcher step finished without suspending; it does the
                // same cleanup as labels 2 to 4.
                pendingCalls.remove(url)
                return Unit
            }
        }
    }
}
