/*
 * Lets tests that use Config(shadows = ShadowCameraDevice.class) open camera2 capture sessions
 * without passing a handler.
 */
package air;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.impl.CameraDeviceImpl;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import java.util.List;

/** The camera device of the start: as Robolectric's, with a null handler meaning the calling thread's looper. */
@Implements(CameraDeviceImpl.class)
public class ShadowCameraDevice extends ShadowCameraDeviceImpl {
    @Implementation
    @Override
    protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback,
            Handler handler) throws CameraAccessException {
        // Looper.myLooper() is the looper of the thread calling createCaptureSession, so the
        // session callbacks are posted there and run when that looper is idled; a handler the
        // caller passes goes through unchanged.
        super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
    }
}
