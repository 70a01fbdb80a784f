/*
 * Offers string helpers. decode returns its argument unchanged, while decodeBase64Xor
 * Base64-decodes its input, XORs every byte with one fixed key and reads the bytes back as UTF-8.
 */
package io.elbevia.sdk.core.internal;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class StringDecoder {

    /** Hands the value back unchanged. */
    public static String decode(String value) {
        return value;
    }

    /**
     * Both of these helpers run their constant argument through decodeBase64Xor.
     */
    public static String decodeDefault() {
        return decodeBase64Xor("");
    }

    public static String decodeFallback() {
        return decodeBase64Xor("");
    }

    public static String decodeBase64Xor(String value) {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception
        // propagates to the caller.
        byte[] decoded = Base64.decode(value, Base64.DEFAULT);

        // Apply XOR decoding to decoded byte array
        int key = 0x5A;
        // Bytes are boxed into a list, then converted back into an array of the same length.
        List decodedBytes = new ArrayList(decoded.length);
        for (byte b : decoded) {
            // XOR with the same key is its own inverse, so applying it twice restores the original
            // byte.
            decodedBytes.add((byte) (b ^ key));
        }

        // Convert decoded byte array to string
        byte[] byteArray = kotlin.collections.CollectionsKt.toByteArray(decodedBytes);
        Charset charset = kotlin.text.Charsets.UTF_8;
        // Byte sequences that are not valid UTF-8 are replaced with the replacement character, not
        // rejected.
        return new String(byteArray, charset);
    }
}
