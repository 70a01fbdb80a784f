/*
 * Holds two untyped fields that each method casts differently. get() reads them as a Context
 * provider and a lazy TriggerScheduler to build a TriggerController. parseRollouts reads both as
 * ConfigProviders, and unregister reads them as a FidStore and a Pair. Which methods can run
 * depends on what the two-argument constructor was given, and any other use fails with
 * ClassCastException. parseRollouts turns a snapshot's rollout metadata into a RolloutsState,
 * resolving each rollout's parameter value from the primary config first and the fallback second.
 */
package app.billboard2;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import app.collection.Listeners;
import app.configerrors.RolloutException;
import app.fid.FidStore;
import di.Lazy2;
import dagger.internal.Provider;
import app.remoteconfig.ConfigProvider;
import app.remoteconfig.ConfigSnapshot;
import app.rollout.RolloutBuilder;
import app.rollout.RolloutsState;
import app.tasks.Remover;
import app.tasks.Result;

import ir.tapsell.mediation.billboard.ad.draw.timing.TriggerScheduler;
import ir.tapsell.sdk.TriggerController;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RolloutsStateProvider implements Provider, Remover {
    public Object fallbackConfig;
    public Object primaryConfig;

    public RolloutsStateProvider() {
    }

    @Override // app.inject.Provider
    public Object get() {
        return new TriggerController((Context) ((Provider) primaryConfig).get(), (TriggerScheduler) ((Lazy2) fallbackConfig).get());
    }

    public RolloutsState parseRollouts(ConfigSnapshot configSnapshot) throws RolloutException {
        JSONArray jSONArray = configSnapshot.rolloutsMetadata;
        long j = configSnapshot.templateVersion;
        HashSet hashSet = new HashSet();
        String str = "FirebaseRemoteConfig";
        // Builds one rollout per metadata entry, each stamped with the snapshot's templateVersion.
        for (int i = 0; i < jSONArray.length(); i++) {
            try {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("rolloutId");
                JSONArray jSONArray2 = jSONObject.getJSONArray("affectedParameterKeys");
                // Only the first affected key is used. Extra keys produce a log warning, not an
                // error.
                if (jSONArray2.length() > 1) {
                    Log.w(str, String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jSONArray2));
                }
                // optString with a default means an entry with no affected keys still yields a key
                // instead of throwing.
                String optString = jSONArray2.optString(0, "");
                // Lookup order is the primary snapshot's configs, then the fallback's, then an
                // empty value. A missing snapshot or a JSONException at either step just moves on.
                // For example, a key absent from primary but set to x in fallback resolves to x.
                ConfigSnapshot c = ((ConfigProvider) this.primaryConfig).getSnapshot();
                String str2 = null;
                if (c != null) {
                    try {
                        str2 = c.configs.getString(optString);
                    } catch (JSONException unused) {
                    }
                }
                if (str2 == null) {
                    // Fall back to the second config, or an empty value
                    ConfigSnapshot fallback = ((ConfigProvider) this.fallbackConfig).getSnapshot();
                    String fallbackValue = null;
                    if (fallback != null) {
                        try {
                            fallbackValue = fallback.configs.getString(optString);
                        } catch (JSONException unused) {
                        }
                    }
                    str2 = fallbackValue != null ? fallbackValue : "";
                }
                RolloutBuilder builder = new RolloutBuilder();
                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = string;
                String variantId = jSONObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (optString == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = optString;
                builder.parameterValue = str2;
                builder.templateVersion = j;
                builder.setBits |= 1;
                hashSet.add(builder.build());
            } catch (JSONException e) {
                throw new RolloutException("Exception parsing rollouts metadata to create RolloutsState.", e);
            }
        }
        return new RolloutsState(hashSet);
    }

    @Override // app.tasks.Remover
    public Object unregister(Result onConnectionFailedListener) {
        FidStore fidStore = (FidStore) primaryConfig;
        Pair connectionInfo = (Pair) fallbackConfig;
        // Locking the FidStore serializes this removal with any other code that synchronizes on
        // the same store.
        synchronized (fidStore) {
            ((Listeners) fidStore.second).remove(connectionInfo);
        }
        // Returns the given result unchanged; the listener removal is the only side effect.
        return onConnectionFailedListener;
    }

    public RolloutsStateProvider(Object obj, Object obj2) {
        this.primaryConfig = obj;
        this.fallbackConfig = obj2;
    }
}
