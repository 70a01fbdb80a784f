package app.core3;

import android.content.Context;

import app.billboard2.Visibility2;

/**
 * What a web view load needs: where it is shown, the JavaScript bridge, the load and error
 * callbacks and the visibility of the web view while it loads.
 */
public final class ViewParams {
    public Object context;
    public Object bridge;
    public Object loadedCallback;
    public Object errorCallback;
    public Object container;
    public Object config = Visibility2.VISIBLE;

    public ViewParams(Context context) {
        this.context = context;
    }
}
