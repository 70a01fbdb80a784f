// Stand-in for the outside legacy ad SDK's tracking-URL reporter (not served): b() sends a GET to
// the URL in the background; the answer is not read.
package ir.tapsell.sdk.network.remote;

import android.content.Context;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class a_2 {
    private static final OkHttpClient client = new OkHttpClient();

    private a_2() {
    }

    public static void b(Context context, String url) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
