// Stand-in for the Adobe AIR runtime's camera host (com.adobe.air.AndroidCamera, not available here): it creates one
// camera access object per client id, makes the calls the runtime makes on it, and its native callbacks print what
// the native side receives ("native nativeOnFrameCaptured CLIENT_ID BYTES").
package com.adobe.air;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class AndroidCamera {
    public interface AndroidCameraAccess {
        boolean autoFocus();

        void close();

        int getCameraPosition();

        int getCaptureFormat();

        int getCaptureHeight();

        int getCaptureWidth();

        int[] getSupportedFormats();

        int[] getSupportedFps();

        int[] getSupportedVideoSizes();

        boolean open(int index);

        void registerCallbacks(boolean register);

        boolean setContinuousFocusMode();

        boolean startCapture(int width, int height, int fps, int format);

        void stopCapture();
    }

    private static PrintStream out = System.out;

    private final Map<String, AndroidCameraAccess> clients = new HashMap<>();
    private long lastClientId;

    public AndroidCamera(PrintStream out) {
        AndroidCamera.out = out;
    }

    public static void nativeOnFrameCaptured(long clientId, byte[] data) {
        out.println("native nativeOnFrameCaptured " + clientId + " " + data.length);
    }

    public static void nativeOnCanOpenCamera(long clientId) {
        out.println("native nativeOnCanOpenCamera " + clientId);
    }

    public static void nativeOnShouldCloseCamera(long clientId) {
        out.println("native nativeOnShouldCloseCamera " + clientId);
    }

    /** Calls a method of the named access class (static, or on its client) and gives back the result as JSON text. */
    public String call(String accessClass, String function, JSONArray args) throws Exception {
        Method method = null;
        for (Method m : Class.forName(accessClass).getMethods()) {
            if (m.getName().equals(function) && m.getParameterCount() == args.length()) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no function " + function + " in " + accessClass);
        }
        Object client = null;
        if (!Modifier.isStatic(method.getModifiers())) {
            client = clients.get(accessClass);
            if (client == null) {
                client = Class.forName(accessClass).getConstructor(long.class).newInstance(++lastClientId);
                clients.put(accessClass, (AndroidCameraAccess) client);
            }
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            values[i] = types[i] == boolean.class ? (Object) args.getBoolean(i)
                    : types[i] == long.class ? (Object) args.getLong(i) : (Object) args.getInt(i);
        }
        try {
            return String.valueOf(JSONObject.wrap(method.invoke(client, values)));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }
}
