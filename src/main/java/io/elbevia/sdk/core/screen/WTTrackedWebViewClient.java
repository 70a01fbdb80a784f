package io.elbevia.sdk.core.screen;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.elbevia.sdk.core.ElbeVia;
import io.elbevia.sdk.core.models.WTScreen;
import io.elbevia.sdk.core.models.WTScreenType;

/**
 * WebViewClient that hands every call to the wrapped client and tracks each loaded page as an
 * ElbeVia screen view.
 */
public class WTTrackedWebViewClient extends WebViewClient {
    public final WebViewClient delegate;
    public String lastUrl;

    public WTTrackedWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return delegate.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        delegate.onReceivedError(view, request, error);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
        // A reload or a repeated finish of the same page is not a new screen.
        if (url == null || url.equals(lastUrl)) {
            return;
        }
        lastUrl = url;
        String path = Uri.parse(url).getPath();
        String title = view.getTitle();
        WTScreen screen = new WTScreen(path != null && !path.isEmpty() ? path : url, WTScreenType.WEB_VIEW,
                title != null && !title.isEmpty() ? title : null, "webview", null);
        screen.setAuto(true);
        ElbeVia.trackScreen(screen);
    }
}
