package app.billboard2;

/**
 * An object a web view exposes to its page's JavaScript, under its name.
 */
public interface JavascriptBridge {
    String getName();
}
