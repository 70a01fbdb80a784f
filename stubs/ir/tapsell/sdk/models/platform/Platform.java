// Stand-in for the outside legacy ad SDK's developer platform value (not served).
package ir.tapsell.sdk.models.platform;

public final class Platform {

    public final String name;

    public Platform(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
