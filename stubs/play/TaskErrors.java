package play;

import com.google.android.gms.tasks.Task;

/* Stands in for the Play services helper that passes a failed task on as it is. */
public final class TaskErrors {
    private TaskErrors() {
    }

    public static Task<?> propagate(Task<?> task) {
        return task;
    }
}
