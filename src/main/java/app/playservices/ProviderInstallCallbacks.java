/*
 * Turns provider-install outcomes into status events on an AIR native-extension FREContext,
 * logging each outcome before dispatching it. Failures carry a JSON payload, while success always
 * sends "{}".
 */
package app.playservices;

import com.adobe.fre.FREContext;
import com.distriqt.core.utils.LogUtil;

import org.json.JSONObject;

public final class ProviderInstallCallbacks {

    public final FREContext context;

    public ProviderInstallCallbacks(FREContext context) {
        this.context = context;
    }

    /**
     * The JSON built here carries errorCode as the event payload.
     */
    public final void notifyInstallFailed(int errorCode) {
        LogUtil.d("com.distriqt.playservices.Base", "b", "onProviderInstallFailed( %d )", errorCode);
        // Stays "{}" if building the JSON throws, and the event is dispatched either way.
        String data = "{}";
        try {
            JSONObject properties = new JSONObject();
            properties.put("errorCode", errorCode);
            data = properties.toString();
        } catch (Exception ignored) {
        }
        context.dispatchStatusEventAsync("providerinstaller_install_failed", data);
    }

    public final void notifyInstalled() {
        LogUtil.d("com.distriqt.playservices.Base", "b", "onProviderInstalled()");
        try {
            JSONObject properties = new JSONObject();
            properties.put("errorCode", -1);
            properties.toString();
        } catch (Exception ignored) {
        }
        // The success event always carries "{}" as its payload.
        context.dispatchStatusEventAsync("providerinstaller_installed", "{}");
    }
}
