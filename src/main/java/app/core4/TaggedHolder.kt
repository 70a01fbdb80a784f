/*
 * Packs many unrelated jobs into one object whose integer kind fixes what the two untyped slots
 * first and second hold. Each constructor picks a kind and fills the slots, and each method then
 * casts the slots to the types its role expects. Calling a method that belongs to another kind
 * fails with a ClassCastException. Several roles pair a payload in first with a lock object or
 * flag in second, and they synchronize on second around any access to first. The roles cover a
 * recycler record store, lookup of transport backends from metadata, parsing of stream tables,
 * token registry access, colour gradients, dependency providers and task continuations.
 */
package app.core4

import dagger.internal.InstanceFactory

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.os.Bundle
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseIntArray
import androidx.emoji2.text.b0_2
import androidx.emoji2.text.p_2
import androidx.emoji2.text.y_2
import androidx.emoji2.text.z_2
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.work.impl.WorkDatabase_Impl
import anim.HolderInfo
import bytes.ByteQueue
import bytes.ByteSequence
import bytes.SequenceOptions
import callbacks.FailureCallback
import checks.Checks
import collection.IndexedMap
import collection.LongKeyedArray
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.y0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import common.StartStopToken
import common.TaggedAdapter
import common.createService
import config.CachedConfig
import config.ModuleHolder
import config.NotifierModule
import data.ConfigStore
import data.DataModule
import data.DataSource
import data.SdkApi
import app.core2.RemoteFetchCoroutine
import errors.StatusException
import extract.ExtractorSink
import extract.MediaExtractor
import extractor.PayloadReader
import extractor.ProgramMapReader
import extractor.TableSectionReader
import extractor.TrackIdSource
import extractor.TransportStreamExtractor
import failures.Throwing
import features.ApiFeature
import featureset.ClientFeatures
import inject.Factory
import inject.Provider
import ir.tapsell.sdk.n0_2
import json.JsonStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import links.ApiHost
import links.ModuleRef
import measure.EventInterceptor
import measure.MeasurementHost
import modules.ConfigStoreProvider
import net.ConfigSync
import net.DataProvider
import net.RemoteDataSource
import net.RequestExecutor
import net.ResponseParser
import play.ApiClient
import play.ClientCall
import play.ClientHandle
import play.TaskErrors
import recycler.InfoRecord
import recycler.ItemHolder
import registry.RegisteredEntry
import state.StateStore
import state.StateTracker
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskContinuation
import tasks.TaskImpl
import tasks.TaskSource
import tasks.TaskUtil
import tokens.TokenRegistry
import tracking.TaskTracker
import widget.CompatEditText
import work.EntityWriter
import work.GenerationalId
import work.StartStopTokenStore
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Multi-purpose holder; [kind] selects which role the two slots [first] and [second] play.
 */
class TaggedHolder : p_2, TaskContinuation, PayloadReader, Factory, StartStopTokenStore, n0_2,
    CompletionListener, EventInterceptor {

    /**
     * Fixed at construction. get() branches on it; the other methods rely on the caller having
     * built the matching kind.
     */
    @JvmField
    val kind: Int

    /**
     * Primary slot. Its type depends on kind; for example it is an IndexedMap for kind 17 and a
     * TokenRegistry for kind 1.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot. It often holds the companion of first: a lock object, a flag, a lazily built
     * cache or a parallel array.
     */
    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 15 and 16 through 28 get preset containers. Kind 19 leaves both slots null. Kind
        // 23 fills only second. Every kind not listed gets two HashMaps, which is the shape
        // valuesNamed expects.
        when (kind) {
            15 -> {
                // The DataOutputStream in second writes into the same 512-byte-initial buffer held
                // in first, so bytes written through second can be read back from first.
                val stream = ByteArrayOutputStream(512)
                first = stream
                second = DataOutputStream(stream)
            }
            16 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            17 -> {
                first = IndexedMap()
                second = LongKeyedArray()
            }
            19 -> {
            }
            23 -> second = ArrayDeque<Any?>()
            27 -> {
                // Both maps are wrapped for synchronization because failPending locks on each map
                // while it copies it.
                first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            28 -> {
                val availability = GoogleApiAvailability.getInstance()
                first = SparseIntArray()
                second = availability
            }
            else -> {
                first = HashMap<Any?, Any?>()
                second = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Takes the value for second before the value for first. The Boolean is not stored.
     */
    constructor(secondValue: Any?, kind: Int, firstValue: Any?, marker: Boolean) {
        this.kind = kind
        this.second = secondValue
        this.first = firstValue
    }

    /**
     * Builds the SdkApi service from the base URL stored under "apiBaseUrl", or from the built-in
     * default when that key is absent. The host goes into first.
     */
    constructor(host: ApiHost?, configStore: ConfigStore, moshi: ir.tapsell.mediation.core.moshi.a_2, adapter: TaggedAdapter) {
        this.kind = 8
        this.first = host
        this.second = adapter.createService(
            configStore.getString("apiBaseUrl", "https://sdk.tapsell.ir/"),
            SdkApi::class.java,
            moshi
        ) as SdkApi
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        // For kind 9 the null in second is explicit. backendFactory uses a null second to know
        // that it must still read the metadata.
        when (kind) {
            9 -> {
                second = null
                first = context
            }
            else -> first = context
        }
    }

    constructor(database: WorkDatabase_Impl) {
        this.kind = 12
        this.first = database
        // Keeps the database together with an EntityWriter built on it. The writer is given mode
        // argument 3.
        this.second = EntityWriter(database, 3)
    }

    constructor(firstValue: Any?, kind: Int, secondValue: Any?) {
        this.kind = kind
        this.first = firstValue
        this.second = secondValue
    }

    constructor(registry: TokenRegistry?) {
        this.kind = 1
        this.first = registry
        // A fresh private object that serves only as the monitor for contains, remove, removeAll
        // and tokenFor.
        this.second = Any()
    }

    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.kind = 26
        // Builds parallel colour and position arrays sized by colors. positions must be at least
        // as long, and any element that is not an Int or a Float fails its cast.
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        this.kind = 26
        first = intArrayOf(startColor, endColor)
        // Two colours are spread evenly: the start colour at 0 and the end colour at 1.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 26
        first = intArrayOf(startColor, centerColor, endColor)
        // Three colours sit at 0, 0.5 and 1, so the centre colour lands at the midpoint.
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(editText: CompatEditText) {
        this.kind = 0
        this.first = editText
        val watcher = SpanTextWatcher(editText)
        this.second = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared factory once for all instances. The inner
        // check stops two threads from both creating it.
        if (SpanEditableFactory.instance == null) {
            val lock = SpanEditableFactory.lock
            synchronized(lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        // Looks up the platform class without initializing it. If the lookup
                        // fails, watcherClass stays unset and the factory is still published.
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // Ignored when the platform class is missing.
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // Runs on every construction, so each edit text gets the shared factory even when the
        // factory already existed.
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    constructor(extractor: TransportStreamExtractor?) {
        this.kind = 7
        this.second = extractor
        // A 4-byte scratch buffer that consume reuses for each program entry.
        this.first = ParsableBitArray(ByteArray(4))
    }

    constructor(loader: androidx.media3.common.x_2?) {
        this.kind = 4
        this.first = loader
        // Starts false. createExtractor sets it once the extension class turns out to be missing,
        // so the lookup is not retried.
        this.second = AtomicBoolean(false)
    }

    override fun a(text: CharSequence, start: Int, end: Int, glyph: y_2): Boolean {
        // When bit 4 of glyph.c is set, no span is added, but true is still returned.
        if ((glyph.c and 4) > 0) {
            return true
        }
        if (first as b0_2? == null) {
            // Created on the first matched glyph only. Spannable input is wrapped directly; any
            // other text is copied into a SpannableString first. Until then getResult returns
            // null.
            first = b0_2(if (text is Spannable) text else SpannableString(text))
        }
        val span = z_2(glyph)
        (first as b0_2).setSpan(span, start, end, 33)
        return true
    }

    override fun consume(array: ParsableByteArray) {
        val extractor = second as TransportStreamExtractor
        val readers = extractor.sectionReaders
        val bits = first as ParsableBitArray
        // Parses an MPEG-TS program association section. It proceeds only when the table id is 0
        // and the section-syntax bit (0x80) is set. The 6 skipped bytes are the rest of the header
        // before the program loop.
        if (array.readUnsignedByte() == 0 && (array.readUnsignedByte() and 0x80) != 0) {
            array.skipBytes(6)
            // Each program entry takes 4 bytes. For example, 12 remaining bytes give 3 entries.
            val count = array.bytesLeft() / 4
            for (index in 0 until count) {
                array.readBytes(bits, 4)
                // An entry is a 16-bit program number, 3 reserved bits and a 13-bit PID.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                // Program number 0 carries a network PID rather than a program map, so its 13 bits
                // are skipped.
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // A PID is registered only once, so repeated tables do not add readers or
                    // raise remainingPmtCount again.
                    if (readers.get(pid) == null) {
                        readers.put(pid, TableSectionReader(ProgramMapReader(extractor, pid)))
                        extractor.remainingPmtCount++
                    }
                }
            }
            // Unless the extractor's mode is 2, the PID 0 entry is dropped after the first table
            // has been parsed.
            if (extractor.mode != 2) {
                readers.remove(0)
            }
        }
    }

    override fun initialize(adjuster: TimestampAdjuster, output: ExtractorSink, idSource: TrackIdSource) {
    }

    override fun then(task: PendingTask): Any? {
        val client = first as ApiClient
        val executor = second as Executor
        // On success, the handle from the earlier task starts a follow-up call. A failed earlier
        // task is passed through by TaskErrors.propagate.
        if (task.isSuccessful()) {
            val handle = task.getResult() as ClientHandle
            val failed: TaskImpl = synchronized(client.lock) {
                // The disposed check and the call start happen under client.lock, so dispose
                // cannot slip in between them. The return inside the lock exits then() directly
                // with the chained task.
                if (!client.disposed) {
                    val builder = androidx.fragment.app.a_2()
                    builder.d = true
                    builder.e = arrayOf<ApiFeature>(ClientFeatures.base)
                    builder.b = 29822
                    builder.c = ClientCall(client, 2)
                    return client.execute(0, builder.a()).continueWithTask(executor, TaggedAdapter(handle, 20))
                }
                // If the client was already disposed, the handle is released and a task that has
                // failed with IllegalStateException is returned instead.
                handle.release()
                TaskUtil.forException(IllegalStateException("dispose() called"))
            }
            return failed
        }
        return TaskErrors.propagate(task)
    }

    fun addPostInfo(holder: ItemHolder, info: HolderInfo?) {
        val records = first as IndexedMap
        // Reuses an existing record or takes one from the pool. Bit 8 marks that post info is
        // present; popInfo reads it back with flag 8.
        var record = records.getOrDefault(holder, null) as InfoRecord?
        if (record == null) {
            record = InfoRecord.obtain()
            records.put(holder, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    override fun contains(id: GenerationalId?): Boolean {
        val found: Boolean
        // Locks on the monitor from the TokenRegistry constructor, which remove, removeAll and
        // tokenFor also use.
        synchronized(second as Any) {
            found = ((first as TokenRegistry).entries as LinkedHashMap<*, *>).containsKey(id)
        }
        return found
    }

    fun backendFactory(name: String?): CctBackendFactory? {
        // On the first call, the service metadata is parsed into a name-to-class map and cached in
        // second. The map is cached even when it is empty, so later calls never read the metadata
        // again.
        if (second == null) {
            val context = first as Context
            val bundle: BaseBundle? = try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                null
            }
            val map: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.EMPTY_MAP
            } else {
                val backends = HashMap<String, String>()
                // Each key "backend:<class>" maps every name in its comma-separated value to
                // <class>, with names trimmed. For example, "backend:a.B" = "x, y" yields x→a.B
                // and y→a.B. substring(8) strips the 8-character prefix.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val names = value.split(",")
                        for (entry in names) {
                            val trimmed = entry.trim { it <= ' ' }
                            if (trimmed.isNotEmpty()) {
                                // When two keys list the same name, the key iterated last wins.
                                backends[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            second = map
        }
        // An unknown name returns null without any reflection.
        val className = (second as Map<*, *>)[name] as String? ?: return null
        try {
            // Needs a no-argument constructor. Each reflective failure below is logged and turns
            // into a null result.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $className is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $className.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $className", e)
        }
        return null
    }

    override fun get(): Any? {
        // Each provider kind builds a fresh object from the two dependencies stored in the slots.
        // Every kind other than 10, 21 and 22 builds the "billboard-config" CachedConfig.
        return when (kind) {
            10 -> {
                val notifier = ((first as ModuleRef).module as NotifierModule).notifier()
                Checks.requireProvided(notifier)
                val store = (second as InstanceFactory<*>).get() as StateStore
                StateTracker(notifier, store)
            }
            21 -> {
                val source = (first as DataProvider).get() as DataSource
                val executor = (second as Provider).get() as RequestExecutor
                RemoteDataSource(source, executor)
            }
            22 -> {
                val parser = (first as Provider).get() as ResponseParser
                val configStore = (second as ConfigStoreProvider).get() as ConfigStore
                ConfigSync(parser, configStore)
            }
            else -> {
                val store = ((first as ModuleHolder).module as DataModule).dataStore()
                val moshi = ((second as ModuleHolder).module as DataModule).moshi()
                Checks.requireProvided(moshi)
                CachedConfig("billboard-config", store, moshi)
            }
        }
    }

    override fun getResult(): Any? {
        return first as b0_2?
    }

    fun valuesNamed(name: String?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // Scans every stored value and keeps the values whose names match. The result follows
        // HashMap iteration order, which is unspecified.
        for (value in (second as HashMap<*, *>).values) {
            val entry = value as RegisteredEntry
            if (entry.name.equals(name)) {
                list.add(entry.value)
            }
        }
        return list
    }

    fun createExtractor(vararg args: Any?): MediaExtractor? {
        val disabled = second as AtomicBoolean
        // The flag check and the constructor lookup run under the flag's own lock, so only one
        // thread at a time tries the lookup.
        val constructor: Constructor<*>? = synchronized(disabled) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    (first as androidx.media3.common.x_2).b()
                } catch (e: ClassNotFoundException) {
                    (second as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // args must match the constructor's parameters. Any failure here becomes an
            // IllegalStateException.
            return constructor.newInstance(*args) as MediaExtractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override fun interceptEvent(origin: String?, name: String?, params: Bundle?, timestamp: Long) {
        try {
            (first as y0_2).g(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            // A RemoteException is reported only when the service has a host. Otherwise it is
            // dropped silently.
            val host = (second as AppMeasurementDynamiteService).a
            if (host != null) {
                val logger = host.logger
                MeasurementHost.checkInitialized(logger)
                logger.errors.report(e, "Event interceptor threw exception")
            }
        }
    }

    fun clear() {
        (first as SparseIntArray).clear()
    }

    override fun n(message: String?) {
        (second as FailureCallback).onFailed(message)
    }

    /**
     * flag must be 4 for pre info or 8 for post info. The flag's bit is cleared and its info
     * returned. Once neither bit remains, the record is removed and recycled. For example, flags
     * 12 with flag 8 leave 4 and keep the record; flags 9 with flag 8 leave 1, and 1 and 0xc is 0,
     * so the record is recycled.
     */
    fun popInfo(holder: ItemHolder, flag: Int): HolderInfo? {
        val records = first as IndexedMap
        val index = records.indexOfKey(holder)
        if (index >= 0) {
            val record = records.valueAt(index) as InfoRecord?
            if (record != null) {
                val flags = record.flags
                if ((flags and flag) != 0) {
                    record.flags = flags and flag.inv()
                    val remaining = record.flags
                    val info: HolderInfo?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            // Any other flag is reported through Throwing.illegalArgument.
                            Throwing.illegalArgument("Must provide flag PRE or POST")
                            return null
                        }
                        info = record.postInfo
                    }
                    if ((remaining and 0xc) == 0) {
                        records.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        InfoRecord.pool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    override fun onComplete(task: PendingTask) {
        val tracker = first as TaskTracker
        val source = second as TaskSource
        // Drops the finished source from the tracker's pending set under the tracker's lock.
        synchronized(tracker.lock) {
            tracker.pending.remove(source)
        }
    }

    override fun remove(id: GenerationalId): StartStopToken? {
        // Each registry operation holds the same private monitor as contains.
        return synchronized(second as Any) {
            (first as TokenRegistry).remove(id)
        }
    }

    override fun removeAll(workSpecId: String): List<Any?> {
        return synchronized(second as Any) {
            (first as TokenRegistry).removeAll(workSpecId)
        }
    }

    fun clearDisappearedFlag(holder: ItemHolder) {
        val record = (first as IndexedMap).getOrDefault(holder, null) as InfoRecord? ?: return
        // Clears bit 1 only. The record stays in the map even if its flags become 0.
        record.flags = record.flags and 1.inv()
    }

    fun removeHolder(holder: ItemHolder) {
        val changedHolders = second as LongKeyedArray
        // Compacts first, so size and indices refer to live slots before the backwards scan
        // starts.
        if (changedHolders.garbage) {
            changedHolders.compact()
        }
        var index = changedHolders.size - 1
        while (index >= 0) {
            if (changedHolders.garbage) {
                changedHolders.compact()
            }
            val values = changedHolders.values
            val value = values[index]
            // Scans from the newest slot down, so only the last slot holding this holder is
            // marked.
            if (holder !== value) {
                index--
                continue
            }
            val deleted = LongKeyedArray.DELETED
            if (value !== deleted) {
                // Marks the slot DELETED and flags the array for a later compaction instead of
                // shifting its elements now.
                values[index] = deleted
                changedHolders.garbage = true
            }
            break
        }
        // Removing the record as well ensures no stale pre or post info survives the holder.
        val record = (first as IndexedMap).remove(holder) as InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            InfoRecord.pool.release(record)
        }
    }

    override fun tokenFor(id: GenerationalId?): StartStopToken? {
        return synchronized(second as Any) {
            (first as TokenRegistry).tokenFor(id)
        }
    }

    /**
     * Runs the fetch on the IO dispatcher. Fetch errors and a wrong result type both come back as
     * a failed Result instead of being thrown.
     */
    suspend fun loadPrimary(): Result<Map<String, Any?>> = withContext(Dispatchers.IO) {
        runCatching { RemoteFetchCoroutine(this@TaggedHolder, 0)(this).getOrThrow() as Map<String, Any?> }
    }

    /**
     * The same path as loadPrimary, but with fetch mode 1 and a String result.
     */
    suspend fun loadSecondary(): Result<String> = withContext(Dispatchers.IO) {
        runCatching { RemoteFetchCoroutine(this@TaggedHolder, 1)(this).getOrThrow() as String }
    }

    fun failPending(force: Boolean, status: Status) {
        val results: HashMap<Any?, Any?>
        // Each map is copied under its own lock, so the loops below iterate over snapshots without
        // holding either lock.
        synchronized(first as Map<*, *>) {
            results = HashMap(first as Map<*, *>)
        }
        val sources: HashMap<Any?, Any?>
        synchronized(second as Map<*, *>) {
            sources = HashMap(second as Map<*, *>)
        }
        // The first entry that qualifies, because force is set or its value is true, triggers
        // x_2.c() and ends the method. The sources are then left untouched.
        for (entry in results.entries) {
            if (!force && !(entry.value as Boolean)) {
                continue
            }
            androidx.media3.common.x_2.c()
            return
        }
        // Reached only when no result entry qualified. Each qualifying source is then failed with
        // the given status.
        for (entry in sources.entries) {
            if (!force && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as TaskSource).trySetException(StatusException(status))
        }
    }

    companion object {

        @JvmStatic
        fun countGroups(count: Int, groupSize: Int): Int {
            // filled counts items in the current group, and each time it reaches groupSize a group
            // is closed. For groupSize 2 and count 5, groups close after items 2 and 4. The
            // trailing item leaves filled at 1, and since 1 + 1 > 2 is false the result is 2.
            var filled = 0
            var groups = 0
            for (index in 0 until count) {
                if (++filled == groupSize) {
                    groups++
                    filled = 0
                } else if (filled > groupSize) {
                    groups++
                    filled = 1
                }
            }
            return if (filled + 1 > groupSize) groups + 1 else groups
        }

        @JvmStatic
        fun options(vararg names: String): TaggedHolder? {
            try {
                val sequences = arrayOfNulls<ByteSequence>(names.size)
                val buffer = ByteQueue()
                for (i in names.indices) {
                    // Writes each name in its quoted form and drops the first byte written. The
                    // rest of the buffer becomes that name's byte sequence.
                    JsonStrings.writeQuoted(buffer, names[i])
                    buffer.readByte()
                    sequences[i] = buffer.readSequence(buffer.size)
                }
                // Kind 18 keeps a copy of the names in first and the matching options in second,
                // in the same order.
                return TaggedHolder(names.clone(), 18, SequenceOptions.of(sequences))
            } catch (e: IOException) {
                // IOException is treated as an assertion failure, and the method then returns
                // null.
                Throwing.assertionFailed(e)
                return null
            }
        }
    }
}
