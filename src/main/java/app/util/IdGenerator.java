package app.util;

import java.util.UUID;

/**
 * Fresh random ids for events, sessions and stored records.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString();
    }

    public static String newId() {
        return generate();
    }
}
