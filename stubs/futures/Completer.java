// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer, whose cancellation
// future is package-private in the served concurrent-futures 1.1.0: completes the future a
// resolver was given, and tells cancellationFuture's listeners when that future is cancelled.
package futures;

import androidx.concurrent.futures.ResolvableFuture;

public final class Completer<T> {

    public final ResolvableFuture<T> future = ResolvableFuture.create();
    public final ResolvableFuture<Void> cancellationFuture = ResolvableFuture.create();

    public Completer() {
        future.addListener(() -> {
            if (future.isCancelled()) {
                cancellationFuture.set(null);
            }
        }, Runnable::run);
    }

    public boolean set(T value) {
        return future.set(value);
    }

    public boolean setException(Throwable throwable) {
        return future.setException(throwable);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
