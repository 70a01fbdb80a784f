package air;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Looper;
import android.provider.Settings;
import android.util.Range;
import android.util.Size;

import androidx.startup.InitializationProvider;

import app.billing.BillingService;

import com.adobe.fre.ExtensionRuntime;
import com.melrivo.mt.AIRAppEntry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import server.BillboardServer;
import server.MediationServer;
import server.TrackingServer;

import store.StoreApp;
import storeapp.StoreBillingService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start: AIRAppEntry under Robolectric, with the runtime stand-in making the calls of a calls file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCameraDevice.class)
public class AirStart {
    public static void main(String[] args) {
        System.setProperty("air.calls", args[0]);
        Result result = new JUnitCore().run(AirStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs main-looper work and lets background threads run for the given time. */
    public static void advance(long millis) {
        long step = 10;
        for (long spent = 0; ; spent += step) {
            DeviceServices.fireDueAlarms();
            shadowOf(Looper.getMainLooper()).idle();
            StartedActivities.launch();
            DeviceServices.printShown();
            if (spent >= millis) {
                return;
            }
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(step, TimeUnit.MILLISECONDS);
        }
    }

    /** The device's camera "0": a back camera with JPEG (internal format 0x21) and YUV outputs, autofocus and a flash. */
    public static void addCamera() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics camera = shadowOf(characteristics);
        camera.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        camera.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        camera.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, new Size(1280, 720))
                .addOutputSize(0x21, new Size(640, 480))
                .addOutputSize(ImageFormat.YUV_420_888, new Size(640, 480))
                .build());
        camera.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new Range[] {new Range<>(15, 30), new Range<>(30, 30)});
        camera.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                new int[] {CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO});
        camera.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameraManager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", characteristics);
    }

    /** The device's H.264 video decoder (Robolectric's codec stand-in decodes whatever it is given). */
    public static void addVideoDecoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodecInfo.CodecProfileLevel baseline = new MediaCodecInfo.CodecProfileLevel();
        baseline.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        baseline.level = MediaCodecInfo.CodecProfileLevel.AVCLevel4;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {baseline})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
    }

    /**
     * The two store apps, installed at versions with a referrer side, which answers referrer requests; the
     * billing service of StoreBillingService.PACKAGE answers binds of BillingService.BIND_ACTION.
     */
    public static StoreBillingService addStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        for (String storePackage : new String[] {StoreApp.BRIDAVIO, StoreApp.MELDEREL}) {
            PackageInfo store = new PackageInfo();
            store.packageName = storePackage;
            store.setLongVersionCode(storePackage.equals(StoreApp.BRIDAVIO) ? 1_700_300 : 1_030);
            shadowOf(app.getPackageManager()).installPackage(store);
            StoreApp.register(app, storePackage);
        }
        ComponentName component = new ComponentName(StoreBillingService.PACKAGE, StoreBillingService.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(BillingService.BIND_ACTION));
        StoreBillingService service = new StoreBillingService(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BillingService.BIND_ACTION).setPackage(StoreBillingService.PACKAGE), component, service);
        return service;
    }

    @Test
    public void start() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("air.calls")));
        // The device's ANDROID_ID: the environment's, else a fixed one; an empty value leaves it unset.
        String androidId = System.getenv().getOrDefault("ANDROID_ID", "5c3f0e6a91b2d478");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId.isEmpty() ? null : androidId);
        // The tracking server stand-in on loopback; the setting "tracking.server" points the SDK at it.
        TrackingServer server = TrackingServer.start(System.out);
        System.setProperty("tracking.server", server.configUrl());
        // The mediation server stand-in on loopback; the SDK config entry "apiBaseUrl" points the SDK at it.
        MediationServer mediation = MediationServer.start(System.out);
        // The setting "sentry.server" points the SDK's error reports at it too.
        System.setProperty("sentry.server", mediation.baseUrl());
        RuntimeEnvironment.getApplication().getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE).edit()
                .putString("sdk-config", "{\"apiBaseUrl\":\"" + mediation.baseUrl() + "\"}").commit();
        // The billboard server stand-in on loopback; the billboard-config entries "serveApiBaseUrl" and "eventApiBaseUrl"
        // point the billboard ad network at it.
        BillboardServer billboard = BillboardServer.start(System.out);
        RuntimeEnvironment.getApplication().getSharedPreferences("tapsell_mediation_store", Context.MODE_PRIVATE).edit()
                .putString("billboard-config", "{\"serveApiBaseUrl\":\"" + billboard.baseUrl() + "\",\"eventApiBaseUrl\":\""
                        + billboard.baseUrl() + "\"}").commit();
        // The device is on a validated network (the stand-in servers are reached through it), as WorkManager's
        // network constraint asks.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // WorkManager, started by the app's startup provider (Robolectric runs no providers by itself); the process
        // gets its default name, the package's, so that WorkManager runs work in it.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.melrivo.mt.androidx-startup");
        addCamera();
        addVideoDecoder();
        addStoreApp();
        AIRAppEntry activity = StartedActivities.open(Robolectric.buildActivity(AIRAppEntry.class).setup());
        new ExtensionRuntime(activity, System.out).run(lines, AirStart::advance, StartedActivities::top);
    }
}
