package measure;

import android.os.Bundle;

/* Stands in for the Firebase measurement client's event interceptor interface (play-services-measurement, not served on Maven Central). */
public interface EventInterceptor {
    void interceptEvent(String origin, String name, Bundle params, long timestamp);
}
