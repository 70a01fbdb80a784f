package app.billboard;

/* Stands in for the Firebase measurement client's (play-services-measurement) upload-result callback. */
public interface UploadResultCallback {
    void onUploadResult(int responseCode, Throwable error, byte[] body);
}
