/*
 * Drives the AIR camera extension class through the test ExtensionRuntime on an AIRAppEntry
 * activity that has been set up, with a camera added through AirStart and the camera device shadow
 * that fills in a missing handler. Each call is written as a "class method [args]" line. The
 * runtime prints "call NAME -> RESULT" for each call and "native NAME ARG" for each callback into
 * native code, and run() splits that output into lines so they can be compared in order.
 */
package com.adobe.air;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import air.AirStart;
import air.ShadowCameraDevice;

import com.adobe.fre.ExtensionRuntime;
import com.melrivo.mt.AIRAppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraDevice.class)
public class AndroidCameraImpl2Test {
    /**
     * The trailing space separates the class name from the method name in each call line.
     */
    private static final String CAMERA = "com.adobe.air.AndroidCameraImpl2 ";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private ExtensionRuntime runtime;

    private List<String> run(String... calls) throws Exception {
        out.reset();
        // The runtime is handed AirStart::advance to move pending work along, so the open
        // callback's native line lands right after open's own result.
        runtime.run(Arrays.asList(calls), AirStart::advance);
        // out is reset first, so only this run's lines are returned; trim drops the final newline
        // before the split.
        return Arrays.asList(out.toString().trim().split("\n"));
    }

    @Test
    public void opensCameraZeroReadsWhatItSupportsAndStartsAndStopsCapture() throws Exception {
        AirStart.addCamera();
        Activity activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        runtime = new ExtensionRuntime(activity, new PrintStream(out, true));

        List<String> lines = run(
                CAMERA + "getNumberOfCameras []",
                CAMERA + "open [0]",
                CAMERA + "getCameraPosition []",
                CAMERA + "getSupportedVideoSizes []",
                CAMERA + "getSupportedFps []",
                CAMERA + "startCapture [640, 480, 30, 35]",
                CAMERA + "setContinuousFocusMode []",
                CAMERA + "getCaptureWidth []",
                CAMERA + "stopCapture []");

        assertEquals(Arrays.asList(
                "call getNumberOfCameras -> 1",
                "call open -> true",
                "native nativeOnCanOpenCamera 1",
                "call getCameraPosition -> 1",
                "call getSupportedVideoSizes -> [1280,720,640,480]",
                "call getSupportedFps -> [15,30]",
                "call startCapture -> true",
                "call setContinuousFocusMode -> true",
                "call getCaptureWidth -> 640",
                "call stopCapture -> null"), lines);
    }

    @Test
    public void registeredCallbacksTellTheNativeSideOfPauseAndResume() throws Exception {
        AirStart.addCamera();
        ActivityController<AIRAppEntry> controller = Robolectric.buildActivity(AIRAppEntry.class).setup();
        runtime = new ExtensionRuntime(controller.get(), new PrintStream(out, true));
        // Output from registerCallbacks itself is discarded next, so that only the lines printed
        // by the lifecycle are checked.
        run(CAMERA + "registerCallbacks [true]");
        out.reset();

        controller.pause();
        controller.resume();
        // Pausing tells the native side to close camera 1, and resuming tells it that it can open
        // the camera again.
        assertEquals("native nativeOnShouldCloseCamera 1\nnative nativeOnCanOpenCamera 1", out.toString().trim());

        run(CAMERA + "registerCallbacks [false]");
        controller.pause();
        // Once callbacks are unregistered, pause prints nothing, so the only line left is the
        // call's own result.
        assertEquals("call registerCallbacks -> null", out.toString().trim());
    }
}
