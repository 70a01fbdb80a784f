// Stand-in for the outside legacy ad SDK's lock object (not served).
package locks;

public final class LockToken {
    public final int id;

    public LockToken(int id) {
        this.id = id;
    }
}
