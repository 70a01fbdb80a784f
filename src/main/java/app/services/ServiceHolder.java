package app.services;

/**
 * A holder whose kind names its role; kind 21 is the show settings the ad show manager is built
 * with.
 */
public final class ServiceHolder {
    public final int kind;

    public ServiceHolder(int kind) {
        this.kind = kind;
    }
}
