/*
 * Base for webview ad elements. It fixes the element type to ElementType2.Webview and passes each
 * field of WebViewElementCommonParams, in order, to the AdElement constructor.
 */
package app.billboard2;

import billboard.AdElement;
import billboard.ElementType2;

public abstract class WebviewBase extends AdElement {
    public WebviewBase(WebViewElementCommonParams elementParams) {
        super(ElementType2.Webview,
                elementParams.tag,
                elementParams.adId,
                elementParams.size,
                elementParams.position,
                elementParams.visibility,
                elementParams.appearTime,
                elementParams.hideTime,
                elementParams.mandatory,
                elementParams.onClick,
                elementParams.appearAnimations);
    }
}
