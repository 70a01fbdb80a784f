/*
 * Holds many unrelated roles in one class, and the final `kind` field records which one an
 * instance plays. Each constructor sets `kind` and fills the four untyped slots `primary`,
 * `secondary`, `cache` and `owner`, and each method casts those slots to the types its own
 * constructor stored. Calling a method on an instance built by another constructor therefore fails
 * with a ClassCastException or reads the wrong object. The roles include an indexed metadata
 * table, a keyed reference map, nested variable scopes for an evaluator, Work database deletes, a
 * serial background executor, factories selected in get(), SharedPreferences-backed Bundle
 * persistence and ad event reporting.
 */
package app.core3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.y_2.Engine;
import com.bumptech.glide.load.engine.Resource;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import com.google.android.gms.internal.measurement.r8_2;

import tapsell.air.LoadedAd;
import tapsell.air.TapsellContext;
import adcache.CacheStore;
import adclock.TimeSource;
import app.billboard2.CoreProvider;
import app.billboard2.AdResponseMapper;
import app.billboard2.RemoteDataSource;
import adconfig.ConfigModule;
import app.billboard2.MoshiRoomAdapter;
import adcontext.CancellationHandler;
import adcontext.ModuleHolder;
import lorveno.AdLoader;
import common.TaggedAdapter;
import lorveno.RequestGateway;
import lorveno.ResponseGateway;
import adhost.HostConfig;
import ads.AdListener;
import adprefs.PrefsStore;
import adprefsmodule.PrefsModule;
import adsession.EventSink;
import app.task.TaskStatus;
import adstore.AdRepository;
import analytics.FeatureFlags;
import analytics.Logger;
import analytics.MeasurementService;
import analytics.PersistenceHost;
import appscope.CompletionCallback;
import dagger.internal.Provider;
import channels.ChannelFactory;
import dagger.internal.Provider;
import coroutines.CompletionHandler;
import coroutines.DispatcherFactory;
import coroutines.JobKeys;
import kotlinx.coroutines.Job;
import coroutines.TaskScope;
import kotlinx.coroutines.JobSupport;
import defaults.Setting;
import fontitem.MetadataEntry;
import fontmeta.MetadataTable;
import guard.NullChecks;
import inject.InstanceHolder;
import androidx.work.impl.utils.SerialExecutorImpl;
import mainthread.MainExecutor;
import sentry.NetworkCourier;
import okhttp3.OkHttpClient;
import persistence.EventStore;
import app.mediation.AdShowManager;
import app.mediation.AdNetworkRegistry;
import app.mediation.StateRegistry;
import errors.ErrorReporter;
import schedulers.JobPlanner;
import androidx.sqlite.db.SupportSQLiteStatement;
import support.ModuleWrapper;
import app.core2.PrefsHolder;
import support.WorkerThreadFactory;
import taskexec.BackgroundExecutor;
import app.executor.ServiceHandle;
import app.util.Strings;
import app.services.ServiceHolder;
import ir.tapsell.mediation.report.ReportRepository;
import uploader.StartupTask;
import validation.Checks;
import workdb.RecordDao;
import workdb.RecordInsertAdapter;
import workdb.RecordStatement;

import ir.tapsell.sdk.p0_2;

import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every listed interface at once. Only the methods matching the constructor that built
 * the instance are usable, because each method assumes its own slot types.
 */
public final class ServiceProvider implements Provider, RecordDao, BackgroundExecutor, ServiceHandle, AdListener, MetadataTable.Source {
	/**
	 * Created lazily by getInstance() with kind 0. That value takes the default branch of the int
	 * constructor, so the instance has an empty ArrayDeque in owner and every other slot null.
	 */
	public static ServiceProvider instance;
	/**
	 * Assigned once by each constructor. get() switches on it: 4, 5, 8, 10 and 12 have their own
	 * cases, and every other value, including 0, 1, 3 and 14, falls to the default factory branch.
	 */
	public final int kind;
	public Object primary;
	public Object secondary;
	public Object cache;
	public Object owner;

	/**
	 * Kind 1. The table's field 6 is read as a vector count: take the field offset plus
	 * `position`, add the relative int stored there to reach the vector start, then read the count
	 * at that start. For example, a field offset of 8 at position 100 reads the int at 108; if
	 * that int is 20, the count is the int at 128. An absent field (offset 0) gives a count of 0.
	 */
	public ServiceProvider(Typeface typeface, MetadataTable metadata) {
		this.kind = 1;
		this.owner = typeface;
		this.primary = metadata;
		this.cache = new androidx.emoji2.text.v_2(1024);
		int listOffset = metadata.offsetOf(6);
		int count;
		if (listOffset != 0) {
			int vectorField = listOffset + metadata.position;
			int vectorStart = ((ByteBuffer) metadata.buffer).getInt(vectorField) + vectorField;
			count = ((ByteBuffer) metadata.buffer).getInt(vectorStart);
		} else {
			count = 0;
		}
		// Two chars are reserved per entry because Character.toChars writes a surrogate pair for a
		// supplementary code point. A code point in the Basic Multilingual Plane fills only the
		// first char and leaves the second one zero.
		this.secondary = new char[count * 2];
		// Repeats the same vector read as above, so `length` always equals `count` and the loop
		// never writes past the char array.
		int itemsOffset = metadata.offsetOf(6);
		int length;
		if (itemsOffset != 0) {
			int vectorField = itemsOffset + metadata.position;
			int vectorStart = ((ByteBuffer) metadata.buffer).getInt(vectorField) + vectorField;
			length = ((ByteBuffer) metadata.buffer).getInt(vectorStart);
		} else {
			length = 0;
		}
		for (int index = 0; index < length; index++) {
			androidx.emoji2.text.y_2 rasterizer = new androidx.emoji2.text.y_2(this, index);
			MetadataEntry entry = rasterizer.b();
			int idOffset = entry.offsetOf(4);
			// The entry's field 4 supplies a code point, or 0 when the field is absent, and it is
			// written at offset index*2. For example, index 3 writes into chars 6 and 7.
			Character.toChars(idOffset != 0 ? ((ByteBuffer) entry.buffer).getInt(idOffset + entry.position) : 0,
					(char[]) this.secondary, index * 2);
			MetadataEntry lengthEntry = rasterizer.b();
			// Field 16 is the entry's code point vector. Its length must be positive, or
			// construction stops with the failure below.
			int codepointsOffset = lengthEntry.offsetOf(16);
			int codepointCount;
			if (codepointsOffset != 0) {
				int vectorField = codepointsOffset + lengthEntry.position;
				int vectorStart = ((ByteBuffer) lengthEntry.buffer).getInt(vectorField) + vectorField;
				codepointCount = ((ByteBuffer) lengthEntry.buffer).getInt(vectorStart);
			} else {
				codepointCount = 0;
			}
			if (!(codepointCount > 0)) {
				ErrorReporter.fail("invalid metadata codepoint length");
				throw null;
			}
			androidx.emoji2.text.v_2 root = (androidx.emoji2.text.v_2) this.cache;
			MetadataEntry insertEntry = rasterizer.b();
			int insertOffset = insertEntry.offsetOf(16);
			int insertCount;
			if (insertOffset != 0) {
				int vectorField = insertOffset + insertEntry.position;
				int vectorStart = ((ByteBuffer) insertEntry.buffer).getInt(vectorField) + vectorField;
				insertCount = ((ByteBuffer) insertEntry.buffer).getInt(vectorStart);
			} else {
				insertCount = 0;
			}
			// Passes the range 0 to insertCount-1 to the root object built in the constructor.
			// insertCount is read from the same field 16 as codepointCount, so it is at least 1
			// here.
			root.a(rasterizer, 0, insertCount - 1);
		}
	}

	@Override
	public MetadataTable getMetadataList() {
		return (MetadataTable) this.primary;
	}

	/**
	 * Synchronized so that concurrent first calls share a single instance instead of each creating
	 * their own.
	 */
	public static synchronized ServiceProvider getInstance() {
		if (ServiceProvider.instance == null) {
			ServiceProvider.instance = new ServiceProvider(0);
		}
		return ServiceProvider.instance;
	}

	@Override
	public void notifyAdShown(String info) {
		TapsellContext reporter = (TapsellContext) this.owner;
		reporter.sendAdShowFailed((String) this.primary, (LoadedAd) this.secondary, info);
		TapsellContext.postToActivity(reporter, (Activity) this.cache);
	}

	@Override
	public void notifyAdImpression() {
		TapsellContext reporter = (TapsellContext) this.owner;
		String zoneId = (String) this.primary;
		LoadedAd details = (LoadedAd) this.secondary;
		reporter.dispatchSuccess("adImpression", zoneId, details.format, details.zoneId, details.adId, null);
	}

	@Override
	public void notifyAdClosed(TaskStatus status) {
		TapsellContext reporter = (TapsellContext) this.owner;
		JSONObject json = new JSONObject();
		// A null status is recorded as "UNKNOWN". A failed put is swallowed, so the adClosed event
		// is still dispatched, just with an empty JSON object.
		String state = status == null ? "UNKNOWN" : status.name();
		try {
			json.put("completionState", state);
		} catch (Exception ignored) {
		}
		String zoneId = (String) this.primary;
		LoadedAd details = (LoadedAd) this.secondary;
		reporter.dispatchSuccess("adClosed", zoneId, details.format, details.zoneId, details.adId, json);
		TapsellContext.postToActivity(reporter, (Activity) this.cache);
	}

	/**
	 * Kind 2. The new reference is built with the ReferenceQueue stored in cache. Any earlier
	 * reference for the same key is replaced: its c field is set to null and it is cleared, so the
	 * map keeps exactly one reference per key.
	 */
	public synchronized void activate(Key key, com.bumptech.glide.load.engine.y_2 resource) {
		com.bumptech.glide.load.engine.a_2 reference = new com.bumptech.glide.load.engine.a_2(key, resource,
				(ReferenceQueue) this.cache);
		com.bumptech.glide.load.engine.a_2 previous = (com.bumptech.glide.load.engine.a_2) ((HashMap) this.secondary)
				.put(key, reference);
		if (previous != null) {
			previous.c = null;
			previous.clear();
		}
	}

	/**
	 * The map entry is removed under the lock, which makes a second cleanup of the same key
	 * harmless. A new resource is built and passed to the Engine's c method only when the
	 * reference's b flag is set and c is non-null, and that call happens after the synchronized
	 * block has been left.
	 */
	public void cleanupActiveReference(com.bumptech.glide.load.engine.a_2 reference) {
		Resource resource;
		found: {
			synchronized (this) {
				((HashMap) this.secondary).remove(reference.a);
				if (reference.b) {
					resource = reference.c;
					if (resource != null) {
						break found;
					}
				}
				return;
			}
		}
		com.bumptech.glide.load.engine.y_2 engineResource = new com.bumptech.glide.load.engine.y_2(resource, true, false,
				reference.a, (Engine) this.owner);
		((Engine) this.owner).c(reference.a, engineResource);
	}

	/**
	 * Kind 6. The shared statement in cache is acquired and the id is bound to parameter 1. The
	 * delete runs inside a transaction; if setTransactionSuccessful is not reached, endTransaction
	 * ends it without committing. The outer finally returns the statement to the shared pool even
	 * when beginTransaction throws.
	 */
	public void delete(String id) {
		androidx.room.RoomDatabase database = (WorkDatabase_Impl) this.primary;
		database.assertNotSuspendingTransaction();
		androidx.room.SharedSQLiteStatement sharedStatement = (RecordStatement) this.cache;
		SupportSQLiteStatement statement = sharedStatement.acquire();
		statement.bindString(1, id);
		try {
			database.beginTransaction();
			try {
				statement.executeUpdateDelete();
				database.setTransactionSuccessful();
			} finally {
				database.endTransaction();
			}
		} finally {
			sharedStatement.release(statement);
		}
	}

	/**
	 * Kind 7. The task goes to the SerialExecutorImpl wrapping the given ExecutorService, the same
	 * executor behind the dispatcher kept in secondary.
	 */
	public void runInBackground(Runnable runnable) {
		((Executor) this.primary).execute(runnable);
	}

	public void submit(Runnable task) {
		runInBackground(task);
	}

	@Override
	public Object get() {
		switch (this.kind) {
			case 4: {
				AdRepository repository = (AdRepository) ((Provider) this.primary).get();
				RequestGateway requestGateway = (RequestGateway) ((Provider) this.secondary).get();
				ResponseGateway responseGateway = (ResponseGateway) ((Provider) this.cache).get();
				TimeSource timeSource = (TimeSource) ((Provider) this.owner).get();
				return new AdLoader(repository, requestGateway, responseGateway, timeSource);
			}
			case 5: {
				// Case 5 fetches these values only to null-check them and then discards them.
				// hostConfig.getClass() throws a NullPointerException if the holder's instance is
				// null. The returned Setting does not depend on any of them.
				NullChecks.check((CacheStore) ((ConfigModule) ((ModuleHolder) this.primary).module).cacheSupplier.get());
				HostConfig hostConfig = (HostConfig) ((InstanceHolder) this.secondary).instance;
				NullChecks.check(((ConfigModule) ((ModuleWrapper) this.cache).module).create());
				NullChecks.check((PrefsStore) ((PrefsModule) ((p0_2) this.owner).b).storeSupplier.get());
				hostConfig.getClass();
				return new Setting(22);
			}
			case 8: {
				Executor executor = (Executor) ((Provider) this.primary).get();
				EventStore store = (EventStore) ((Provider) this.secondary).get();
				JobPlanner planner = (JobPlanner) ((Provider) this.cache).get();
				EventStore backupStore = (EventStore) ((Provider) this.owner).get();
				StartupTask task = new StartupTask();
				task.executor = executor;
				task.store = store;
				task.planner = planner;
				task.backupStore = backupStore;
				return task;
			}
			case 10: {
				StateRegistry reportStore = (StateRegistry) ((Provider) this.primary).get();
				AdNetworkRegistry reportSender = (AdNetworkRegistry) ((Provider) this.secondary).get();
				ServiceHolder tracker = (ServiceHolder) ((Provider) this.cache).get();
				ReportRepository report = (ReportRepository) ((Provider) this.owner).get();
				return new AdShowManager(reportStore, reportSender, tracker, report);
			}
			case 12: {
				MoshiFactory adapter = (MoshiFactory) ((Provider) this.primary).get();
				TaggedAdapter holder = (TaggedAdapter) ((Provider) this.secondary).get();
				return new NetworkCourier(adapter.moshi, (OkHttpClient) holder.value);
			}
			default: {
				// The default case expects CoreProvider objects in primary, cache and owner, and a
				// Provider in secondary. The Moshi factory from the module is checked for null
				// before use.
				AdResponseMapper builder = AdResponseMapper.INSTANCE;
				PrefsHolder runner = ((CoreProvider) this.primary).module.provideSettings();
				MoshiRoomAdapter store = (MoshiRoomAdapter) ((Provider) this.secondary).get();
				MoshiFactory adapter = ((CoreProvider) this.cache).module.provideMoshi();
				dagger.internal.Preconditions.checkNotNullFromProvides(adapter);
				TaggedAdapter holder = ((CoreProvider) this.owner).module.getNetworkHelper();
				return new RemoteDataSource(builder, runner, store, adapter, holder);
			}
		}
	}

	public boolean hasNetworkStatePermission(Context context) {
		// The first call stores the result of the permission check as a Boolean in cache, and
		// later calls reuse it without checking again. A result of 0 is PERMISSION_GRANTED, and
		// level 3 is Log.DEBUG. While the permission is missing, every call logs when debug
		// logging is on.
		if ((Boolean) this.cache == null) {
			this.cache = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0;
		}
		if (!(Boolean) this.cache && Log.isLoggable("FirebaseMessaging", 3)) {
			Log.d("FirebaseMessaging",
					"Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}
		return (Boolean) this.cache;
	}

	public boolean hasWakeLockPermission(Context context) {
		// Same lazy, cache-once pattern as the network check, but the Boolean is kept in
		// secondary.
		if ((Boolean) this.secondary == null) {
			this.secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0;
		}
		if (!(Boolean) this.secondary && Log.isLoggable("FirebaseMessaging", 3)) {
			Log.d("FirebaseMessaging",
					"Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest");
		}
		return (Boolean) this.secondary;
	}

	/**
	 * Kind 11. On the first call, the JSON array stored under the key in primary is parsed into a
	 * Bundle and kept in cache. Each element has a name "n", a type tag "t" and a string value
	 * "v". For example, [{"n":"a","t":"l","v":"5"}] gives putLong("a", 5).
	 */
	public Bundle getPersistedBundle() {
		PersistenceHost host = (PersistenceHost) this.owner;
		if ((Bundle) this.cache == null) {
			String key = (String) this.primary;
			SharedPreferences preferences = host.getPreferences();
			MeasurementService service = (MeasurementService) host.service;
			String stored = preferences.getString(key, null);
			if (stored != null) {
				try {
					Bundle bundle = new Bundle();
					JSONArray array = new JSONArray(stored);
					// A bad element is logged and dropped on its own, and the rest are still
					// loaded. A top-level parse failure leaves cache null, so the empty Bundle in
					// secondary is used instead.
					for (int i = 0; i < array.length(); i++) {
						try {
							JSONObject entry = array.getJSONObject(i);
							String name = entry.getString("n");
							String type = entry.getString("t");
							switch (type) {
								case "d":
									bundle.putDouble(name, Double.parseDouble(entry.getString("v")));
									break;
								case "l":
									bundle.putLong(name, Long.parseLong(entry.getString("v")));
									break;
								case "s":
									bundle.putString(name, entry.getString("v"));
									break;
								case "ia":
									r8_2.a();
									// Array tags are read only when the ARRAY_VALUES flag is
									// enabled; otherwise the element is skipped without a log. The
									// saver writes arrays with Arrays.toString, for example "[1,
									// 2]", which JSONArray parses back into 1 and 2.
									if (service.config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
										JSONArray values = new JSONArray(entry.getString("v"));
										int length = values.length();
										int[] ints = new int[length];
										for (int j = 0; j < length; j++) {
											// optInt yields 0 for an element that cannot be read
											// as a number, so bad array items become zeros instead
											// of failing the whole entry.
											ints[j] = values.optInt(j);
										}
										bundle.putIntArray(name, ints);
									}
									break;
								case "la":
									r8_2.a();
									if (service.config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
										JSONArray values = new JSONArray(entry.getString("v"));
										int length = values.length();
										long[] longs = new long[length];
										for (int j = 0; j < length; j++) {
											longs[j] = values.optLong(j);
										}
										bundle.putLongArray(name, longs);
									}
									break;
								default: {
									Logger logger = service.logger;
									MeasurementService.checkInitialized(logger);
									logger.warning.log(type, "Unrecognized persisted bundle type. Type");
									break;
								}
							}
						} catch (JSONException | NumberFormatException e) {
							Logger logger = service.logger;
							MeasurementService.checkInitialized(logger);
							logger.warning.log("Error reading value from SharedPreferences. Value dropped");
						}
					}
					this.cache = bundle;
				} catch (JSONException e) {
					Logger logger = service.logger;
					MeasurementService.checkInitialized(logger);
					logger.warning.log("Error loading bundle from SharedPreferences. Values will be lost");
				}
			}
			// A missing preference, or an array that could not be parsed, falls back to the empty
			// Bundle from the constructor. Either way cache becomes non-null, so the preferences
			// are never read again.
			if ((Bundle) this.cache == null) {
				this.cache = (Bundle) this.secondary;
			}
		}
		Bundle current = (Bundle) this.cache;
		Checks.requireNonNull(current);
		// Returns a copy so that callers cannot change the cached Bundle.
		return new Bundle(current);
	}

	public com.google.android.gms.internal.measurement.n_2 evaluate(com.google.android.gms.internal.measurement.n_2 statement) {
		// Kind 3. Evaluates the statement through the evaluator in secondary, with this instance
		// as the variable scope.
		return ((com.google.android.gms.internal.measurement.t_2) this.secondary).c(this, statement);
	}

	public com.google.android.gms.internal.measurement.n_2 evaluateAll(com.google.android.gms.internal.measurement.d_2 block) {
		// Starts from n_2.O, which is also what an empty block returns. Statements are evaluated
		// in the order given by block.k(), and the loop stops at the first result that is an f_2,
		// returning that result; otherwise it returns the last one.
		com.google.android.gms.internal.measurement.n_2 result = com.google.android.gms.internal.measurement.n_2.O;
		Iterator iterator = block.k();
		while (iterator.hasNext()) {
			int index = (Integer) iterator.next();
			result = ((com.google.android.gms.internal.measurement.t_2) this.secondary).c(this, block.m(index));
			if (result instanceof com.google.android.gms.internal.measurement.f_2) {
				break;
			}
		}
		return result;
	}

	public void savePersistedBundle(Bundle bundle) {
		PersistenceHost host = (PersistenceHost) this.owner;
		Bundle copy;
		// A null bundle is treated as an empty one, and an empty bundle removes the key completely
		// instead of storing "[]".
		if (bundle == null) {
			copy = new Bundle();
		} else {
			copy = new Bundle(bundle);
		}
		SharedPreferences preferences = host.getPreferences();
		MeasurementService service = (MeasurementService) host.service;
		SharedPreferences.Editor editor = preferences.edit();
		int size = copy.size();
		String key = (String) this.primary;
		if (size == 0) {
			editor.remove(key);
		} else {
			JSONArray array = new JSONArray();
			for (String name : copy.keySet()) {
				Object value = copy.get(name);
				if (value != null) {
					try {
						JSONObject json = new JSONObject();
						json.put("n", name);
						r8_2.a();
						// With ARRAY_VALUES enabled, int[] and long[] are saved with the "ia" and
						// "la" tags read by the loader. When the flag is off, arrays reach the
						// non-Double branch and are logged and skipped.
						if (service.config.isEnabled(null, FeatureFlags.ARRAY_VALUES)) {
							if (value instanceof String) {
								json.put("v", value.toString());
								json.put("t", "s");
							} else if (value instanceof Long) {
								json.put("v", value.toString());
								json.put("t", "l");
							} else if (value instanceof int[]) {
								json.put("v", Arrays.toString((int[]) value));
								json.put("t", "ia");
							} else if (value instanceof long[]) {
								json.put("v", Arrays.toString((long[]) value));
								json.put("t", "la");
							} else {
								// Types other than String, Long, int[], long[] and Double are
								// logged and left out, so Integer and Boolean values are not
								// persisted.
								if (!(value instanceof Double)) {
									Logger logger = service.logger;
									MeasurementService.checkInitialized(logger);
									logger.warning.log(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
									continue;
								}
								json.put("v", value.toString());
								json.put("t", "d");
							}
						} else {
							json.put("v", value.toString());
							if (value instanceof String) {
								json.put("t", "s");
							} else if (value instanceof Long) {
								json.put("t", "l");
							} else {
								if (!(value instanceof Double)) {
									Logger logger = service.logger;
									MeasurementService.checkInitialized(logger);
									logger.warning.log(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
									continue;
								}
								json.put("t", "d");
							}
						}
						array.put(json);
					} catch (JSONException e) {
						Logger logger = service.logger;
						MeasurementService.checkInitialized(logger);
						logger.warning.log(e, "Cannot serialize bundle value to SharedPreferences");
					}
				}
			}
			editor.putString(key, array.toString());
		}
		// apply() writes asynchronously, so the copy is cached at once and the next
		// getPersistedBundle() returns it without reading the preferences again.
		editor.apply();
		this.cache = copy;
	}

	public ServiceProvider createChild() {
		// The new scope's parent is this instance, and it shares the same evaluator, so lookups
		// that miss locally fall through to this one.
		return new ServiceProvider(this, (com.google.android.gms.internal.measurement.t_2) this.secondary);
	}

	@Override
	public void onAdClicked() {
		TapsellContext reporter = (TapsellContext) this.owner;
		String zoneId = (String) this.primary;
		LoadedAd details = (LoadedAd) this.secondary;
		reporter.dispatchSuccess("adClicked", zoneId, details.format, details.zoneId, details.adId, null);
	}

	public boolean isDefined(String name) {
		// Checks the local map first and then walks up the parent chain; only the root has a null
		// parent.
		if (((HashMap) this.cache).containsKey(name)) {
			return true;
		}
		ServiceProvider parent = (ServiceProvider) this.primary;
		if (parent != null) {
			return parent.isDefined(name);
		}
		return false;
	}

	/**
	 * If the name is not local but an ancestor defines it, the assignment goes to the nearest
	 * defining ancestor. Names present in the owner map are never changed. A null value removes
	 * the local binding; otherwise the value is created or overwritten locally.
	 */
	public void assign(String name, com.google.android.gms.internal.measurement.n_2 value) {
		HashMap values = (HashMap) this.cache;
		if (!values.containsKey(name)) {
			ServiceProvider parent = (ServiceProvider) this.primary;
			if (parent != null && parent.isDefined(name)) {
				parent.assign(name, value);
				return;
			}
		}
		if (((HashMap) this.owner).containsKey(name)) {
			return;
		}
		if (value == null) {
			values.remove(name);
			return;
		}
		values.put(name, value);
	}

	/**
	 * Unlike assign, this ignores parents and always binds in the current scope, which lets a
	 * local name shadow an outer one. The owner-map guard and the null-removes rule still apply.
	 */
	public void declare(String name, com.google.android.gms.internal.measurement.n_2 value) {
		if (((HashMap) this.owner).containsKey(name)) {
			return;
		}
		HashMap values = (HashMap) this.cache;
		if (value == null) {
			values.remove(name);
			return;
		}
		values.put(name, value);
	}

	/**
	 * The nearest scope wins: if only the parent defines x, a child's lookup("x") returns the
	 * parent's value. A name found nowhere goes to ErrorReporter.fail with "<name> is not
	 * defined", and null is returned if that call returns.
	 */
	public com.google.android.gms.internal.measurement.n_2 lookup(String name) {
		HashMap values = (HashMap) this.cache;
		if (values.containsKey(name)) {
			return (com.google.android.gms.internal.measurement.n_2) values.get(name);
		}
		ServiceProvider parent = (ServiceProvider) this.primary;
		if (parent != null) {
			return parent.lookup(name);
		}
		ErrorReporter.fail(Strings.concat2(name, " is not defined"));
		return null;
	}

	/**
	 * Kind 3. cache holds this scope's values and owner holds a separate map that assign and
	 * declare check before changing anything.
	 */
	public ServiceProvider(ServiceProvider parent, com.google.android.gms.internal.measurement.t_2 evaluator) {
		this.kind = 3;
		this.cache = new HashMap<>();
		this.owner = new HashMap<>();
		this.primary = parent;
		this.secondary = evaluator;
	}

	/**
	 * Kind 11. The preference key must be non-empty. secondary starts as the empty Bundle returned
	 * when nothing has been loaded.
	 */
	public ServiceProvider(PersistenceHost host, String key) {
		this.kind = 11;
		this.owner = host;
		Checks.requireNotEmpty(key);
		this.primary = key;
		this.secondary = new Bundle();
	}

	/**
	 * Kind 9. cache receives a channel created with capacity Integer.MAX_VALUE. A completion
	 * handler wrapping the callback is registered only when the scope's context holds a Job;
	 * otherwise nothing is registered.
	 */
	public ServiceProvider(TaskScope scope, CompletionCallback callback, EventSink sink) {
		this.kind = 9;
		this.primary = scope;
		this.secondary = sink;
		this.cache = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
		this.owner = new p0_2(17);
		Job task = (Job) scope.getCoroutineContext().get(JobKeys.KEY);
		if (task != null) {
			CancellationHandler handler = new CancellationHandler(callback, 3, this);
			((JobSupport) task).invokeOnCompletionInternal$kotlinx_coroutines_core(true, new CompletionHandler(handler, 2));
		}
	}

	/**
	 * Kind 6. The RecordStatement in cache is the one delete() acquires. The insert adapter and
	 * the second statement are built on the same database.
	 */
	public ServiceProvider(WorkDatabase_Impl database) {
		this.kind = 6;
		this.primary = database;
		this.secondary = new RecordInsertAdapter(database, 4);
		this.cache = new RecordStatement(database, 2);
		this.owner = new RecordStatement(database, 3);
	}

	/**
	 * Kind 7. The main-looper Handler and MainExecutor fill cache and owner. The coroutine
	 * dispatcher in secondary wraps the same serial executor that runInBackground uses, so both
	 * paths share one queue.
	 */
	public ServiceProvider(ExecutorService service) {
		this.kind = 7;
		this.cache = new Handler(Looper.getMainLooper());
		this.owner = new MainExecutor(this, 1);
		SerialExecutorImpl serialExecutor = new SerialExecutorImpl(service);
		this.primary = serialExecutor;
		this.secondary = DispatcherFactory.fromExecutor(serialExecutor);
	}

	/**
	 * Generic constructor used for the factory kinds of get() and for scopes and reporters. The
	 * argument order maps first to primary, second to secondary, third to cache and fourth to
	 * owner, and each kind's methods expect that layout.
	 */
	public ServiceProvider(Object first, Object second, Object third, Object fourth, int kind) {
		this.kind = kind;
		this.primary = first;
		this.secondary = second;
		this.cache = third;
		this.owner = fourth;
	}

	public ServiceProvider(int kind) {
		this.kind = kind;
		switch (kind) {
			// Kind 2. A single-thread executor is started and immediately given a task holding
			// this instance. secondary is the key-to-reference map used by activate and
			// cleanupActiveReference, and cache is their ReferenceQueue.
			case 2: {
				Executor executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(1));
				this.secondary = new HashMap<>();
				this.cache = new ReferenceQueue<>();
				this.primary = executor;
				executor.execute(new androidx.fragment.app.b_2(this, 5));
				return;
			}
			default:
				this.primary = null;
				this.secondary = null;
				this.cache = null;
				this.owner = new ArrayDeque<>();
				return;
		}
	}

	/**
	 * Kind 14. Stores the reporter, zone id, loaded ad and activity that the ad callbacks read on
	 * every event.
	 */
	public ServiceProvider(TapsellContext reporter, String zoneId, LoadedAd details, Activity activity) {
		this.kind = 14;
		this.owner = reporter;
		this.primary = zoneId;
		this.secondary = details;
		this.cache = activity;
	}
}
