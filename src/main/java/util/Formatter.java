package util;

import app.core2.AppStatus;
import app.core2.ConfigSource;

/**
 * Values of the SDK config that ad requests and reports carry.
 */
public final class Formatter {

    private Formatter() {
    }

    /** The id of the stored SDK config ("configId", as reports name it), or "" before a config was fetched. */
    public static String format(AppStatus config) {
        return ((ConfigSource) config).q("configId", "");
    }
}
