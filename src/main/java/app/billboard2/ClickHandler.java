package app.billboard2;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    /**
     * Kind only chooses which static field a click reads, and every nonzero kind behaves the same.
     */
    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only the static fields are read; the click itself has no effect.
        switch (this.kind) {
            case 0:
                int value = BillboardPlayerView.DEFAULT;
                return;
            default:
                int mode = AdWebView.MODE_DEFAULT;
                return;
        }
    }
}
