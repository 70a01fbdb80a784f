/*
 * Value holder that pairs a queued a_2 task with the Duration remaining on it; equality and
 * hashing both use the two fields together.
 */
package app.billboard2;

import time.Duration;
import ir.melderel.referrersdk.broadcast.a_2;

public final class PausedTask {
    public final a_2 todo;
    public final Duration remainedTime;

    public PausedTask(a_2 dispatchRunnable, Duration duration) {
        this.todo = dispatchRunnable;
        this.remainedTime = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PausedTask) {
            PausedTask pausedTask = (PausedTask) o;
            if (this.todo.equals(pausedTask.todo) && this.remainedTime.equals(pausedTask.remainedTime)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.remainedTime.hashCode() + (this.todo.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "PausedTask(todo=" + this.todo + ", remainedTime=" + this.remainedTime + ')';
    }
}
