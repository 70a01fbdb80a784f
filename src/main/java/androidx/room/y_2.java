/*
 * A shared base whose three Object fields hold different things depending on the constructor, and
 * each group of methods casts them back to the types its constructor stored. The ad constructor
 * stores fill info, a report repository and a listener, and reports the initial impression. The
 * click, close, failure and verify methods each store one more impression report and then post a
 * callback to the listener. The Room constructor pairs a database with a busy flag and a lazily
 * compiled statement that b lends out and w takes back. The prefs constructor wraps an expiring
 * map read by the typed getters. n and x are set-equality and array-copy helpers. Calling a method
 * on an instance built by a constructor that stored other types fails with ClassCastException.
 */
package androidx.room;

import kotlin.jvm.functions.Function0;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.mediation.AdCallbackInvoker;
import app.mediation.NetworkType;

import ads.AdListener;
import ads.AdType;

import time.Duration;
import app.util.IdGenerator;

import app.core2.Dispatchable;
import adapters.AdShowListener;
import app.core2.ConfigSource;
import app.core2.ExpiringPrefsMap;
import app.core2.PrefsHolder;
import app.core2.RequestHelper;

import ir.tapsell.mediation.core.moshi.MoshiFactory;

import scheduler.HeartbeatScheduler;

import impression.ImpressionCallbacks;
import impression.ImpressionReporter;

import ir.tapsell.mediation.ad.AdFillInfo;
import ir.tapsell.mediation.adnetwork.AdNetworks;
import ir.tapsell.mediation.network.model.PrivacySettings;
import ir.tapsell.mediation.report.Report;
import ir.tapsell.mediation.report.ReportRepository;
import ir.tapsell.mediation.time.DeviceTimeInfo;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.dispatch.DispatchLambda;
import app.dispatch.StartupTask;

import privacy.ConsentPolicy;
import privacy.PrivacyDefaults;

import app.task.TaskStatus;


import util.Formatter;

public abstract class y_2 implements Dispatchable, ImpressionCallbacks, ImpressionReporter, ConfigSource, AdShowListener {
    /**
     * Fill info, database, moshi instance, generated id or item list, depending on the
     * constructor.
     */
    public Object a;
    /**
     * Report repository, statement busy flag, prefs map or ad type, depending on the constructor.
     */
    public Object b;
    /**
     * Listener, lazy statement, scheduler or name. The listener is also cast to Dispatchable by
     * process and cancel.
     */
    public Object c;

    // Stores the fill info and reporter, then reports the initial impression right away.
    public y_2(AdFillInfo fillInfo, AdListener listener, ReportRepository reporter) {
        a = fillInfo;
        this.b = reporter;
        String requestId = fillInfo.requestId;
        String waterfallId = fillInfo.waterfallId;
        String zoneId = fillInfo.zoneId;
        String formatted = Formatter.format(reporter.config);
        NetworkType connectionType = fillInfo.connectionType;
        AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
        String subNetwork = fillInfo.subNetwork;
        Duration latency = fillInfo.requestResponseLatency;
        DeviceTimeInfo timeInfo = reporter.network.getDeviceTimeInfo();
        // The privacy values are read from the shared defaults at report time, so each report
        // records the consent state current when it is built.
        ConsentPolicy consentStatus = PrivacyDefaults.consentPolicy;
        boolean restricted = PrivacyDefaults.consentGiven;
        String consentString = PrivacyDefaults.consentString;
        PrivacySettings settings = new PrivacySettings(consentStatus, restricted, consentString);
        Duration now = Duration.now();
        String id = IdGenerator.generate();
        reporter.store(new Report.Impression.Initial(requestId, waterfallId, zoneId, formatted, connectionType,
                adNetwork, subNetwork, latency, timeInfo, settings, now, id));
        // The listener is assigned only after the initial report is stored.
        c = listener;
    }

    // Set equality that treats null or incompatible elements as "not equal".
    public static boolean n(Set set, Object other) {
        // The same reference, including both being null, counts as equal without any element
        // checks.
        if (set != other) {
            if (other instanceof Set) {
                Set otherSet = (Set) other;
                try {
                    // Equal sizes plus containsAll imply equality: {1,2} against {2,1} has size 2
                    // on both sides and contains every element, so it returns true.
                    if (set.size() == otherSet.size() && set.containsAll(otherSet)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException ignored) {}
            }
            return false;
        }
        return true;
    }

    public AdListener A() {
        // Returns whatever c holds cast to AdListener, so it is only meaningful on instances built
        // by the ad constructor.
        return (AdListener) c;
    }

    @Override
    public void process(Function0 action) {
        ((Dispatchable) c).process(action);
    }

    // Hands out the cached statement if it is free, otherwise compiles a new one.
    public SupportSQLiteStatement b() {
        RoomDatabase database = (RoomDatabase) a;
        // The statement must not be prepared on the main thread, and this check runs before the
        // flag is touched.
        database.assertNotMainThread();
        // Only one caller at a time gets the cached statement. While it is lent out, every other
        // caller gets a freshly compiled statement from m. The flag stays set until the statement
        // is handed back through w.
        if (((AtomicBoolean) b).compareAndSet(false, true)) {
            return (SupportSQLiteStatement) ((Lazy) c).getValue();
        }
        return database.compileStatement(m());
    }

    @Override
    public void cancel() {
        ((Dispatchable) c).cancel();
    }

    public boolean o(String key, boolean defaultValue) {
        ExpiringPrefsMap values = (ExpiringPrefsMap) this.b;
        Boolean fallback = defaultValue;
        Object value = values.get(key);
        // A value of another type is treated as missing, so the caller gets the default rather
        // than an exception.
        Boolean stored = (Boolean) (!(value instanceof Boolean) ? null : value);
        return stored != null ? stored : fallback;
    }

    public int p(int defaultValue, String key) {
        ExpiringPrefsMap values = (ExpiringPrefsMap) this.b;
        Number fallback = (long) defaultValue;
        Object value = values.get(key);
        // Only Long values count, so a stored Integer falls back to the default. The long is then
        // narrowed to int: 5000000000 becomes 705032704.
        Number stored = (Long) (!(value instanceof Long) ? null : value);
        return (int) (stored != null ? stored : fallback).longValue();
    }

    public String q(String key, String defaultValue) {
        Object value = ((ExpiringPrefsMap) b).get(key);
        String stored = (String) (!(value instanceof String) ? null : value);
        if (stored == null) {
            return defaultValue;
        }
        return stored;
    }

    public String getString(String key, String defaultValue) {
        return q(key, defaultValue);
    }

    public Duration r(String key, Duration defaultValue) {
        ExpiringPrefsMap values = (ExpiringPrefsMap) this.b;
        Number fallback = defaultValue.inMillis();
        Object value = values.get(key);
        Number stored = (Long) (!(value instanceof Long) ? null : value);
        // The value is stored as milliseconds. A stored 1500 yields a Duration of 1500 ms, and a
        // missing value falls back to the default's milliseconds.
        return new Duration((stored != null ? stored : fallback).longValue(), TimeUnit.MILLISECONDS);
    }

    public void s() {
        ReportRepository reporter = (ReportRepository) this.b;
        AdFillInfo fillInfo = (AdFillInfo) a;
        String requestId = fillInfo.requestId;
        String waterfallId = fillInfo.waterfallId;
        String zoneId = fillInfo.zoneId;
        String formatted = Formatter.format(reporter.config);
        NetworkType connectionType = fillInfo.connectionType;
        AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
        String subNetwork = fillInfo.subNetwork;
        Duration latency = fillInfo.requestResponseLatency;
        DeviceTimeInfo timeInfo = reporter.network.getDeviceTimeInfo();
        ConsentPolicy consentStatus = PrivacyDefaults.consentPolicy;
        boolean restricted = PrivacyDefaults.consentGiven;
        String consentString = PrivacyDefaults.consentString;
        PrivacySettings settings = new PrivacySettings(consentStatus, restricted, consentString);
        Duration now = Duration.now();
        String id = IdGenerator.generate();
        // The click report is stored before any callback is posted, so it is recorded even when
        // there is no listener.
        reporter.store(new Report.Impression.Clicked(requestId, waterfallId, zoneId, formatted, connectionType,
                adNetwork, subNetwork, latency, timeInfo, settings, now, id));
        AdListener listener = z();
        if (listener != null) {
            // The listener call is posted through RequestHelper rather than invoked inline.
            RequestHelper.post(new AdCallbackInvoker(listener, 0));
        }
    }

    public void t(TaskStatus status) {
        ReportRepository reporter = (ReportRepository) this.b;
        AdFillInfo fillInfo = (AdFillInfo) a;
        String requestId = fillInfo.requestId;
        String waterfallId = fillInfo.waterfallId;
        String zoneId = fillInfo.zoneId;
        String formatted = Formatter.format(reporter.config);
        NetworkType connectionType = fillInfo.connectionType;
        AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
        String subNetwork = fillInfo.subNetwork;
        Duration latency = fillInfo.requestResponseLatency;
        DeviceTimeInfo timeInfo = reporter.network.getDeviceTimeInfo();
        // The close report carries the given status alongside the same request fields as the other
        // reports.
        reporter.store(new Report.Impression.Closed(requestId, waterfallId, zoneId, formatted, connectionType,
                adNetwork, subNetwork, latency, timeInfo, status,
                new PrivacySettings(PrivacyDefaults.consentPolicy, PrivacyDefaults.consentGiven, PrivacyDefaults.consentString),
                Duration.now(), IdGenerator.generate()));
        AdListener listener = A();
        if (listener != null) {
            // The same status object is passed on to the listener callback.
            RequestHelper.post(new DispatchLambda(listener, 21, status));
        }
    }

    public void u(String message) {
        ReportRepository reporter = (ReportRepository) this.b;
        AdFillInfo fillInfo = (AdFillInfo) a;
        String requestId = fillInfo.requestId;
        String waterfallId = fillInfo.waterfallId;
        String zoneId = fillInfo.zoneId;
        String formatted = Formatter.format(reporter.config);
        NetworkType connectionType = fillInfo.connectionType;
        AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
        String subNetwork = fillInfo.subNetwork;
        Duration latency = fillInfo.requestResponseLatency;
        DeviceTimeInfo timeInfo = reporter.network.getDeviceTimeInfo();
        // The failure report records the message, and the message is then forwarded to the
        // listener.
        reporter.store(new Report.Impression.Failed(requestId, waterfallId, zoneId, formatted, connectionType,
                adNetwork, subNetwork, latency, timeInfo, message,
                new PrivacySettings(PrivacyDefaults.consentPolicy, PrivacyDefaults.consentGiven, PrivacyDefaults.consentString),
                Duration.now(), IdGenerator.generate()));
        AdListener listener = y();
        if (listener != null) {
            RequestHelper.post(new DispatchLambda(listener, 20, message));
        }
    }

    public void v() {
        ReportRepository reporter = (ReportRepository) this.b;
        AdFillInfo fillInfo = (AdFillInfo) a;
        String requestId = fillInfo.requestId;
        String waterfallId = fillInfo.waterfallId;
        String zoneId = fillInfo.zoneId;
        String formatted = Formatter.format(reporter.config);
        NetworkType connectionType = fillInfo.connectionType;
        AdNetworks.AdNetwork adNetwork = fillInfo.adNetwork;
        String subNetwork = fillInfo.subNetwork;
        Duration latency = fillInfo.requestResponseLatency;
        DeviceTimeInfo timeInfo = reporter.network.getDeviceTimeInfo();
        ConsentPolicy consentStatus = PrivacyDefaults.consentPolicy;
        boolean restricted = PrivacyDefaults.consentGiven;
        String consentString = PrivacyDefaults.consentString;
        PrivacySettings settings = new PrivacySettings(consentStatus, restricted, consentString);
        Duration now = Duration.now();
        String id = IdGenerator.generate();
        // The verified report is built the same way as the click report.
        reporter.store(new Report.Impression.Verified(requestId, waterfallId, zoneId, formatted, connectionType,
                adNetwork, subNetwork, latency, timeInfo, settings, now, id));
        AdListener listener = z();
        if (listener != null) {
            RequestHelper.post(new AdCallbackInvoker(listener, 1));
        }
    }

    // Marks the cached statement as free again once it is handed back.
    public void w(SupportSQLiteStatement statement) {
        // Only the cached statement clears the flag, so passing in a freshly compiled one leaves
        // the cached statement marked busy. The first call also forces the lazy statement to be
        // created.
        if (statement == (SupportSQLiteStatement) ((Lazy) c).getValue()) {
            ((AtomicBoolean) b).set(false);
        }
    }

    // Copies the entries into the array, allocating a larger one when it is too small.
    public Object[] x(Object[] array, int offset) {
        int count = f();
        if (array.length < count) {
            // The new array has the same component type as the one passed in, so a String[]
            // request still returns a String[].
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        for (int index = 0; index < count; index++) {
            array[index] = d(index, offset);
        }
        if (array.length > count) {
            // When the array is larger, the slot right after the last copied entry is set to null.
            // For length 5 and count 3, slots 0 to 2 are filled, slot 3 is null and slot 4 is left
            // untouched.
            array[count] = null;
        }
        return array;
    }

    public AdListener y() {
        // Both y and z return the same listener as A.
        return A();
    }

    public AdListener z() {
        return A();
    }

    public y_2(AdType adType, String name) {
        String id = IdGenerator.generate();
        // Each instance built this way gets a freshly generated id in a.
        a = id;
        this.b = adType;
        c = name;
    }

    public y_2(List items, AdType adType, String name) {
        IdGenerator.generate();
        a = items;
        this.b = adType;
        c = name;
    }

    /**
     * Here a holds the moshi instance and b the prefs map read by o, p, q and r.
     * c is the signal that the config was fetched, whose actions process registers.
     */
    public y_2(String name, PrefsHolder store, MoshiFactory moshi) {
        // The map is opened under the given name from the store, so instances that share a name
        // read the same entries.
        ExpiringPrefsMap values = PrefsHolder.openMap(store, name, Object.class);
        HeartbeatScheduler holder = new HeartbeatScheduler();
        a = moshi;
        b = values;
        c = holder;
    }

    public y_2(RoomDatabase database) {
        a = database;
        // The flag starts free, so the first call to b receives the cached statement.
        b = new AtomicBoolean(false);
        // The statement is created only when first requested through b or w.
        c = LazyKt.lazy(new StartupTask(this, 4));
    }

    public void c() {
        // Each of these hooks throws AbstractMethodError until a subclass overrides it. m supplies
        // the SQL that b compiles, and f and d drive the copy in x.
        throw new AbstractMethodError();
    }

    public Object d(int index, int offset) {
        throw new AbstractMethodError();
    }

    public Map e() {
        throw new AbstractMethodError();
    }

    public int f() {
        throw new AbstractMethodError();
    }

    public int h(Object key) {
        throw new AbstractMethodError();
    }

    public int i(Object key) {
        throw new AbstractMethodError();
    }

    public void j(Object key, Object value) {
        throw new AbstractMethodError();
    }

    public void k(int index) {
        throw new AbstractMethodError();
    }

    public Object l(int index, Object value) {
        throw new AbstractMethodError();
    }

    public String m() {
        throw new AbstractMethodError();
    }

    /**
     * Leaves all three fields null, so every cast-based method depends on a subclass to fill or
     * override them.
     */
    public y_2() {}
}
