/*
 * Checks the recovery id that the device identity extension returns. recoveryId() writes the given
 * ANDROID_ID into secure settings, builds an AIRAppEntry activity and ExtensionRuntime, and calls
 * getRecoveryId with no arguments. The expected value is the SHA-256 of the package name, a colon
 * and the Android id, as 64 lower-case hex digits. With no Android id set, the call returns null.
 */
package com.zenvelor.ext.deviceidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.Settings;

import com.adobe.fre.ExtensionRuntime;
import com.adobe.fre.FREObject;
import com.melrivo.mt.AIRAppEntry;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityANETest {
    private String recoveryId(String androidId) throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, androidId);
        AIRAppEntry activity = Robolectric.buildActivity(AIRAppEntry.class).setup().get();
        ExtensionRuntime runtime = new ExtensionRuntime(activity, System.out);
        FREObject id = runtime.call(DeviceIdentityANE.class.getName(), "getRecoveryId", new JSONArray());
        return id == null ? null : id.getAsString();
    }

    @Test
    public void recoveryIdIsSha256OfPackageAndAndroidId() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest("com.melrivo.mt:a1b2c3d4e5f60718".getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as unsigned, and %064x restores the leading zeros that
        // BigInteger drops, so the hex is always 64 characters.
        assertEquals(String.format("%064x", new BigInteger(1, digest)), recoveryId("a1b2c3d4e5f60718"));
    }

    @Test
    public void noAndroidIdGivesNull() throws Exception {
        assertNull(recoveryId(null));
    }
}
