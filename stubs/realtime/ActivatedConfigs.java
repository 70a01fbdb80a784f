package realtime;

/* Stands in for Firebase Remote Config's (firebase-config) cache of the activated config. */
public class ActivatedConfigs {
    public long templateVersion;
}
