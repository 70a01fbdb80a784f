package sentry;

import app.util.StatsProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every Sentry report carries besides its message: the statistics of each registered provider.
 */
public final class SentryOptions {
    public final List<StatsProvider> statsProviders = new CopyOnWriteArrayList<>();
}
