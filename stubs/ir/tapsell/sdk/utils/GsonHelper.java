// Stand-in for the outside legacy ad SDK's Gson setup (not served).
package ir.tapsell.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonHelper {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonHelper() {
    }

    public static Gson getCustomGson() {
        return GSON;
    }
}
