// Stand-in for firebase-common's scheduled future resolver: starts the scheduling of a task whose outcome goes
// to the given completer.
package app.concurrent;

import java.util.concurrent.ScheduledFuture;

import app.completion.FutureCompleter;

public interface FutureScheduler {
    ScheduledFuture schedule(FutureCompleter callback);
}
