package app.billboard;

/* Stands in for the Firebase measurement (play-services-measurement) config flags: values read from the system properties of the same name, else their defaults. */
public final class ConfigFlags {
    public static final Flag backoffResponseCodes = new Flag("measurement.sgtm.upload.backoff_http_codes", "404,429,503,504");

    private ConfigFlags() {
    }

    public static final class Flag {
        private final String name;
        private final String defaultValue;

        Flag(String name, String defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The flag's value; an override passed in wins over the property and the default. */
        public Object get(Object override) {
            if (override != null) {
                return override;
            }
            return System.getProperty(name, defaultValue);
        }
    }
}
