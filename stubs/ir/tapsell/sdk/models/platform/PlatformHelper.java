// Stand-in for the outside legacy ad SDK's developer platform holder (not served).
package ir.tapsell.sdk.models.platform;

public final class PlatformHelper {

    private static final PlatformHelper INSTANCE = new PlatformHelper();

    private volatile Platform platform;

    public static PlatformHelper getInstance() {
        return INSTANCE;
    }

    public void setPlatform(String name) {
        platform = new Platform(name);
    }

    public Platform getPlatform() {
        return platform;
    }
}
