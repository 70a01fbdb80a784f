// Stand-in for Firebase Installations' auth token result (not served on Maven Central).
package installations;

public final class AuthToken {
    public final String token;
    public final long expiresInSecs;

    public AuthToken(String token, long expiresInSecs) {
        this.token = token;
        this.expiresInSecs = expiresInSecs;
    }
}
