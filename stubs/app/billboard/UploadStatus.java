package app.billboard;

/* Stands in for the Firebase measurement (play-services-measurement) upload outcome. */
public enum UploadStatus {
    SUCCESS(1), BACKOFF(2), FAILURE(3);

    private final int code;

    UploadStatus(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }
}
