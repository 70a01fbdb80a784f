package analytics;

/**
 * Stand-in for the analytics measurement library's service (not served on Maven Central): its
 * config and logger.
 */
public class MeasurementService {
    public final MeasurementConfig config = new MeasurementConfig();
    public Logger logger = new Logger();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
