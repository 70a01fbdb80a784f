/*
 * Exercises the analytics extension's exported functions through the extension runtime under
 * Robolectric, then reads the result back from the test activity's FirebaseApp list and
 * FirebaseAnalytics instance. Each test gets a fresh activity and runtime from start. It invokes a
 * function by name through call with JSON-encoded arguments, then inspects the recorded events,
 * user id, user properties and collection flag. The tests cover argument checks, parameter type
 * mapping, default parameters and reset.
 */
package com.zenvelor.ext.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsANETest {
    /**
     * Fresh for each test; the runtime and FirebaseAnalytics.getInstance are both tied to this
     * activity, so their state starts empty.
     */
    private AIRAppEntry activity;
    private ExtensionRuntime runtime;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, System.out);
    }

    /**
     * Each vararg becomes one positional entry of the JSONArray the function receives. A null
     * FREObject result maps to null, which is what functions that return nothing yield.
     */
    private Object call(String function, Object... args) throws Exception {
        FREObject result = runtime.call(FirebaseAnalyticsANE.class.getName(), function, new JSONArray(Arrays.asList(args)));
        return result == null ? null : result.value();
    }

    private FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(activity);
    }

    /**
     * At least one event must have been logged; on an empty list get(-1) throws, so the test fails
     * instead of reading stale data.
     */
    private FirebaseAnalytics.Event lastEvent() {
        List<FirebaseAnalytics.Event> events = analytics().getEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void initStartsTheDefaultAppWithTheGivenOptions() throws Exception {
        assertEquals(true, call("init", "{\"applicationId\":\"1:1:android:1\",\"apiKey\":\"key\",\"projectId\":\"demo\"}"));

        List<FirebaseApp> apps = FirebaseApp.getApps(activity);
        assertEquals(1, apps.size());
        // The options are checked through their toString text, so these asserts rely on the
        // key=value form it prints.
        assertTrue(apps.get(0).getOptions().toString().contains("applicationId=1:1:android:1"));
        assertTrue(apps.get(0).getOptions().toString().contains("projectId=demo"));
    }

    @Test
    public void initRejectsAnEmptyApplicationId() throws Exception {
        // An empty applicationId makes init return false, and no default app is created.
        assertEquals(false, call("init", "{\"applicationId\":\"\",\"apiKey\":\"key\"}"));
        assertTrue(FirebaseApp.getApps(activity).isEmpty());
    }

    @Test
    public void logEventBeforeInitSetsUpFromResourcesAndKeepsParameterTypes() throws Exception {
        // init is never called here, yet the assertion below finds a default app, so logEvent must
        // set one up itself.
        call("logEvent", "level_up", "{\"level\":5,\"score\":12.5,\"first\":true,\"tags\":[\"a\",\"b\"],"
                + "\"items\":[{\"id\":\"sword\"}],\"mixed\":[1,2],\"skip\":null}");

        assertTrue(FirebaseApp.getApps(activity).get(0).getOptions().toString()
                .contains("applicationId=1:000000000000:android:0000000000000000"));
        FirebaseAnalytics.Event event = lastEvent();
        assertEquals("level_up", event.name);
        // Ints, doubles and booleans keep their types, and a string array becomes a string
        // ArrayList. An array of objects becomes a Bundle array, a numeric array falls back to its
        // JSON text ("[1,2]"), and a null value is dropped rather than stored.
        assertEquals(5, event.params.getInt("level"));
        assertEquals(12.5, event.params.getDouble("score"), 0);
        assertTrue(event.params.getBoolean("first"));
        assertEquals(Arrays.asList("a", "b"), event.params.getStringArrayList("tags"));
        assertEquals("sword", ((Bundle) event.params.getParcelableArray("items")[0]).getString("id"));
        assertEquals("[1,2]", event.params.getString("mixed"));
        assertFalse(event.params.containsKey("skip"));
    }

    @Test
    public void logEventWithoutNameLogsNothing() throws Exception {
        // A null event name stops the call before anything is recorded, so the events list stays
        // empty.
        call("logEvent", null, "{\"x\":1}");
        assertTrue(analytics().getEvents().isEmpty());
    }

    @Test
    public void logPurchaseLogsAPurchaseEvent() throws Exception {
        call("logPurchase", "{\"currency\":\"USD\",\"value\":4.99}");

        assertEquals("purchase", lastEvent().name);
        assertEquals("USD", lastEvent().params.getString("currency"));
        assertEquals(4.99, lastEvent().params.getDouble("value"), 0);
    }

    @Test
    public void setUserIdSetsTheUserId() throws Exception {
        call("setUserId", "player-77");
        assertEquals("player-77", analytics().getUserId());
    }

    @Test
    public void setUserPropertyWithoutValueRemovesIt() throws Exception {
        call("setUserProperty", "favorite_class", "mage");
        assertEquals(Collections.singletonMap("favorite_class", "mage"), analytics().getUserProperties());

        // With only the name passed and the value omitted, the property is removed rather than
        // kept with a null value.
        call("setUserProperty", "favorite_class");
        assertTrue(analytics().getUserProperties().isEmpty());
    }

    @Test
    public void setAnalyticsCollectionEnabledWithoutArgumentDisablesCollection() throws Exception {
        // No argument counts as false, and the event logged while collection is off must not be
        // recorded.
        call("setAnalyticsCollectionEnabled");
        call("logEvent", "while_disabled", "{}");
        assertFalse(analytics().isAnalyticsCollectionEnabled());
        assertTrue(analytics().getEvents().isEmpty());

        call("setAnalyticsCollectionEnabled", true);
        assertTrue(analytics().isAnalyticsCollectionEnabled());
    }

    @Test
    public void setDefaultEventParametersAddsThemToLaterEvents() throws Exception {
        call("setDefaultEventParameters", "{\"channel\":\"store\",\"build\":42}");
        // The event's own build=43 overrides the default 42, while the default channel=store is
        // merged in.
        call("logEvent", "opened", "{\"build\":43}");

        assertEquals("store", lastEvent().params.getString("channel"));
        assertEquals(43, lastEvent().params.getInt("build"));
    }

    @Test
    public void resetAnalyticsDataClearsEventsAndUser() throws Exception {
        call("logEvent", "opened", "{}");
        call("setUserId", "player-77");
        // Reset must clear both the earlier event and the user id set before it.
        call("resetAnalyticsData");

        assertTrue(analytics().getEvents().isEmpty());
        assertNull(analytics().getUserId());
    }
}
