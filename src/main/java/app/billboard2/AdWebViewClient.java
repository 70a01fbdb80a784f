/*
 * Reports the result of loading an AdWebView. onPageFinished passes the view to onFinished. A
 * network or HTTP error on the main frame hides the view and passes a TapsellException to onError.
 * Errors on subresources get only the default WebViewClient handling.
 */
package app.billboard2;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.tapsell.mediation.core.internal.TapsellException;

public final class AdWebViewClient extends WebViewClient {
    public final AdWebView view;
    public final LoadResultHandler onError;
    public final LoadResultHandler onFinished;

    public AdWebViewClient(AdWebView adWebView, LoadResultHandler loadResultHandler, LoadResultHandler loadResultHandler1) {
        this.view = adWebView;
        this.onError = loadResultHandler;
        this.onFinished = loadResultHandler1;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        webView.getClass();

        str.getClass();

        super.onPageFinished(webView, str);
        // Runs after the superclass. onFinished receives the ad view field, not the webView
        // argument.
        this.onFinished.invoke(this.view);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        webView.getClass();

        webResourceRequest.getClass();

        webResourceError.getClass();

        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Only main-frame failures count. A failed subresource leaves the view visible and does
        // not call onError.
        if (webResourceRequest.isForMainFrame()) {
            AdWebView loadResult = this.view;
            // 8 is View.GONE, so the view stops taking layout space. invalidate then requests a
            // redraw.
            loadResult.setVisibility(8);
            loadResult.invalidate();

            // Joins the description and the numeric error code. A description of host lookup
            // failed with code -2 gives the message host lookup failed: -2.
            TapsellException throwable = new TapsellException(((Object) webResourceError.getDescription()) + ": " + webResourceError.getErrorCode());
            this.onError.invoke(throwable);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        webView.getClass();

        webResourceRequest.getClass();

        webResourceResponse.getClass();

        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceRequest.isForMainFrame()) {
            AdWebView loadResult = this.view;
            loadResult.setVisibility(8);
            loadResult.invalidate();

            // Joins the reason phrase and the status code. A 404 with phrase Not Found gives the
            // message Not Found: 404.
            TapsellException throwable = new TapsellException(((Object) webResourceResponse.getReasonPhrase()) + ": " + webResourceResponse.getStatusCode());
            this.onError.invoke(throwable);
        }
    }
}
