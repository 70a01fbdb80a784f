// Stand-in for Firebase Remote Config's activation step (not served on Maven Central): a stored
// container becomes the activated one; the result says whether it did.
package remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import configinternal.ConfigContainer;

public final class ActivateContinuation implements Continuation<Object, Boolean> {
    private final RemoteConfig remoteConfig;

    public ActivateContinuation(RemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Boolean then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return false;
        }
        remoteConfig.activated = (ConfigContainer) task.getResult();
        return true;
    }
}
