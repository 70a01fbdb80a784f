/*
 * Static helpers shared by the SDK code. They schedule work on the TaskExecutors executors or the
 * main looper, log missing values, build the OkHttp interceptor list, detect Retrofit method
 * annotations on requests, and decide whether a throwable came from SDK code. The two factories
 * are created once per process and wrapped in memoizing providers by ServiceModule.
 */
package app.core2;

import android.os.Handler;
import android.os.Looper;

import dispatching.DispatcherProviderFactory;
import ir.tapsell.mediation.core.internal.TapsellException;
import jsonsetup.JsonProviderFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import time.Duration;

import java.util.List;

import java.lang.reflect.AccessibleObject;

import okhttp3.Request;

import retrofit2.Invocation;

public abstract class RequestHelper {

    /**
     * ServiceModule takes these two static instances as the sources for its moshi and executor
     * providers.
     */
    public static final JsonProviderFactory cache = new JsonProviderFactory(16);
    public static final DispatcherProviderFactory requestCache = new DispatcherProviderFactory(16);

    public static void dispatch(Duration duration, Function0 action) {
        // getClass() rejects a null duration before anything is scheduled.
        duration.getClass();
        TaskExecutors.primaryExecutor.schedule(duration, action);
    }

    /**
     * Sends the action to the secondary executor wrapped in an ActionRunnable built with 1;
     * executeAsync uses the primary executor with 0.
     */
    public static void executeDelayed(final Function0 action) {
        TaskExecutors.secondaryExecutor.execute(new ActionRunnable(1, action));
    }

    public static void executeAsync(final Function0 action) {
        TaskExecutors.primaryExecutor.execute(new ActionRunnable(0, action));
    }

    public static void runOnUiThread(final Function0 action) {
        // A new Handler on the main looper is created for each call, and post always enqueues, so
        // the action runs later even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(action::invoke);
    }

    /** Posts a listener callback to the main thread. */
    public static void post(final Function0 action) {
        runOnUiThread(action);
    }

    /**
     * Reports a value that should have been there; the caller goes on without it.
     */
    public static void errorCallback(Function0<String> what) {
        // The supplier runs right away; if it returns "userId", the error logged under tag "Utils"
        // is "userId is missing".
        app.logging.Logger.instance.error("Utils", what.invoke() + " is missing");
    }

    /**
     * OkHttp runs interceptors in list order, so the two HeaderInterceptors come first, then the
     * one holding configRepository, and RequestInterceptor last. build returns a read-only list.
     */
    public static List createClient(TaskIdHolder configRepository) {
        List interceptorList = CollectionsKt.createListBuilder(10);
        interceptorList.add(new HeaderInterceptor(0));
        interceptorList.add(new HeaderInterceptor(1));
        interceptorList.add(new ir.tapsell.mediation.core.network.HeaderInterceptor(configRepository));
        interceptorList.add(new RequestInterceptor());
        return CollectionsKt.build(interceptorList);
    }

    public static boolean hasAnnotation(Request request, Class cls) {
        request.getClass();
        // Retrofit tags each request it creates with an Invocation that holds the interface
        // method. A request built elsewhere has no tag and yields false; a getSdkConfig request
        // checked for WithAppKey.class yields true.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null) {
            AccessibleObject jMethod = invocation.method();

            if (jMethod != null && jMethod.isAnnotationPresent(cls)) {
                return true;
            }
        }
        return false;
    }

    // True when a frame of the throwable or of one of its causes belongs to the SDK's packages.
    public static boolean isTapsellError(Throwable th) {
        StackTraceElement stackTrace;
        StackTraceElement stackTraceElement;
        StackTraceElement[] stackTrace2 = th.getStackTrace();
        stackTrace2.getClass();
        int length = stackTrace2.length;
        int i = 0;
        while (true) {
            if (i < length) {
                StackTraceElement stackTraceElement2 = stackTrace2[i];
                String className = stackTraceElement2.getClassName();
                className.getClass();

                // First pass: any frame whose class name starts with the fixed package constant,
                // compared case-sensitively.
                if (StringsKt.startsWith(className, TAPSELL_PACKAGE_NICHE, false)) {
                    stackTraceElement = stackTraceElement2;
                    break;
                }
                i++;
            } else {
                stackTraceElement = null;
                break;
            }
        }
        if (stackTraceElement != null) {
            return true;
        }
        // Second check: the package prefix is the first three dot-separated segments of
        // TapsellException's name, so "a.b.c.d.TapsellException" gives "a.b.c".
        String canonicalName = TapsellException.class.getCanonicalName();
        canonicalName.getClass();
        // The limit -1 disables truncation, so all three segments are joined with no prefix or
        // suffix.
        String packagePrefix = CollectionsKt.joinToString(CollectionsKt.take(StringsKt.split(canonicalName, new String[]{"."}, false, 0), 3), ".", "", "", -1, "...", null);
        StackTraceElement[] stackTrace3 = th.getStackTrace();
        stackTrace3.getClass();
        int length2 = stackTrace3.length;
        int i2 = 0;
        while (true) {
            if (i2 < length2) {
                StackTraceElement stackTraceElement3 = stackTrace3[i2];
                String className2 = stackTraceElement3.getClassName();
                className2.getClass();
                if (StringsKt.startsWith(className2, packagePrefix, false)) {
                    stackTrace = stackTraceElement3;
                    break;
                }
                i2++;
            } else {
                stackTrace = null;
                break;
            }
        }
        if (stackTrace != null) {
            return true;
        }
        // Each level checks only its own frames. The cause is then tested recursively, so a match
        // anywhere down the cause chain returns true, and a chain with no match ends in false.
        if (th.getCause() != null) {
            Throwable cause = th.getCause();
            if (cause == null) {
                cause = new Throwable();
            }
            return isTapsellError(cause);
        }
        return false;
    }

    private static final String TAPSELL_PACKAGE_NICHE = "ir.tapsell.mediation";
}
