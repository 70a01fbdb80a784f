package play;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/*
 * Stands in for a Google Play services API client (play-services-base internals). No Play services
 * app runs here, so every call fails with API_NOT_CONNECTED.
 */
public class ApiClient {
    public final Object lock = new Object();
    public boolean disposed;

    public Task<Object> execute(int method, Object call) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED)));
    }
}
