package encoding;

/**
 * Stand-in for the data encoders' encoder: the configuration it encodes with.
 */
public final class DataEncoder {
    public final Object config;

    public DataEncoder(Object config) {
        this.config = config;
    }
}
