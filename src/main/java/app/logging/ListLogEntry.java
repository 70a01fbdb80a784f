/*
 * Log entry that also carries a list of items; it passes the remaining fields to LoadState with no
 * field map and keeps the given list reference unchanged.
 */
package app.logging;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListLogEntry extends LoadState {
    public final List<Object> items;

    public ListLogEntry(@NotNull Logger logger, @NotNull List items, @Nullable String message, @Nullable Set<Tag> tags, @NotNull LogLevel level, @Nullable Throwable throwable, @Nullable LogLevel secondaryLevel) {
        super(logger, message, tags, level, throwable, secondaryLevel, null, 32);
        this.items = items;
    }
}
