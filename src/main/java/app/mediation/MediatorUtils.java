/*
 * Static helpers for the mediator: the two ComponentFactory instances used by MediatorModule,
 * loading the stored proxy list, locating the registered Mediator and raising an invalid-request
 * error.
 */
package app.mediation;

import android.util.Log;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import app.core2.ComponentRegistry2;
import app.core2.ExpiringPrefsMap;
import androidx.room.y_2;
import com.squareup.moshi.Types;
import app.mediator.Mediator;
import app.requests.AdRequestBase;
import app.util.Strings;
import ir.tapsell.mediation.core.internal.TapsellException;
import ir.tapsell.mediation.core.moshi.MoshiFactory;
import ir.tapsell.mediation.proxy.ProxyData;

import java.util.List;

public abstract class MediatorUtils {
    public static final ComponentFactory cacheFactory = new ComponentFactory(0);
    public static final ComponentFactory resultsFactory = new ComponentFactory(1);

    public static String buildCapacityString(int i4, String str) {
        return Strings.capacityString(i4, str);
    }

    /**
     * Reads "proxyList" from prefsPair.b and turns it into ProxyData objects by serializing it to
     * JSON and parsing it back with a typed adapter. Any error during the read or conversion is
     * caught and treated like no data. An absent, failed or empty list falls back to a single
     * default entry, so the returned list is never empty.
     */
    public static final List loadProxies(y_2 prefsPair) {
        prefsPair.getClass();
        MoshiFactory moshiFactory = (MoshiFactory) prefsPair.a;
        Object result;
        try {
            Object stored = ((ExpiringPrefsMap) prefsPair.b).get("proxyList");
            // A stored value that is not a List becomes null before serialization.
            List storedList = stored instanceof List ? (List) stored : null;
            moshiFactory.getClass();
            // Round-trip through JSON to turn the stored raw list into ProxyData objects
            String json = moshiFactory.moshi.adapter(List.class).toJson(storedList);
            result = (List) moshiFactory.adapter(Types.newParameterizedType(List.class, ProxyData.class)).fromJson(json);
        } catch (Throwable e) {
            result = new kotlin.Result.Failure(e);
        }
        List list = (List) (!(result instanceof kotlin.Result.Failure) ? result : null);
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        if (list.isEmpty()) {
            return CollectionsKt.listOf(new ProxyData("proxy.example", 43129));
        }
        return list;
    }

    /**
     * Looks up the registered Mediator; when none is found it logs the given message with a
     * TapsellException under the tag "Tapsell" and returns null instead of throwing, so callers
     * must check for null.
     */
    public static final Mediator getMediator(String str) {
        Mediator mediator = (Mediator) ComponentRegistry2.findInstance(Mediator.class);
        if (mediator == null) {
            Log.e("Tapsell", str, new TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed."));
            return null;
        }
        return mediator;
    }

    /**
     * Always throws a TapsellException naming the request's type; it never returns normally.
     */
    public static void throwInvalidRequest(AdRequestBase adRequestBase) {
        throw sneakyThrow(new TapsellException("Invalid request type was received in ad network adapter with " + adRequestBase.getType() + " type"));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
