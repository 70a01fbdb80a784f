/*
 * Wraps single platform and library calls (LocaleList, HttpURLConnection, JobScheduler, Context,
 * CompletableFuture, Optional, Comparator, NotificationManager, reflection) behind static methods
 * that take the receiver as their first argument. Most methods simply forward one call and return
 * its result. The exceptions are the shutdown helpers, which shut an executor down and block until
 * it terminates, and the completion helpers, which finish a CompletableFuture with a value, a
 * Throwable or a Retrofit Response. No state is kept, so the methods can be called in any order
 * and from any thread.
 */
package app.concurrent;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;

import java.io.File;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Comparator;
import java.util.Locale;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import retrofit2.Response;

import app.billboard.KeyExtractor;

/**
 * Abstract with only static members, so it is used as a holder of helpers and never instantiated.
 */
public abstract class ApiCompat {
    public static int localeListHash(LocaleList list) {
        return list.hashCode();
    }

    public static long startElapsedRealtime() {
        return android.os.Process.getStartElapsedRealtime();
    }

    public static long contentLength(HttpURLConnection connection) {
        return connection.getContentLengthLong();
    }

    public static long headerLong(HttpURLConnection connection, String field, long defaultValue) {
        return connection.getHeaderFieldLong(field, defaultValue);
    }

    public static JobInfo pendingJob(JobScheduler scheduler, int jobId) {
        return scheduler.getPendingJob(jobId);
    }

    public static LocaleList asLocaleList(Object obj) {
        return (LocaleList) obj;
    }

    public static File dataDir(Context context) {
        return context.getDataDir();
    }

    public static Class completableFutureClass() {
        return CompletableFuture.class;
    }

    public static String localeListString(LocaleList list) {
        return list.toString();
    }

    public static Comparator nameComparator() {
        // Orders elements by the key that KeyExtractor.INSTANCE pulls from each one, compared by
        // that key's natural ordering; a key that is not Comparable fails with a
        // ClassCastException at compare time.
        return Comparator.comparing(KeyExtractor.INSTANCE, Comparator.naturalOrder());
    }

    public static Locale firstLocale(LocaleList list) {
        return list.get(0);
    }

    public static Optional optionalOf(Object value) {
        // A null value gives Optional.empty() rather than throwing.
        return Optional.ofNullable(value);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static Spliterator newSpliterator(Collection collection) {
        return Spliterators.spliterator(collection, 1296);
    }

    public static void shutdownExecutor(ExecutorService executor) {
        // On SDK levels above 23 the common ForkJoinPool is skipped, because that pool never
        // reports termination and the wait loop below would spin forever; on SDK 23 and lower it
        // is not exempted.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Waits in one-day slices until termination; an already-terminated
                        // executor skips the whole block.
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt escalates to shutdownNow; later interrupts are
                        // swallowed and the wait goes on.
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Restores the interrupt flag that was cleared by the caught InterruptedException,
                // so the caller still sees the interruption once shutdown has finished.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * complete returns false and changes nothing if the future is already done; that result is
     * discarded here and in the three methods below.
     */
    public static void completeWithValue(CompletableFuture future, Object result) {
        future.complete(result);
    }

    public static void completeWithError(CompletableFuture future, Throwable error) {
        future.completeExceptionally(error);
    }

    public static void completeWithHttpError(CompletableFuture future, HttpException error) {
        future.completeExceptionally(error);
    }

    /**
     * Completes normally with the Response whatever its HTTP status, so an unsuccessful response
     * does not become an exceptional completion.
     */
    public static void completeWithResponse(CompletableFuture future, Response response) {
        future.complete(response);
    }

    public static void shutdownPool(DelegatingScheduledExecutor executor) {
        if (Build.VERSION.SDK_INT <= 23 || (Object) executor != ForkJoinPool.commonPool()) {
            if (!executor.delegate.isTerminated()) {
                executor.shutdown();
                throw null;
            }
        }
    }

    public static void awaitGifExecutorShutdown(ExecutorService executor) {
        // Follows the same shutdown, wait and interrupt steps as shutdownExecutor.
        if (Build.VERSION.SDK_INT <= 23 || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static boolean notificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }

    public static boolean localeListEquals(LocaleList list, Object other) {
        return list.equals(other);
    }

    /**
     * True only for a non-abstract instance method declared in an interface.
     */
    public static boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }

    public static Class optionalClass() {
        return Optional.class;
    }
}
