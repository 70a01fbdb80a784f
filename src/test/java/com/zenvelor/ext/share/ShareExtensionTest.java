/*
 * Tests the share extension's argument checks and the intents it starts. Text and image shares go
 * through a system chooser that wraps an ACTION_SEND intent. Images are written to the cache
 * directory and handed over as a file-provider content URI. One test checks that an https link is
 * rewritten to a custom-scheme URI aimed at a named package. Nothing here reads event output, so
 * the runtime prints to System.out, and each call idles the main looper before returning.
 */
package com.zenvelor.ext.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareExtensionTest {
    private AIRAppEntry activity;
    private ExtensionRuntime runtime;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        // No test checks printed events, so output simply goes to the console.
        runtime = new ExtensionRuntime(activity, System.out);
    }

    private Object call(String function, Object... args) throws Exception {
        FREObject result = runtime.call(ShareExtension.class.getName(), function, new JSONArray(Arrays.asList(args)));
        shadowOf(Looper.getMainLooper()).idle();
        return result == null ? null : result.value();
    }

    /**
     * Takes the next started activity, checks that it is a chooser and unwraps the ACTION_SEND
     * intent from EXTRA_INTENT. Each share starts one chooser, so call this once per share.
     */
    private Intent sharedIntent() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void isSupportedWithAnActivity() throws Exception {
        assertEquals(true, call("isSupported"));
    }

    @Test
    public void shareTextOpensTheChooserWithTextAndSubject() throws Exception {
        assertEquals(true, call("shareText", "hello", "subject"));

        Intent send = sharedIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareTextWithoutTextStartsNothing() throws Exception {
        // An empty string and a missing argument are both refused.
        assertEquals(false, call("shareText", ""));
        assertEquals(false, call("shareText"));
        // Neither refused call starts an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareImageWritesTheBytesAndSharesThemThroughTheFileProvider() throws Exception {
        // These bytes are compared after the file write and again through the content resolver, so
        // only their round trip is tested.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
        // The image arrives as a JSON object whose "byteArray" field is Base64 text; NO_WRAP keeps
        // line breaks out of that text.
        JSONObject bytes = new JSONObject().put("byteArray", Base64.encodeToString(png, Base64.NO_WRAP));
        // Arguments are the bytes, the name "dir/photo", a null third value and the caption.
        assertEquals(true, call("shareImage", bytes, "dir/photo", null, "caption"));

        // The slash in the name becomes an underscore and ".png" is appended, under the cache
        // directory's ane_share folder.
        File written = new File(activity.getCacheDir(), "ane_share/dir_photo.png");
        assertTrue(Arrays.equals(png, Files.readAllBytes(written.toPath())));
        Intent send = sharedIntent();
        assertEquals("image/png", send.getType());
        assertEquals("caption", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melrivo.mt.ane.share.fileprovider", stream.getAuthority());
        // The same URI is set as EXTRA_STREAM and as the first ClipData item.
        assertEquals(stream, send.getClipData().getItemAt(0).getUri());
        // Reading the URI back through the content resolver must return the bytes that were
        // written.
        assertTrue(Arrays.equals(png, activity.getContentResolver().openInputStream(stream).readAllBytes()));
    }

    @Test
    public void shareImageRejectsAnEmptyPayloadOrOtherValues() throws Exception {
        assertEquals(false, call("shareImage", new JSONObject().put("byteArray", "")));
        // A plain string where a byte object is expected is refused.
        assertEquals(false, call("shareImage", "not bytes"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openUrlInAppOpensTheRubikaLinkInThatPackage() throws Exception {
        // Traced against the expected result: the scheme becomes rubika, the host is lowercased
        // and given an "l." prefix, and the path, query and fragment "/joinc/abc?x=1#f" pass
        // through unchanged.
        assertEquals(true, call("openUrlInApp", "https://Rubika.ir/joinc/abc?x=1#f", "app.pkg"));

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("rubika://l.rubika.ir/joinc/abc?x=1#f", view.getDataString());
        assertEquals("app.pkg", view.getPackage());
        // The intent is aimed at the given package and marked BROWSABLE.
        assertTrue(view.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void openUrlInAppRejectsOtherLinks() throws Exception {
        assertEquals(false, call("openUrlInApp", "http://rubika.ir/abc", "app.pkg"));
        assertEquals(false, call("openUrlInApp", "https://www.rubika.ir/abc", "app.pkg"));
        assertEquals(false, call("openUrlInApp", "https://rubika.ir/", "app.pkg"));
        assertEquals(false, call("openUrlInApp", "https://rubika.ir/abc", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
