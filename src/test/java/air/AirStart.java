package air;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.adobe.fre.ExtensionRuntime;
import com.melrivo.mt.AIRAppEntry;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The start: AIRAppEntry under Robolectric, with the runtime stand-in making the calls of a calls file. */
@RunWith(RobolectricTestRunner.class)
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
            shadowOf(Looper.getMainLooper()).idle();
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

    @Test
    public void start() throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("air.calls")));
        // The device's ANDROID_ID: the environment's, else a fixed one; an empty value leaves it unset.
        String androidId = System.getenv().getOrDefault("ANDROID_ID", "5c3f0e6a91b2d478");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId.isEmpty() ? null : androidId);
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        new ExtensionRuntime(activity, System.out).run(lines, AirStart::advance);
    }
}
