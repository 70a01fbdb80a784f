/*
 * The kinds of billboard elements, from web views and images to progress indicators.
 */
package billboard;

public enum ElementType2 {
    Webview,
    Image,
    Button,
    Video,
    Rectangle,
    Icon,
    DeviceBackButton,
    Progress
}
