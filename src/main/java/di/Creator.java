package di;

/**
 * A provider that builds a new member on each get; wrap it with Memoizer.memoize to share one.
 */
public interface Creator extends Lazy2<Object> {
}
