package app.component;

import android.content.Context;

import app.holder.ComponentHolder;

/**
 * The application context together with the components built over it.
 */
public final class AppComponent {
    public final Context context;
    public final ComponentHolder holder;

    public AppComponent(Context context, ComponentHolder holder) {
        this.context = context;
        this.holder = holder;
    }
}
