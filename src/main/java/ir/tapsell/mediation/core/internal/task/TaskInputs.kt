package ir.tapsell.mediation.core.internal.task

import androidx.work.Data

/**
 * The attempt limit the scheduler put in a task's input data; -1 when the task has none.
 */
fun Data.getMaxAttempts(): Int = getInt("%max_attempts", -1)
