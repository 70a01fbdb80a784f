// Stand-in for firebase-common's scheduled future completer: the future that a scheduled task's outcome settles.
package app.completion;

import androidx.concurrent.futures.ResolvableFuture;

public final class FutureCompleter {
    public final ResolvableFuture future;

    public FutureCompleter(ResolvableFuture future) {
        this.future = future;
    }
}
