package app.installation;

/*
 * Stands in for Firebase Installations' persisted entry (firebase-installations keeps its
 * PersistedInstallationEntry AutoValue fields private): the record app.fid.FidStore reads and
 * writes as PersistedInstallation.<key>.json.
 */
public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
