/*
 * Turns a finished touch on an AdWebView into a performClick call on that view.
 */
package app.billboard2;

import android.view.MotionEvent;
import android.view.View;

public final class WebViewTouchListener implements View.OnTouchListener {
    public final AdWebView webView;

    public WebViewTouchListener(AdWebView webView2) {
        this.webView = webView2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP triggers the click, so a drag or press yields at most one click, when the
        // finger lifts.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            this.webView.performClick();
        }
        // Returning true marks every event as consumed, so a view using this listener does not
        // receive its own onTouchEvent for those events.
        return true;
    }
}
