/*
 * Connects one native client, identified by a long id, to an Android camera2 device and streams
 * its frames back as byte arrays. getNumberOfCameras fills the static id list that open() indexes;
 * open() asks the camera service for the device, and startCapture() records size, fps and format
 * and builds an ImageReader whose images are copied and passed to nativeOnFrameCaptured. The
 * capture session is created in configureCamera when the device is already open, or otherwise in
 * onOpened once mIsCameraConfigured is set; CaptureSessionListener then builds the repeating
 * preview request, which the focus methods change and resend. Activity-state and preview-surface
 * callbacks tell the native side when it may open or should close the camera, and stopCapture
 * closes session, device and reader.
 */
package com.adobe.air;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.util.Range;
import android.util.Size;
import android.view.SurfaceHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class AndroidCameraImpl2 implements AndroidCamera.AndroidCameraAccess {

    private static final String LOG_TAG = "AndroidCamera";
    /**
     * Returned by getCameraPosition whenever the lens facing cannot be read.
     */
    private static final int CAMERA_POSITION_UNKNOWN = -1;
    private long mClientId;
    private boolean mCallbacksRegistered = false;
    /**
     * Starts true so that a RESUMED event arriving before any surface callback still reports the
     * camera as openable.
     */
    private boolean mPreviewSurfaceValid = true;
    private AndroidActivityWrapper.StateChangeCallback mActivityStateCB = null;
    private int captureWidth, captureHeight;
    private int capturedFps, capturedFormat;
    /**
     * Created by configureCamera and closed in stopCapture; its surface is the only output of
     * every capture session built here.
     */
    ImageReader reader;
    boolean mIsCameraConfigured = false;
    /**
     * Stops open() from issuing a second openCamera; stopCapture resets it so the camera can be
     * opened again.
     */
    private boolean camOpened = false;
    private String mCameraName;

    /**
     * Static and filled only by getNumberOfCameras, so that must run before open(), whose index
     * refers to positions in this list.
     */
    private static List<String> mCameraNames;
    CameraManager mCameraManager;
    CameraDevice mCameraDevice;
    CameraDevice.StateCallback mCameraStateCB;
    SurfaceHolder mSurfaceHolder;
    private AndroidCameraImpl2.PreviewSurfaceCallback mPreviewSurfaceCB = null;
    CameraCaptureSession mCaptureSession;
    CaptureRequest.Builder previewRequestBuilder;

    /**
     * Capture parameters stay zero until startCapture supplies them.
     */
    public AndroidCameraImpl2(long id) {
        this.captureWidth = 0;
        this.captureHeight = 0;
        this.capturedFps = 0;
        this.capturedFormat = 0;
        this.mClientId = id;
    }

    private void configureCamera() {
        // acquireLatestImage in the listener drops older queued images, so with up to four
        // buffered only the newest frame is delivered each time.
        reader = ImageReader.newInstance(captureWidth, captureHeight, capturedFormat, 4);
        final ImageReader.OnImageAvailableListener readerListener = new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                Image imgReader = null;
                try {
                    imgReader = reader.acquireLatestImage();
                    if (imgReader != null) {
                        Image.Plane[] planes = imgReader.getPlanes();
                        ByteBuffer[] buffers = new ByteBuffer[planes.length];
                        int[] offsets = new int[planes.length];
                        int bufferSize = 0;
                        // Each plane gets a slot of rowStride times image height divided by
                        // pixelStride, placed after the previous slots. For a 640x480 YUV frame
                        // with luma stride 640/1 and chroma strides 640/2, the slots start at 0,
                        // 307200 and 460800 for 614400 bytes in total.
                        for (int i = 0; i < planes.length; i++) {
                            buffers[i] = planes[i].getBuffer();
                            offsets[i] = bufferSize;
                            if (planes[i].getPixelStride() >= 1) {
                                bufferSize += (planes[i].getRowStride()
                                        * imgReader.getHeight())
                                        / planes[i].getPixelStride();
                            } else {
                                // A pixel stride below 1, as reported for compressed formats such
                                // as JPEG, makes the slot exactly the buffer's remaining byte
                                // count.
                                bufferSize += buffers[i].remaining();
                            }
                        }

                        byte[] data = new byte[bufferSize];
                        // copy the buffers
                        for (int i = 0; i < planes.length; i++) {
                            ByteBuffer planeBuffer = buffers[i];
                            // Only the plane's remaining bytes are written at its offset, so a
                            // slot larger than its plane data keeps zero bytes at its end.
                            planeBuffer.get(data,
                                    offsets[i],
                                    planeBuffer.remaining());
                        }
                        // The copy must be complete before the image is closed, because the plane
                        // buffers belong to the image.
                        AndroidCamera.nativeOnFrameCaptured(mClientId, data);
                        imgReader.close();
                    }

                } catch (Exception e) {
                    // Any failure while copying drops the frame without telling the native side.
                    if (imgReader != null) {
                        imgReader.close();
                    }
                } finally {
                    if (imgReader != null) {
                        imgReader.close();
                    }
                }
            }
        };
        // With a null handler the listener runs on the calling thread's looper.
        reader.setOnImageAvailableListener(readerListener, null);
        if (mCameraDevice != null) {
            try {
                // The session's only target is the reader surface;
                // CaptureSessionListener.onConfigured starts the repeating request once the
                // session is ready.
                mCameraDevice.createCaptureSession(Arrays.asList(reader.getSurface()), new AndroidCameraImpl2.CaptureSessionListener(), null);
            } catch (CameraAccessException e) {
                // Clearing the flag makes startCapture report failure and keeps onOpened from
                // creating a session.
                mIsCameraConfigured = false;
                return;
            }
        }
        // Also set when the device has not opened yet, so a later onOpened knows startCapture
        // already ran and the reader exists.
        mIsCameraConfigured = true;
    }

    /**
     * Counts the cameras reported by the camera service. On Android P and later, ids that are
     * physical members of a logical multi-camera are removed. With ids "0", "1", "2", "3" where
     * "0" is logical over "2" and "3", the list becomes "0", "1" and 2 is returned.
     */
    public static int getNumberOfCameras() {
        Activity activity = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
        Context context = activity.getApplicationContext();
        CameraManager cameraManager = (CameraManager) activity.getSystemService((Context.CAMERA_SERVICE));
        mCameraNames = new ArrayList<String>();
        List<String> l2 = new ArrayList<String>();
        try {
            String[] l1 = cameraManager.getCameraIdList();
            for (int i = 0; i < l1.length; i++) {
                mCameraNames.add(l1[i]);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(l1[i]);
                    int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    for (int j = 0; j < capabilities.length; j ++){
                        if (capabilities[j] == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA){
                            Iterator<String> it = characteristics.getPhysicalCameraIds().iterator();
                            while(it.hasNext()) { l2.add((String) it.next()); }
                            break;
                        }
                    }
                }
            }

            // Removal waits until the loop ends because a physical id may be listed before the
            // logical camera that names it.
            mCameraNames.removeAll(l2);
        } catch (CameraAccessException e) {
        }
        return mCameraNames.size();
    }

    @Override
    public boolean autoFocus() {
        boolean autoFocusAvailable = false;
        try {
            int[] afModes = mCameraManager.getCameraCharacteristics(mCameraName).get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            autoFocusAvailable = afModes != null && Arrays.stream(afModes).anyMatch(mode -> mode == CaptureRequest.CONTROL_AF_MODE_AUTO);
        } catch (CameraAccessException e) {
        }

        if (autoFocusAvailable && previewRequestBuilder != null) {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            return applyRepeatingRequest();
        }
        return false;
    }

    @Override
    public void close() {
        // Does the same teardown as stopCapture and leaves the activity-state listener registered.
        stopCapture();
    }

    @Override
    public int getCameraPosition() {
        // Returns the camera2 LENS_FACING constant; any exception, including unboxing a missing
        // value, falls through to -1.
        try {
            if(mCameraManager != null) {
                CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(mCameraName);
                if(characteristics != null)
                    return characteristics.get(CameraCharacteristics.LENS_FACING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CAMERA_POSITION_UNKNOWN;
    }

    @Override
    public int getCaptureFormat() {
        return this.capturedFormat;
    }

    @Override
    public int getCaptureHeight() {
        return this.captureHeight;
    }

    @Override
    public int getCaptureWidth() {
        return this.captureWidth;
    }

    @Override
    public int[] getSupportedFormats() {
        int[] l2 = new int[0];
        try {
            StreamConfigurationMap configurationMap = mCameraManager.getCameraCharacteristics(mCameraName)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            int[] l1 = configurationMap.getOutputFormats();

            l2 = new int[l1.length];
            int i = 0;
            for (int item : l1) {
                l2[i++] = item;
            }
        } catch (Exception e) {
        }
        return l2;
    }

    @Override
    public int[] getSupportedFps() {
        try {
            Range<Integer>[] fps = mCameraManager.getCameraCharacteristics(mCameraName)
                    .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            int[] fpsSupported = new int[fps.length*2];
            Iterator<Range<Integer>> iterator = Arrays.stream(fps).iterator();
            int x = 0;
            while (iterator.hasNext()){
                Range<Integer> it = iterator.next();
                fpsSupported[x] = it.getLower();
                fpsSupported[x+1] =  it.getUpper();
                x += 2;
            }
            fpsSupported = Arrays.stream(fpsSupported).distinct().toArray();
            return fpsSupported;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int[] getSupportedVideoSizes() {
        int[] lUnwrappedSizeList = new int[0];
        try {
            List<Size> lSupportedSizeList = new ArrayList();
            Size[] lSupport = mCameraManager.getCameraCharacteristics(mCameraName)
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(ImageFormat.JPEG);
            List<Size> lArrayMap = Arrays.asList(lSupport);
            lSupportedSizeList = lArrayMap;

            lUnwrappedSizeList = new int[lSupportedSizeList.size() * 2];
            int x = 0;
            for (Size it: lSupportedSizeList){
                lUnwrappedSizeList[x] = it.getWidth();
                lUnwrappedSizeList[x+1] = it.getHeight();
                x += 2;
            }
        } catch (Exception e) {
        }
        return lUnwrappedSizeList;
    }

    @Override
    public boolean open(int index) {
        try {
            mCameraName = mCameraNames.get(index);
            if (!camOpened) {
                startPreviewSession();
                // startPreviewSession nulls mCameraStateCB on any exception, so a non-null
                // callback means the open request went out.
                camOpened = mCameraStateCB != null;
            }
        } catch (Exception e) {
            camOpened = false;
        }
        return camOpened;
    }

    @Override
    public void registerCallbacks(boolean register) {
        mCallbacksRegistered = register;
        if(register) {
            if(mActivityStateCB == null) {
                mActivityStateCB = new AndroidActivityWrapper.StateChangeCallback() {
                    @Override
                    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
                            // A client id of zero is treated as no client, so nothing is reported.
                            if (mClientId != 0 && mCallbacksRegistered) {
                                if (state == AndroidActivityWrapper.ActivityState.RESUMED) {
                                    // Resuming reports the camera as openable only while the
                                    // preview surface exists.
                                    if (mPreviewSurfaceValid) {
                                        AndroidCamera.nativeOnCanOpenCamera(mClientId);
                                    }
                                } else if (state == AndroidActivityWrapper.ActivityState.PAUSED) {
                                    AndroidCamera.nativeOnShouldCloseCamera(mClientId);
                                }
                            }
                    }

                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                    }
                };
            }
            AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityStateChangeListner(mActivityStateCB);
        }
        else {
            // Unregistering drops the listener object, so the next registration builds a fresh
            // one.
            if(mActivityStateCB != null) {
                AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityStateChangeListner(mActivityStateCB);
            }
            mActivityStateCB = null;
        }
    }

    @Override
    public boolean setContinuousFocusMode() {
        if(previewRequestBuilder != null) {
            CameraCharacteristics characteristics;
            try {
                characteristics = mCameraManager.getCameraCharacteristics(mCameraName);
            } catch (CameraAccessException e) {
                return false;
            }
            int[] modes = Arrays.stream(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES))
                    .toArray();
            if (Arrays.stream(modes).anyMatch(mode -> mode == CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)) {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                return applyRepeatingRequest();
            } else if (Arrays.stream(modes).anyMatch(mode -> mode == CaptureRequest.CONTROL_AF_MODE_EDOF)) {
                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_EDOF);
                return applyRepeatingRequest();
            }
        }
        return false;
    }

    /**
     * Without a session the mode is only stored in the builder and true is returned; a later
     * onConfigured replaces the builder with a new one.
     */
    private boolean applyRepeatingRequest() {
        if (mCaptureSession == null)
            return true;
        try {
            mCaptureSession.setRepeatingRequest(previewRequestBuilder.build(), null, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Among ranges containing the requested fps, picks the lowest upper bound, then the highest
     * lower bound. For 30 fps with [15,30], [30,30] and [24,60], [15,30] is taken first, [30,30]
     * wins on its higher lower bound, and [24,60] loses on its upper bound. Null means no range
     * fits and no AE range is set.
     */
    private Range<Integer> getTargetFpsRange() {
        try {
            Range<Integer>[] ranges = mCameraManager.getCameraCharacteristics(mCameraName)
                    .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            Range<Integer> best = null;
            for (Range<Integer> r : ranges) {
                if (r.contains(capturedFps) && (best == null || r.getUpper() < best.getUpper()
                        || (r.getUpper().equals(best.getUpper()) && r.getLower() > best.getLower())))
                    best = r;
            }
            return best;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean startCapture(int width, int height, int fps, int format) {
        this.captureWidth = width;
        this.captureHeight = height;
        this.capturedFps = fps;
        this.capturedFormat = format;
        configureCamera();
        return mIsCameraConfigured;
    }

    public class CaptureSessionListener extends CameraCaptureSession.StateCallback {

        private CaptureSessionListener() {
        }

        @Override
        public void onConfigured(final CameraCaptureSession session) {
            // Stored before the request is built so applyRepeatingRequest can resend later
            // changes.
            mCaptureSession = session;
            try {
                // A new builder for every configured session, so focus modes set earlier are not
                // carried over.
                previewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                previewRequestBuilder.addTarget(reader.getSurface());
                Range<Integer> fpsRange = getTargetFpsRange();
                if (fpsRange != null)
                    previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                mCaptureSession.setRepeatingRequest(previewRequestBuilder.build(), null, null);
            } catch (Exception e) {
                // On failure the session stays stored but no repeating request runs, so no frames
                // arrive.
                return;
            }
        }

        @Override
        public void onConfigureFailed(
                final CameraCaptureSession session) {
            // Leaves mCaptureSession unset, so focus changes are only kept in a builder, if any.
            return;
        }
    }

    /**
     * Gets the camera manager, requests the device for mCameraName, then moves the surface
     * callback to the current camera view holder.
     */
    public void startPreviewSession() {
        try {
            Activity activity = AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
            Context context = activity.getApplicationContext();
            mCameraManager = (CameraManager) activity.getSystemService((Context.CAMERA_SERVICE));
            mCameraStateCB = new CameraDevice.StateCallback() {
                @Override
                public void onOpened(final CameraDevice cameraDevice) {
                    mCameraDevice = cameraDevice;
                    // The native side is told it can open as soon as the device exists. If
                    // startCapture already ran, the session is created here, because
                    // configureCamera skipped it while mCameraDevice was null.
                    AndroidCamera.nativeOnCanOpenCamera(mClientId);
                    if(mIsCameraConfigured)
                        try {
                            mCameraDevice.createCaptureSession(Arrays.asList(reader.getSurface()), new AndroidCameraImpl2.CaptureSessionListener(), null);
                        } catch (CameraAccessException e) {
                        }
                }

                @Override
                public void onDisconnected(final CameraDevice cameraDevice) {
                    // Disconnects and errors are ignored; mCameraDevice keeps the device until
                    // stopCapture.
                    return;
                }

                @Override
                public void onError(final CameraDevice cameraDevice, final int error) {
                    return;
                }
            };
            mCameraManager.openCamera(mCameraName, mCameraStateCB, null);
            // Removing the earlier callback keeps at most one surface callback from this instance
            // on a holder.
            if (mSurfaceHolder != null && mPreviewSurfaceCB != null)
                mSurfaceHolder.removeCallback(mPreviewSurfaceCB);
            mSurfaceHolder = AndroidActivityWrapper.GetAndroidActivityWrapper().getCameraView().getHolder();
            mPreviewSurfaceCB = new AndroidCameraImpl2.PreviewSurfaceCallback();
            mSurfaceHolder.addCallback(mPreviewSurfaceCB);
        } catch (Exception e) {
            e.printStackTrace();
            // A null callback is how open() learns the request failed.
            mCameraStateCB = null;
        }
    }

    public class PreviewSurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // mPreviewSurfaceValid is read by the activity listener on resume.
            mPreviewSurfaceValid = true;
            if (mClientId != 0 && mCallbacksRegistered) {
                AndroidCamera.nativeOnCanOpenCamera(mClientId);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mPreviewSurfaceValid = false;
            if (mClientId != 0 && mCallbacksRegistered) {
                AndroidCamera.nativeOnShouldCloseCamera(mClientId);
            }
        }

    }



    @Override
    public void stopCapture() {
        try {
            if (mCaptureSession != null) {
                mCaptureSession.stopRepeating();
                mCaptureSession.close();
                mCaptureSession = null;
            }
            if (null != mCameraDevice) {
                mCameraDevice.close();
                mCameraDevice = null;
                mCaptureSession = null;
                mCameraStateCB = null;
                camOpened = false;
            }
        } catch (CameraAccessException cae) {
        }
        mIsCameraConfigured = false;
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }

}
