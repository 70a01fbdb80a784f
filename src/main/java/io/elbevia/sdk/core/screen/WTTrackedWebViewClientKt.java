package io.elbevia.sdk.core.screen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webview.WebViewUtil;

import io.elbevia.sdk.core.internal.WTLogger;

/**
 * Wrap this WebView's active WebViewClient with WTTrackedWebViewClient.
 *
 * Safely no-op — warning log, no exception — if the current WebViewClient
 * cannot be read on this device.
 */
public final class WTTrackedWebViewClientKt {
    public static final void enableWTScreenTracking(final WebView webView) {
        webView.getClass();
        WebViewClient current;
        try {
            current = WebViewUtil.getWebViewClient(webView);
            current.getClass();
        } catch (Throwable ignored) {
            WTLogger.logWarning(WTLogger.Companion.getInstance(), "WebView screen tracking not enabled: the current WebViewClient cannot be read on this device. Set WTTrackedWebViewClient(yourClient) instead. (" + ignored + ')', null, false, 6);
            return;
        }
        // Already wrapped: returning here avoids nesting one tracked client inside another, so
        // repeat calls do nothing.
        if (current instanceof WTTrackedWebViewClient) {
            return;
        } else {
            final WebViewClient original = current;
            // The previous client is handed to the wrapper.
            webView.setWebViewClient(new WTTrackedWebViewClient(original));
        }
    }
}
