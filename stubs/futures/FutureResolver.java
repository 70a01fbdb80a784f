// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver over the Completer
// stand-in: starts the work that completes the completer, and returns a debug tag.
package futures;

public interface FutureResolver {
    Object attachCompleter(Completer completer);
}
