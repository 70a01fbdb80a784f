package workdb;

/**
 * Removes the record stored for one work id.
 */
public interface RecordDao {
    void delete(String id);
}
