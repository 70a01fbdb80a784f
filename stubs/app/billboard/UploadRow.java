package app.billboard;

/* Stands in for a Firebase measurement (play-services-measurement) queued upload row. */
public final class UploadRow {
    public final long rowId;
    public final long timestamp;

    public UploadRow(long rowId, long timestamp) {
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
