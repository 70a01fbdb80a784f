package impression;

import app.task.TaskStatus;

/**
 * Reports how a shown ad ended: closed with a status, or failed with a message.
 */
public interface ImpressionReporter {
    void t(TaskStatus status);

    void u(String message);
}
