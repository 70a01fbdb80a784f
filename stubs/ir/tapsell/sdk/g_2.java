// Stand-in for the outside legacy ad SDK's image loader (not served): a() downloads the image at
// the URL in the background and hands it to the request session.
package ir.tapsell.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class g_2 {
    private static final OkHttpClient client = new OkHttpClient();

    private g_2() {
    }

    public static void a(Context context, final String url, final d_2 session) {
        if (url == null) {
            return;
        }
        session.imageStarted();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                session.imageLoaded(url, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    byte[] bytes = response.body().bytes();
                    session.imageLoaded(url, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                } finally {
                    response.close();
                }
            }
        });
    }
}
