package cct;

import java.net.URL;

/**
 * Stand-in for the data transport CCT backend's response: status code, redirect URL and the wait
 * before the next request.
 */
public final class BackendResponse {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
