/*
 * Runs sixteen suspend bodies from a single continuation class, and the mode fixed at construction
 * chooses which one runs. Each call to invoke goes through create to build a fresh instance, then
 * starts invokeSuspend with label 0. Before each suspending call, a body sets label and returns
 * COROUTINE_SUSPENDED if the callee suspends. The resume then re-enters invokeSuspend with the
 * callee's result and jumps past that call. Receiver and argument carry each body's inputs, and
 * some bodies also use receiver to keep a local across a suspension.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.session

import android.content.Context
import android.net.Uri
import android.support.v4.media.session.b_2
import android.util.Log
import billboard.AppConfig
import billboard.BillboardConfigRepository
import callbacks.ControllerCallback
import channelflows.ChannelFlow
import channelflows.ChannelFlowOperator
import channels.ProducerScope
import channels.ReceiveChannel
import closing.AwaitClose
import collections.EmptyMap
import com.google.android.gms.internal.measurement.o4_2
import concurrency.ChannelConsumer
import constraints.ConstraintsMet
import constraints.ConstraintsNotMet
import constraints.NetworkRequestConstraintController
import constraints.NetworkRequestConstraintTag
import controllers.ConstraintController
import controllers.TrackerListener
import coroutines.CoroutineScope
import coroutines.CoroutineUtils
import datastore.Data
import datastore.DataStore
import datastore.DataStoreImpl
import datastore.InitializerApi
import datastore.WriteScope
import dependencies.SessionsDependencies
import flows.FlowCollector
import flows.FlowOperators
import functions.Function1
import functions.SuspendFunction2
import kotlin.coroutines.intrinsics.CoroutineSingletons
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.sdk.p0_2
import app.coroutines2.SuspendLambdaN
import lifecycle.SessionLifecycleClient
import measurement.MeasurementApi
import preferences.PreferencesKey
import preferences.PreferencesMap
import preferences.UpdateDataLambda
import retrofit2.Response
import settings.SettingsCache
import storage.JavaDataStorage
import trackers.ConstraintTrackerTag
import errors.ErrorReporter
import work.Logger
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * Several suspend lambda bodies sharing one class; [mode] selects the body that runs.
 */
class SessionSuspendLambda : SuspendLambdaN, SuspendFunction2 {
    /**
     * State-machine position: 0 means the body has not started, and 1 (or 2 in mode 9) means it is
     * resuming after that suspending call. Any other value reports "call to 'resume' before
     * 'invoke'" and returns null. It must be set before each suspending call, because the resume
     * only sees this field.
     */
    var label: Int = 0
    /**
     * Never changes after construction, and every branch of create passes the same mode on to the
     * new instance, so a copy always runs the same body as its source.
     */
    val mode: Int
    /**
     * Depending on mode, holds the first constructor input (modes 0, 1, 2, 5, 7, 10, 11) or the
     * value handed to create (modes 4, 6, 8, 12, 13, 14, 15). Modes 3 and 9 also use it to keep a
     * local across a suspension.
     */
    var receiver: Any? = null
    /**
     * Second captured input, set once by a constructor and only read afterwards; each mode casts
     * it to the type that mode expects.
     */
    val argument: Any?

    constructor(transform: SuspendFunction2, data: Data, completion: Continuation<*>?) : super(2, completion) {
        // Mode 7's own constructor stores the transform as receiver and the Data as argument;
        // create rebuilds mode 7 through this same constructor.
        mode = 7
        receiver = transform
        argument = data
    }

    /**
     * Copies the captured inputs into a new instance so each run starts at label 0 with its own
     * state. Modes 4, 6, 8, 12, 13, 14 and the last branch also store value as receiver; for
     * example, mode 4 later casts it to the ProducerScope it sends constraint states into. The
     * other modes ignore value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (mode) {
            0 -> SessionSuspendLambda(receiver as SessionsRepository, argument as String, completion, 0)
            1 -> SessionSuspendLambda(receiver as SessionLifecycleClient, argument as ArrayList<*>, completion, 1)
            2 -> SessionSuspendLambda(receiver as NetworkRequestConstraintController, argument as ProducerScope, completion, 2)
            3 -> SessionSuspendLambda(argument as SettingsCache, completion, 3)
            4 -> {
                val lambda = SessionSuspendLambda(argument as ConstraintController, completion, 4)
                lambda.receiver = value
                lambda
            }
            5 -> SessionSuspendLambda(receiver as MeasurementApi, argument as Uri, completion, 5)
            6 -> {
                val lambda = SessionSuspendLambda(argument as List<*>, completion, 6)
                lambda.receiver = value
                lambda
            }
            7 -> SessionSuspendLambda(receiver as SuspendFunction2, argument as Data, completion)
            8 -> {
                val lambda = SessionSuspendLambda(argument as DataStoreImpl, completion, 8)
                lambda.receiver = value
                lambda
            }
            9 -> SessionSuspendLambda(argument as ChannelConsumer, completion, 9)
            10 -> SessionSuspendLambda(receiver as JavaDataStorage, argument as Function1, completion, 10)
            11 -> SessionSuspendLambda(receiver as JavaDataStorage, argument as PreferencesKey, completion, 11)
            12 -> {
                val lambda = SessionSuspendLambda(argument as BillboardConfigRepository, completion, 12)
                lambda.receiver = value
                lambda
            }
            13 -> {
                val lambda = SessionSuspendLambda(argument as ChannelFlow, completion, 13)
                lambda.receiver = value
                lambda
            }
            14 -> {
                val lambda = SessionSuspendLambda(argument as ChannelFlowOperator, completion, 14)
                lambda.receiver = value
                lambda
            }
            else -> {
                val lambda = SessionSuspendLambda(argument as FlowCollector, completion, 15)
                lambda.receiver = value
                lambda
            }
        }
    }

    /**
     * p2 must be the caller's Continuation, since it becomes the completion of the new instance.
     * The fresh copy starts with Unit as its result, so the instance that invoke is called on is
     * never itself advanced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val create = create(p1, p2 as Continuation<*>) as SessionSuspendLambda
        val unit: Unit = Unit
        return create.invokeSuspend(unit)
    }

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("invokeSuspendValue")
    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                // Mode 0 stores a session id through the repository's data store. An IOException,
                // whether thrown while starting the update or met on resume, is caught and only
                // logged as a warning, so the caller still gets Unit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var failure: IOException? = null
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        b_2.r(result)
                    } catch (e: IOException) {
                        failure = e
                    }
                } else {
                    b_2.r(result)
                    try {
                        val context: Context = (receiver as SessionsRepository).context
                        // The DataStore comes from the repository's delegate, resolved against the
                        // app context with the first entry of the companion's property list.
                        val dataStore = SessionsRepository.dataStoreDelegate.getValue(
                            context,
                            SessionsRepositoryCompanion.properties[0]
                        ) as DataStore
                        val sessionId = argument as String
                        // The id is wrapped twice: first in a PreferencesUpdateLambda of mode 0,
                        // then in an UpdateDataLambda of mode 1, which is the form updateData
                        // accepts here.
                        val update = PreferencesUpdateLambda(sessionId, null, 0)
                        label = 1
                        if (dataStore.updateData(UpdateDataLambda(update, null, 1), this) === suspended) {
                            return suspended
                        }
                    } catch (e: IOException) {
                        failure = e
                    }
                }
                if (failure != null) {
                    Log.w("FirebaseSessionsRepo", "Failed to update session Id: $failure")
                }
                return Unit
            }
            1 -> {
                // Mode 1 suspends to fetch the registered subscribers from the
                // SessionsDependencies singleton. On resume, the map arrives as result and is
                // handled by the same code as a direct return.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(value)
                } else {
                    b_2.r(value)
                    val dependencies = SessionsDependencies.INSTANCE
                    label = 1
                    value = dependencies.getRegisteredSubscribers(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val subscribers = value as Map<*, *>
                // An empty map means no dependent SDK registered, so only a debug line is written
                // and the body returns Unit.
                if (subscribers.isEmpty()) {
                    Log.d(
                        "SessionLifecycleClient",
                        "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent."
                    )
                } else {
                    val collection = subscribers.values
                    if (!collection.isEmpty()) {
                        val iterator = collection.iterator()
                        if (iterator.hasNext()) {
                            iterator.next()
                            androidx.media3.common.x_2.c()
                            return null
                        }
                    }
                    Log.d(
                        "SessionLifecycleClient",
                        "Data Collection is disabled for all subscribers. Skipping this Event"
                    )
                }
                return Unit
            }
            2 -> {
                // Mode 2 is a fallback timer: it suspends for 1000 ms and, if still running,
                // pushes a ConstraintsNotMet state into the producer scope.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    label = 1
                    if (CoroutineUtils.delay(1000L, this) === suspended) {
                        return suspended
                    }
                }
                Logger.get().debug(
                    NetworkRequestConstraintTag.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (argument as ProducerScope).trySend(ConstraintsNotMet(7))
                return Unit
            }
            3 -> {
                // Mode 3 takes the first snapshot of the settings data store and hands the cache a
                // new PreferencesMap built over a LinkedHashMap copy of its entries.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                val cache: SettingsCache
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    cache = receiver as SettingsCache
                    b_2.r(value)
                } else {
                    b_2.r(value)
                    cache = argument as SettingsCache
                    val data = cache.dataStore.data
                    // The cache is saved in receiver because locals do not survive the suspension
                    // in first(); the resume branch reads it back from there.
                    receiver = cache
                    label = 1
                    val first = FlowOperators.first(data, this)
                    if (first === suspended) {
                        return suspended
                    }
                    value = first
                }
                val map = (value as PreferencesMap).asMap()
                val copy = LinkedHashMap(map)
                SettingsCache.updateSessionConfigs(cache, PreferencesMap(copy, true))
                return Unit
            }
            4 -> {
                // Mode 4 registers a listener on the controller's tracker and reports the current
                // state, then stays suspended in awaitClose until the producer scope closes.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val scope = receiver as ProducerScope
                    val controller = argument as ConstraintController
                    val listener = TrackerListener(controller, scope)
                    val tracker = controller.tracker
                    // Adding the listener, starting the tracker and reading its current state all
                    // happen under the tracker lock, so a concurrent listener cannot see a
                    // half-started tracker.
                    synchronized(tracker.lock) {
                        if (tracker.listeners.add(listener)) {
                            // Only the first listener triggers readSystemState and startTracking.
                            // With an empty set, the first add makes size 1 and starts tracking; a
                            // second add makes size 2 and skips that step, but that listener still
                            // gets the current state below.
                            if (tracker.listeners.size == 1) {
                                tracker.currentState = tracker.readSystemState()
                                Logger.get().debug(
                                    ConstraintTrackerTag.TAG,
                                    tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                                )
                                tracker.startTracking()
                            }
                            // A constrained state becomes ConstraintsNotMet carrying the
                            // controller's reason; otherwise the shared ConstraintsMet instance is
                            // sent. When add returns false because the listener is already
                            // present, nothing is sent.
                            val state = if (controller.isConstrained(tracker.currentState)) {
                                val reason = controller.reason()
                                ConstraintsNotMet(reason)
                            } else {
                                ConstraintsMet.INSTANCE
                            }
                            scope.trySend(state)
                        }
                    }
                    val callbackController = argument as ConstraintController
                    // The callback passed to awaitClose holds the same controller and listener,
                    // and awaitClose calls it when the scope closes.
                    val callback = ControllerCallback(callbackController, 3, listener)
                    label = 1
                    if (AwaitClose.awaitClose(scope, callback, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            5 -> {
                // Mode 5 suspends on register with the captured Uri on the MeasurementApi's
                // manager and returns Unit once that call completes.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val manager = (receiver as MeasurementApi).manager
                    val uri = argument as Uri
                    label = 1
                    if (manager.register(uri, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            6 -> {
                // Mode 6 passes the captured list together with the InitializerApi from create to
                // o4_2.a, and finishes with Unit when that call returns.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val api = receiver as InitializerApi
                    val migrations = argument as List<*>
                    label = 1
                    if (o4_2.a(migrations, api, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            7 -> {
                // Mode 7 applies the transform to the Data's current value and returns whatever
                // the transform returns. A suspension marker from the transform is passed straight
                // up, and on resume the transform's result becomes this body's result.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label == 1) {
                        b_2.r(value)
                    } else {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    b_2.r(value)
                    val transform = receiver as SuspendFunction2
                    val current = (argument as Data).value
                    label = 1
                    value = transform.invoke(current, this)
                    if (value === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            8 -> {
                // Mode 8 runs DataStoreImpl.runUpdate for the captured store with the WriteScope
                // given to create, then returns Unit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val scope = receiver as WriteScope
                    val store = argument as DataStoreImpl
                    label = 1
                    if (DataStoreImpl.runUpdate(store, scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            9 -> {
                // Mode 9 consumes elements from a channel while an AtomicInteger counter on the
                // consumer stays positive. Each element is handled by the consumer's block before
                // the counter is decremented.
                val consumer = argument as ChannelConsumer
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        b_2.r(result)
                    } else {
                        // On resume at label 1, result is the element just received. The block was
                        // saved in receiver before receive suspended and is restored from there.
                        // receiver is cleared before the block runs, so the element's handler is
                        // not kept alive during that call.
                        val block = receiver as SessionSuspendLambda
                        b_2.r(result)
                        receiver = null
                        label = 2
                        if (block.invoke(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // After a resumed element has been handled, the decrement decides whether to
                    // stop. If it reaches zero the body returns Unit; otherwise control falls into
                    // the loop for the next element.
                    if (((consumer.counter as p0_2).b as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    b_2.r(result)
                    // On first entry the counter is only read, not decremented, because it counts
                    // elements still to be handled. A value of zero or below fails the check and
                    // returns null.
                    if (((consumer.counter as p0_2).b as AtomicInteger).get() <= 0) {
                        ErrorReporter.fail("Check failed.")
                        return null
                    }
                }
                // Receive and handle one element per remaining count until it reaches zero.
                do {
                    // Cancellation is checked before every receive, so a cancelled consumer scope
                    // ends the loop by throwing instead of waiting on the channel.
                    CoroutineUtils.ensureActive((consumer.scope as CoroutineScope).coroutineContext)
                    val block = consumer.block as SessionSuspendLambda
                    val channel = consumer.channel as ReceiveChannel
                    receiver = block
                    label = 1
                    val element = channel.receive(this)
                    if (element === suspended) {
                        return suspended
                    }
                    receiver = null
                    label = 2
                    if (block.invoke(element, this) === suspended) {
                        return suspended
                    }
                } while (((consumer.counter as p0_2).b as AtomicInteger).decrementAndGet() != 0)
                return Unit
            }
            10 -> {
                // Mode 10 runs an edit of the preferences store. The inEdit flag marks an edit in
                // progress; it is read from the storage in receiver on every entry, because locals
                // are lost across the suspension.
                val storage = receiver as JavaDataStorage
                val inEdit = storage.inEdit
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        b_2.r(value)
                    } catch (e: Throwable) {
                        inEdit.set(false)
                        throw e
                    }
                } else {
                    b_2.r(value)
                    val current = inEdit.get()
                    val editing = true
                    // If inEdit is already true, this edit was started from inside another edit's
                    // callback. The error is reported and null returned, and the flag is left set
                    // for the outer edit.
                    if (current == editing) {
                        ErrorReporter.fail(
                            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                        )
                        return null
                    }
                    inEdit.set(editing)
                    try {
                        val dataStore = storage.dataStore
                        val transform = argument as Function1
                        // The caller's transform is wrapped in a PreferencesUpdateLambda of mode 4
                        // and then an UpdateDataLambda, the same wrapping mode 0 uses for the
                        // session id.
                        val update = PreferencesUpdateLambda(transform, null, 4)
                        label = 1
                        value = dataStore.updateData(UpdateDataLambda(update, null, 1), this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        // Every exit path clears inEdit: a throw while starting, a throw on
                        // resume, a failed cast and normal return. If it stayed true, every later
                        // edit would be refused as nested.
                        inEdit.set(false)
                        throw e
                    }
                }
                // The cast sits inside try so that a wrong result type also clears the flag before
                // the exception propagates.
                val preferences = try {
                    value as PreferencesMap
                } catch (e: Throwable) {
                    inEdit.set(false)
                    throw e
                }
                inEdit.set(false)
                return preferences
            }
            11 -> {
                // Mode 11 reads one stored value: it takes the first snapshot, or null if the data
                // flow completes without emitting, and looks up the captured key.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(value)
                } else {
                    b_2.r(value)
                    val data = (receiver as JavaDataStorage).dataStore.data
                    label = 1
                    value = FlowOperators.firstOrNull(data, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val preferences = value as PreferencesMap?
                if (preferences != null) {
                    val stored = preferences.get(argument as PreferencesKey)
                    if (stored != null) {
                        return stored
                    }
                }
                // Both an empty flow and a missing key give -1L. For example, a snapshot without
                // the key returns -1L, while a stored value of 42 is returned as it is.
                return -1L
            }
            12 -> {
                // Mode 12 fetches the config map for the configured application id and always
                // wraps the outcome in a Result. Exceptions from the call, from the resume or from
                // checking the response end up as Result.failure instead of being thrown to the
                // caller.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                var value = result
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        b_2.r(value)
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    b_2.r(value)
                    val repository = argument as BillboardConfigRepository
                    try {
                        val api = repository.api
                        val applicationId = AppConfig.applicationId
                        label = 1
                        value = api.fetchConfig(applicationId, this)
                        if (value === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                val outcome: Result<Any> = if (failure != null) {
                    Result.failure(failure)
                } else {
                    try {
                        val response = value as Response<*>
                        // A non-successful HTTP response becomes a failure whose message joins the
                        // code and message. For example, a 404 with "Not Found" yields "Error
                        // fetching billboard config: 404 - Not Found".
                        if (!response.isSuccessful) {
                            val message = "Error fetching billboard config: " + response.code() + " - " +
                                response.message()
                            throw TapsellException(message)
                        }
                        // A successful response with a null body becomes the empty map. A body
                        // that is not a Map fails the cast, and the catch below turns that into a
                        // failure.
                        val config: Any = response.body() as Map<*, *>? ?: EmptyMap.INSTANCE
                        Result.success(config)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                return outcome
            }
            13 -> {
                // Mode 13 collects the captured ChannelFlow into the ProducerScope passed to
                // create, and returns Unit once collection finishes.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val scope = receiver as ProducerScope
                    val flow = argument as ChannelFlow
                    label = 1
                    if (flow.collectTo(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            14 -> {
                // Mode 14 collects the operator's upstream flow into the FlowCollector passed to
                // create. It returns the suspension marker while collection is pending and Unit
                // once it ends.
                var value: Any? = Unit
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label == 1) {
                        b_2.r(result)
                    } else {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    b_2.r(result)
                    val collector = receiver as FlowCollector
                    val operator = argument as ChannelFlowOperator
                    label = 1
                    val outcome = operator.upstream.collect(collector, this)
                    if ((if (outcome !== suspended) value else outcome) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            else -> {
                // The last mode emits the value passed to create into the captured FlowCollector,
                // suspending if emit suspends, and returns Unit afterwards.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        ErrorReporter.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    b_2.r(result)
                } else {
                    b_2.r(result)
                    val value = receiver
                    val collector = argument as FlowCollector
                    label = 1
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Leaves receiver null. The modes built through this constructor either set receiver in create
     * or never read it before storing into it.
     */
    constructor(value: Any?, completion: Continuation<*>?, mode: Int) : super(2, completion) {
        this.mode = mode
        argument = value
    }

    /**
     * Captures both inputs, first as receiver and second as argument, for the modes that carry an
     * owner object along with its parameter.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<*>?, mode: Int) : super(2, completion) {
        this.mode = mode
        receiver = first
        argument = second
    }
}
