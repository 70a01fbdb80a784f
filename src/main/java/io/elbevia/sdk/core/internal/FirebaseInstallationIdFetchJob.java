/*
 * Fetches the Firebase Installations id as a coroutine body for the device identifier loader. If
 * the loader reports Firebase as usable, the job asks the Installations instance for its id task,
 * waits for the result on the calling thread and returns the id string. Otherwise it logs a
 * warning and returns null. create and invoke wrap the same loader in a new job, and any failure
 * while fetching or waiting is logged and yields null.
 */
package io.elbevia.sdk.core.internal;

import com.google.firebase.installations.FirebaseInstallations;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FirebaseInstallationIdFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of the readiness check and of the logger used when the fetch throws.
     */
    public final DeviceIdentifierLoader tracker;

    public FirebaseInstallationIdFetchJob(DeviceIdentifierLoader tracker, Continuation continuation) {
        super(2, continuation);
        this.tracker = tracker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation completion) {
        return new FirebaseInstallationIdFetchJob(this.tracker, completion);
    }

    @Override // functions.Function2
    public final Object invoke(Object value, Object completion) {
        Continuation continuation = (Continuation) completion;
        return new FirebaseInstallationIdFetchJob(this.tracker, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        try {
            if (DeviceIdentifierLoader.isFirebaseReady(this.tracker)) {
                Object firebaseInstallation = FirebaseInstallations.class;
                FirebaseInstallations firebaseInstallations = FirebaseInstallations.getInstance();
                // getId returns a task that completes asynchronously; its result is read right
                // after.
                Task task = firebaseInstallations.getId();
                // Blocks this background coroutine until the installation id is available.
                return (String) Tasks.await(task);
            }
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "Firebase Installations is not available", null, false, 6);
            return null;
        } catch (Throwable e) {
            WTLogger.logError(this.tracker.getLogger(), "Failed to get Firebase Installation Info: " + e, null, e, false, 10);
            return null;
        }
    }
}
