/*
 * A value pairing a task with its trigger time and delay. Its equals, hashCode and toString all
 * cover these three fields. The hash folds them with 31, so field hashes 1, 2 and 3 give
 * (1·31+2)·31+3 = 1026.
 */
package app.billboard2;

import time.Duration;
import ir.melderel.referrersdk.broadcast.a_2;

public final class ScheduledTask {
    public final Duration delay;
    public final a_2 todo;
    public final Duration triggerTime;

    /**
     * The second argument becomes triggerTime and the third becomes delay.
     */
    public ScheduledTask(a_2 dispatchRunnable, Duration duration, Duration duration2) {
        this.todo = dispatchRunnable;
        this.triggerTime = duration;
        this.delay = duration2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof ScheduledTask) {
            ScheduledTask scheduledTask = (ScheduledTask) o;
            if (this.todo.equals(scheduledTask.todo) && this.triggerTime.equals(scheduledTask.triggerTime) && this.delay.equals(scheduledTask.delay)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.delay.hashCode() + ((this.triggerTime.hashCode() + (this.todo.hashCode() * 31)) * 31);
    }

    @Override
    public String toString() {
        return "ScheduledTask(todo=" + this.todo + ", triggerTime=" + this.triggerTime + ", delay=" + this.delay + ')';
    }
}
