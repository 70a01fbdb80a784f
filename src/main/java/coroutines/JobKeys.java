package coroutines;

import kotlinx.coroutines.Job;

/** The coroutine-context key a scope's job is kept under. */
public final class JobKeys {

    public static final Job.Key KEY = Job.Key;

    private JobKeys() {
    }
}
