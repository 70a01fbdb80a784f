package app.clock;

/** The synced clock of the SDK clock component. */
public final class ClockHolder {
    public final ClockService service;

    public ClockHolder(ClockService service) {
        this.service = service;
    }
}
