/*
 * Downloads images on coroutines launched in a scope built from the default dispatcher plus
 * ImageLoadErrorHandler. OkHttp calls are tracked by url in pendingCalls. loadImage skips a url
 * already in the map, and preload cancels that url's call and removes it.
 */
package app.billboard2;

import android.widget.ImageView;

import java.util.LinkedHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class ImageLoader2 implements ImageLoaderPort {
   public final OkHttpClient client;
   public final kotlinx.coroutines.CoroutineScope scope;
   /**
    * Maps an image url to its OkHttp Call.
    */
   public final LinkedHashMap pendingCalls;

   public ImageLoader2(OkHttpClient client) {
      this.client = client;
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      // ImageLoadErrorHandler becomes part of the context of every coroutine launched in this
      // scope.
      this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(dispatcher.plus(new ImageLoadErrorHandler()));
      this.pendingCalls = new LinkedHashMap();
   }

   // Cancels and forgets any pending download for the url.
   @Override
   public final void preload(String url) {
      url.getClass();
      LinkedHashMap calls = this.pendingCalls;
      Call call = (Call)calls.get(url);
      if (call != null) {
         call.cancel();
      }

      // The entry is removed even when no call was present, so a later loadImage for this url is
      // not skipped.
      calls.remove(url);
   }

   @Override
   public final void loadImage(ImageView imageView, String url, app.startup2.DispatchLambda onSuccess, app.core.ImageTarget onFailed) {
      url.getClass();
      // A blank url (empty or whitespace only) does nothing, and neither callback is invoked.
      if (!kotlin.text.StringsKt.isBlank(url)) {
         if (this.pendingCalls.containsKey(url)) {
            // For a duplicate url only a warning is logged; neither callback is invoked for this
            // request.
            app.logging.Logger.instance.warn("Utils", "A download for the provided image url was already running.");
         } else {
            app.logging.Logger.instance.trace("Utils", "Starting to download an image.");
            androidx.room.c_2 downloadTask = new androidx.room.c_2(this, url, imageView, onSuccess, onFailed, null, 4);
            // The task runs in scope, so it runs on the default dispatcher rather than on the
            // caller's thread.
            coroutines.Builders.launch(this.scope, null, null, downloadTask, 3);
         }
      }
   }
}
