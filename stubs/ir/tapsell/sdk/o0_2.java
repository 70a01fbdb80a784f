// Stand-in for the outside legacy ad SDK's uncaught exception handler (not served): hands each
// uncaught exception to the SDK's crash reporter, then to the handler that was installed before.
package ir.tapsell.sdk;

import android.app.Application;

public final class o0_2 implements Thread.UncaughtExceptionHandler {

    private final p0_2 reporter;
    private final Application application;
    private final Thread.UncaughtExceptionHandler previous;

    public o0_2(p0_2 reporter, Application application, Thread.UncaughtExceptionHandler previous) {
        this.reporter = reporter;
        this.application = application;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        reporter.report(thread, throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
