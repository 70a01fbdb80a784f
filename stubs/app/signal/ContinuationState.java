package app.signal;

import app.timing.TimeSource;

/*
 * Stands in for Google Play services' trusted time client internals (play-services-time, not served
 * from Maven Central): the pieces app.fid.FidStore's time-signal continuation uses.
 */
public final class ContinuationState implements TimeSource {
    public final TimeSignalHolder holder;
    public final TimeSignal signal;
    public final TimeSignalAdapter adapter;

    public ContinuationState(TimeSignalHolder holder, TimeSignal signal, TimeSignalAdapter adapter) {
        this.holder = holder;
        this.signal = signal;
        this.adapter = adapter;
    }

    @Override
    public Long currentTime() {
        return adapter.mapper.currentTime(signal);
    }
}
