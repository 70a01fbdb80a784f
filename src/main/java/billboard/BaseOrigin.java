/*
 * Abstract base that fixes an origin type once, at construction.
 */
package billboard;

public abstract class BaseOrigin {
    public final OriginType origin;

    public BaseOrigin(OriginType originType) {
        origin = originType;
    }
}
