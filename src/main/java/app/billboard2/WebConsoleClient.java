/*
 * Passes every web console message to a DispatchLambda that RequestHelper runs asynchronously,
 * then returns the default WebChromeClient result.
 */
package app.billboard2;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import app.core2.RequestHelper;
import app.startup2.DispatchLambda;

public final class WebConsoleClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.getClass();
        RequestHelper.executeAsync(new DispatchLambda(consoleMessage, 13));
        return super.onConsoleMessage(consoleMessage);
    }
}
