package workdb;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;

/**
 * Reads and writes the system ids that work specs are scheduled under.
 */
public interface SystemIdStore {
    SystemIdInfo getSystemIdInfo(WorkGenerationalId id);

    void insertSystemIdInfo(SystemIdInfo info);
}
