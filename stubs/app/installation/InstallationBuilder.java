package app.installation;

/*
 * Stands in for Firebase Installations' persisted entry (firebase-installations keeps its
 * PersistedInstallationEntry AutoValue fields private): the record app.fid.FidStore reads and
 * writes as PersistedInstallation.<key>.json.
 */
public final class InstallationBuilder {
    public String fid;
    public String authToken;
    public String refreshToken;
    public long expiresInSecs;
    public long tokenCreationEpochInSecs;
    public String fisError;
    /** Bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set. */
    public byte setFlags;
    private InstallationStatus status;

    public InstallationBuilder setStatus(InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
        return this;
    }

    public InstallationRecord build() {
        if (setFlags != 3 || status == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new InstallationRecord(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError);
    }
}
