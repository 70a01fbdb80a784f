/*
 * Exposes one ActionScript-callable function, getRecoveryId, which derives a per-app device
 * identifier: the SHA-256 hex of the package name, a colon and the Android ID. getFunctions
 * registers the function under that name. The function calls the enclosing context's getRecoveryId
 * and wraps the result in an FREObject. It returns null when no ID can be derived or anything
 * throws.
 */
package com.zenvelor.ext.deviceidentity;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

class DeviceIdentityANEContext extends FREContext {
    private static final String TAG = "DeviceIdentityANE";

    public DeviceIdentityANEContext() {
    }

    public class GetRecoveryIdFunction implements FREFunction {
        private GetRecoveryIdFunction() {
        }

        @Override // com.adobe.fre.FREFunction
        public FREObject call(FREContext context, FREObject[] args) {
            try {
                String id = DeviceIdentityANEContext.this.getRecoveryId();
                // A null or empty result becomes a null return, so the caller gets no value rather
                // than an empty string.
                if (id == null || id.length() == 0) {
                    return null;
                }
                return FREObject.newObject(id);
            } catch (Throwable t) {
                Log.e(DeviceIdentityANEContext.TAG, "getRecoveryId error", t);
                return null;
            }
        }
    }

    @Override // com.adobe.fre.FREContext
    public void dispose() {
    }

    @Override // com.adobe.fre.FREContext
    public Map<String, FREFunction> getFunctions() {
        Map<String, FREFunction> f = new HashMap<>();
        f.put("getRecoveryId", new GetRecoveryIdFunction());
        return f;
    }

    /**
     * Returns null when there is no activity or no Android ID, and uses the application context
     * when one is available.
     */
    private String getRecoveryId() throws Exception {
        Context ctx = getActivity();
        if (ctx == null) {
            return null;
        }
        Context appCtx = ctx.getApplicationContext();
        if (appCtx != null) {
            ctx = appCtx;
        }
        ContentResolver cr = ctx.getContentResolver();
        String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.length() == 0) {
            return null;
        }
        // A null package name becomes empty, so the payload is then ":" followed by the Android
        // ID.
        String pkg = ctx.getPackageName();
        if (pkg == null) {
            pkg = "";
        }
        String payload = pkg + ":" + androidId;
        return sha256Hex(payload);
    }

    private static String sha256Hex(String s) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] bytes = md.digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 maps negative bytes to 0..255. Single-digit values get a leading
            // zero, so byte 0x0A prints as "0a" and the result is always 64 characters.
            String hex = Integer.toHexString(b & 255);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
