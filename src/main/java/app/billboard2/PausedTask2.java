/*
 * Pairs a runnable with the time it still had left when paused. BillboardPlayer stores one of
 * these per session id on pause.
 */
package app.billboard2;

import time.Duration;

public final class PausedTask2 {
    public final Duration remainingTime;
    public final Runnable task;

    public PausedTask2(Runnable runnable, Duration duration) {
        this.task = runnable;
        this.remainingTime = duration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PausedTask2) {
            PausedTask2 other = (PausedTask2) obj;
            if (this.task.equals(other.task)

                    &&

            this.remainingTime.equals(other.remainingTime)) {
                return true;
            }

        }
        return false;
    }

    public final int hashCode() {
        // The hash is 31 times the task's hash plus the remaining time's hash. It uses the same
        // two fields that equals compares, so equal instances hash alike.
        return this.remainingTime.hashCode() + (this.task.hashCode() * 31);
    }

    public final String toString() {
        return "PausedTask(todo=" + this.task + ", remainedTime=" + this.remainingTime + ")";
    }
}
