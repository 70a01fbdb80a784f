package io.elbevia.sdk.core.internal;

import com.google.firebase.installations.FirebaseInstallations;

import coroutines.SuspendLambda;
import firebase.FirebaseApp;
import functions.Function2;
import installations.FirebaseInstallationsApi;
import app.coroutines.CoroutineSingletons;
import tasks.Task;
import tasks.Tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FirebaseInstallationIdFetchJob extends SuspendLambda implements Function2 {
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
        android.support.v4.media.session.b_2.r($result);
        try {
            // This check runs before FirebaseApp.getInstance(), which throws when no default app
            // has been initialized.
            if (DeviceIdentifierLoader.isFirebaseReady()) {
                Object firebaseInstallation = FirebaseInstallations.m;
                FirebaseApp app = FirebaseApp.getInstance();
                FirebaseInstallations firebaseInstallations = (FirebaseInstallations) app.get(FirebaseInstallationsApi.class);
                Task task = firebaseInstallations.d();
                // Blocks this background coroutine until the installation id is available.
                return (String) Tasks.await(task);
            }
            Logger.logWarning(Logger.LogSource.getLogger(), "Firebase Installations is not available", null, false, 6);
            return null;
        } catch (Throwable e) {
            Logger.logError(DeviceIdentifierLoader.getLogger(this.tracker), "Failed to get Firebase Installation Info: " + e, null, e, false, 10);
            return null;
        }
    }
}
