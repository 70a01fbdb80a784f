package app.timing;

/** Holds the trusted time source once it is available; c stays null until then. */
public final class TrustedTimeHolder {
    public volatile TimeSource c;
}
