// Stand-in for the Adobe AIR runtime's extension host (not available here): loads each extension class
// named in a calls file, creates its context once, calls its functions with the given ActionScript
// arguments and prints what comes back ("call FUNCTION -> VALUE", "event CODE LEVEL"). A line naming a camera
// access class (com.adobe.air.AndroidCameraImpl2) drives the runtime's camera host, com.adobe.air.AndroidCamera.
// A line "tap ID" plays the user tapping a posted notification, "click TEXT" tapping the view showing TEXT and
// "back" pressing the device back button, both in the activity on top; "$adId:REQUEST_ID" in a call's arguments
// stands for the adId of that request's adLoaded event.
package com.adobe.fre;

import android.app.Activity;
import android.app.NotificationManager;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adobe.air.AndroidCamera;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExtensionRuntime {
    private static final Pattern AD_ID = Pattern.compile("\\$adId:([^\"]*)");

    /** Lets time pass for the main looper and background work. */
    public interface Clock {
        void advance(long millis);
    }

    private final Activity activity;
    private final PrintStream out;
    private final Map<String, FREContext> contexts = new HashMap<>();
    private final AndroidCamera camera;
    private final Map<String, String> loadedAdIds = new ConcurrentHashMap<>();

    public ExtensionRuntime(Activity activity, PrintStream out) {
        this.activity = activity;
        this.out = out;
        this.camera = new AndroidCamera(out);
    }

    public void run(List<String> lines, Clock clock) throws Exception {
        run(lines, clock, () -> activity);
    }

    /** Runs the lines; the user's clicks and back presses go to the activity that top gives. */
    public void run(List<String> lines, Clock clock, Supplier<Activity> top) throws Exception {
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 3);
            if (parts[0].equals("wait")) {
                clock.advance(Long.parseLong(parts[1]));
                continue;
            }
            if (parts[0].equals("tap")) {
                tap(Integer.parseInt(parts[1]));
                clock.advance(0);
                continue;
            }
            if (parts[0].equals("click")) {
                String text = line.substring("click".length()).trim();
                if (!click(top.get().getWindow().getDecorView(), text)) {
                    out.println("no view shows " + text);
                }
                clock.advance(0);
                continue;
            }
            if (parts[0].equals("back")) {
                top.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                clock.advance(0);
                continue;
            }
            if (parts.length < 2) {
                throw new IllegalArgumentException("bad call line: " + line);
            }
            JSONArray args = parts.length > 2 ? new JSONArray(AD_ID.matcher(parts[2]).replaceAll(
                    ref -> Matcher.quoteReplacement(loadedAdIds.getOrDefault(ref.group(1), ref.group())))) : new JSONArray();
            String value = AndroidCamera.AndroidCameraAccess.class.isAssignableFrom(Class.forName(parts[0]))
                    ? camera.call(parts[0], parts[1], args) : render(call(parts[0], parts[1], args));
            out.println("call " + parts[1] + " -> " + value);
            clock.advance(0);
        }
    }

    public FREContext context(String extensionClass) throws Exception {
        FREContext context = contexts.get(extensionClass);
        if (context == null) {
            FREExtension extension = (FREExtension) Class.forName(extensionClass).getDeclaredConstructor().newInstance();
            extension.initialize();
            context = extension.createContext("");
            context.attach(activity, (code, level) -> {
                out.println("event " + code + " " + level);
                if (code.equals("adLoaded")) {
                    keepAdId(level);
                }
            });
            contexts.put(extensionClass, context);
        }
        return context;
    }

    /** The user taps the posted notification of the given id: its content intent is sent; an id never posted is said so. */
    private void tap(int id) throws Exception {
        for (StatusBarNotification posted : activity.getSystemService(NotificationManager.class).getActiveNotifications()) {
            if (posted.getId() == id) {
                posted.getNotification().contentIntent.send();
                return;
            }
        }
        out.println("no notification " + id);
    }

    /** The user taps the shown view with the given text; the tap goes to the clickable view that holds it. */
    private static boolean click(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        if (!view.isShown() || !(view instanceof TextView) || !text.equals(((TextView) view).getText().toString())) {
            return false;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return true;
    }

    private void keepAdId(String loaded) {
        try {
            JSONObject event = new JSONObject(loaded);
            loadedAdIds.put(event.getString("requestId"), event.getJSONObject("data").getString("adId"));
        } catch (JSONException ignored) {
        }
    }

    public FREObject call(String extensionClass, String function, JSONArray args) throws Exception {
        FREContext context = context(extensionClass);
        FREFunction fn = context.getFunctions().get(function);
        if (fn == null) {
            throw new IllegalArgumentException("no function " + function + " in " + extensionClass);
        }
        FREObject[] argv = new FREObject[args.length()];
        for (int i = 0; i < argv.length; i++) {
            argv[i] = toObject(args.get(i));
        }
        return fn.call(context, argv);
    }

    static FREObject toObject(Object json) {
        if (json == JSONObject.NULL) {
            return new FREObject(null);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            FREObject[] items = new FREObject[array.length()];
            for (int i = 0; i < items.length; i++) {
                items[i] = toObject(array.opt(i));
            }
            return new FREArray(items);
        }
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.length() == 1 && object.has("byteArray")) {
                return new FREByteArray(android.util.Base64.decode(object.optString("byteArray"), android.util.Base64.DEFAULT));
            }
            Map<String, FREObject> properties = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, toObject(object.opt(key)));
            }
            return new FREObject(properties);
        }
        if (json instanceof Integer || json instanceof Long) {
            long n = ((Number) json).longValue();
            return n == (int) n ? new FREObject((int) n) : new FREObject((double) n);
        }
        if (json instanceof Number) {
            return new FREObject(((Number) json).doubleValue());
        }
        return new FREObject(json);
    }

    static String render(FREObject object) throws Exception {
        if (object == null || object.value == null) {
            return "null";
        }
        if (object.value instanceof String) {
            return JSONObject.quote((String) object.value);
        }
        return String.valueOf(object.value);
    }
}
