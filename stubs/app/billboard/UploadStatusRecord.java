package app.billboard;

/* Stands in for the Firebase measurement (play-services-measurement) upload status written back to the service. */
public final class UploadStatusRecord {
    public final int status;
    public final long rowId;
    public final long timestamp;

    public UploadStatusRecord(int status, long rowId, long timestamp) {
        this.status = status;
        this.rowId = rowId;
        this.timestamp = timestamp;
    }
}
