/*
 * Pairs a Room database with an integer kind; both are public and fixed at construction.
 */
package work;

import androidx.room.RoomDatabase;

public final class EntityWriter {
    public final RoomDatabase database;
    public final int kind;

    public EntityWriter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
