package app.billboard2;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        // Reads the static field and consumes the long click.
        int mode = AdWebView.MODE_DEFAULT;
        // Returning true marks the long click as handled.
        return true;
    }
}
