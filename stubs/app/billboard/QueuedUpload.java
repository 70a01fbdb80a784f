package app.billboard;

/* Stands in for a Firebase measurement (play-services-measurement) upload waiting in the upload queue. */
public final class QueuedUpload {
    public final long id;
    public final String appId;

    public QueuedUpload(long id, String appId) {
        this.id = id;
        this.appId = appId;
    }
}
