package ir.tapsell.sdk;

/* Stands in for the Tapsell SDK's failure listener interface: n receives the failure message. */
public interface n0_2 {
    void n(String message);
}
