package app.installation;

/*
 * Stands in for Firebase Installations' persisted entry (firebase-installations keeps its
 * PersistedInstallationEntry AutoValue fields private): the record app.fid.FidStore reads and
 * writes as PersistedInstallation.<key>.json.
 */
public final class InstallationRecord {
    public static final int DEFAULT_CODE = 0;

    public final String fid;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    InstallationRecord(String fid, InstallationStatus status, String authToken, String refreshToken,
            long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
