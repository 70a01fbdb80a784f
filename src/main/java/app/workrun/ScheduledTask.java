package app.workrun;

import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;

/**
 * Stops the work the token started, on the processor that runs it; stopInForeground stops it as
 * foreground work. reason is the stop reason the launcher gives.
 */
public final class ScheduledTask implements Runnable {
    public final Processor processor;
    public final StartStopToken token;
    public final boolean stopInForeground;
    public final int reason;

    public ScheduledTask(Processor processor, StartStopToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        if (stopInForeground) {
            processor.stopForegroundWork(token);
        } else {
            processor.stopWork(token);
        }
    }
}
