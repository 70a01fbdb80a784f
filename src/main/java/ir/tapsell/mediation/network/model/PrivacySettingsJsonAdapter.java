/*
 * Moshi adapter between JSON and PrivacySettings, holding a ConsentPolicy under userConsentStatus,
 * a boolean under sdkConsentStatus and an optional string under installationSource. Reading walks
 * the object once, skips unknown keys and keeps the last value of a repeated key. It then checks
 * the two required keys before building the result. Writing emits all three keys in that order.
 */
package ir.tapsell.mediation.network.model;


import privacy.ConsentPolicy;

import app.util.Strings;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


@SuppressWarnings("unchecked")
public final class PrivacySettingsJsonAdapter extends JsonAdapter {

    /**
     * selectName maps these keys to 0, 1 and 2 in this order, matching the branches in fromJson,
     * so reordering them means changing those branches too.
     */
    public final JsonReader.Options options = JsonReader.Options.of("userConsentStatus", "sdkConsentStatus", "installationSource");

    public final JsonAdapter consentStatusAdapter;

    public final JsonAdapter booleanAdapter;

    public final JsonAdapter stringAdapter;

    public PrivacySettingsJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Class<ConsentPolicy> consentStatusClass = ConsentPolicy.class;
        Set<? extends java.lang.annotation.Annotation> empty = Util.NO_ANNOTATIONS;
        this.consentStatusAdapter = moshi.adapter(consentStatusClass, empty, "userConsentStatus");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, empty, "sdkConsentStatus");
        this.stringAdapter = moshi.adapter(String.class, empty, "installationSource");
    }

    @Override
    public final String toString() {
        return Strings.capacityString(37, "GeneratedJsonAdapter(PrivacySettings)");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        ConsentPolicy consentStatus = null;
        Boolean bool = null;
        String str = null;
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            if (k0 == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (k0 != 0) {
                if (k0 != 1) {
                    if (k0 == 2) {
                        // installationSource has no null check, so a JSON null and an absent key
                        // both leave it null in the result.
                        str = (String) this.stringAdapter.fromJson(jsonReader);
                    }
                } else if ((bool = (Boolean) this.booleanAdapter.fromJson(jsonReader)) == null) {
                    // Both required keys reject an explicit JSON null at once, and the error names
                    // both the property and its key.
                    throw Util.unexpectedNull("sdkConsentStatus", "sdkConsentStatus", jsonReader);
                }
            } else if ((consentStatus = (ConsentPolicy) this.consentStatusAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("userConsentStatus", "userConsentStatus", jsonReader);
            }
        }
        jsonReader.endObject();
        // Missing-key checks run userConsentStatus first, so when both required keys are absent,
        // the error reports only userConsentStatus.
        if (consentStatus == null) {
            throw Util.missingProperty("userConsentStatus", "userConsentStatus", jsonReader);
        } else if (bool != null) {
            return new PrivacySettings(consentStatus, bool, str);
        } else {
            throw Util.missingProperty("sdkConsentStatus", "sdkConsentStatus", jsonReader);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        PrivacySettings privacySettings = (PrivacySettings) obj;
        jsonWriter.getClass();
        if (privacySettings != null) {
            jsonWriter.beginObject();
            jsonWriter.name("userConsentStatus");
            this.consentStatusAdapter.toJson(jsonWriter, (Object) privacySettings.userConsentStatus);
            jsonWriter.name("sdkConsentStatus");
            this.booleanAdapter.toJson(jsonWriter, (Object) privacySettings.sdkConsentStatus);
            jsonWriter.name("installationSource");
            // installationSource is handed to the string adapter even when it is null.
            this.stringAdapter.toJson(jsonWriter, (Object) privacySettings.installationSource);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
