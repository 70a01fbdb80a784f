package app.billboard;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/*
 * Stands in for the Firebase measurement client's internals (play-services-measurement), which the
 * served library holds only under obfuscated names: the service connection, its log and the
 * user-property reads that app.billing.BackgroundTask (modes 1, 2) makes.
 */
public class TrackingRecord {
    private final List<UserProperty> properties = new ArrayList<>();

    public synchronized void setUserProperty(UserProperty property) {
        properties.add(property);
    }

    /** The stored user properties whose name starts with filter (all for an empty filter). */
    public synchronized List<UserProperty> getUserProperties(String origin, String filter, boolean includeInternal, ServiceRequest request) throws RemoteException {
        List<UserProperty> result = new ArrayList<>();
        for (UserProperty property : properties) {
            if (filter == null || filter.isEmpty() || property.name.startsWith(filter)) {
                if (includeInternal || !property.name.startsWith("_")) {
                    result.add(property);
                }
            }
        }
        return result;
    }

    public List<UserProperty> getUserPropertiesByAppId(String appId, String origin, boolean includeInternal, String filter) throws RemoteException {
        return getUserProperties(origin, filter, includeInternal, new ServiceRequest(appId));
    }
}
