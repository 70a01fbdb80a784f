package ir.tapsell.mediation.network.model;

import collections.Annotations;

import consent.ConsentStatus;

import app.mediation.MediatorUtils;

import internal.Util;

import java.io.IOException;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import app.core4.TaggedHolder;

/**
 * userConsentStatus and sdkConsentStatus are required and non-null. installationSource may be
 * absent or null.
 */
@SuppressWarnings("unchecked")
public final class PrivacySettingsJsonAdapter extends JsonAdapter {

    public final TaggedHolder options = TaggedHolder.ofNames("userConsentStatus", "sdkConsentStatus", "installationSource");

    public final JsonAdapter consentStatusAdapter;

    public final JsonAdapter booleanAdapter;

    public final JsonAdapter stringAdapter;

    public PrivacySettingsJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Class<ConsentStatus> consentStatusClass = ConsentStatus.class;
        Annotations empty = Annotations.EMPTY;
        this.consentStatusAdapter = moshi.adapter(consentStatusClass, empty, "userConsentStatus");
        // Boolean.TYPE selects the primitive boolean adapter. Its result is still checked for null
        // when read.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, empty, "sdkConsentStatus");
        this.stringAdapter = moshi.adapter(String.class, empty, "installationSource");
    }

    @Override
    public final String toString() {
        // 37 equals the length of the literal: 21 + 15 + 1.
        return MediatorUtils.lookupString(37, "GeneratedJsonAdapter(PrivacySettings)");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        jsonReader.getClass();
        jsonReader.d();
        ConsentStatus consentStatus = null;
        Boolean bool = null;
        String str = null;
        while (jsonReader.Q()) {
            // The branch numbers follow the order of names in options: 0 is userConsentStatus, 1
            // is sdkConsentStatus, 2 is installationSource.
            int k0 = jsonReader.k0(this.options);
            if (k0 == -1) {
                jsonReader.m0();
                jsonReader.n0();
            } else if (k0 != 0) {
                if (k0 != 1) {
                    if (k0 == 2) {
                        // There is no null check, so a null or missing installationSource reaches
                        // the constructor as null.
                        str = (String) this.stringAdapter.fromJson(jsonReader);
                    }
                } else if ((bool = (Boolean) this.booleanAdapter.fromJson(jsonReader)) == null) {
                    throw Util.l("sdkConsentStatus", "sdkConsentStatus", jsonReader);
                }
            } else if ((consentStatus = (ConsentStatus) this.consentStatusAdapter.fromJson(jsonReader)) == null) {
                throw Util.l("userConsentStatus", "userConsentStatus", jsonReader);
            }
        }
        jsonReader.B();
        // Missing keys are reported in a fixed order: userConsentStatus before sdkConsentStatus.
        if (consentStatus == null) {
            throw Util.f("userConsentStatus", "userConsentStatus", jsonReader);
        } else if (bool != null) {
            return new PrivacySettings(consentStatus, bool, str);
        } else {
            throw Util.f("sdkConsentStatus", "sdkConsentStatus", jsonReader);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        PrivacySettings privacySettings = (PrivacySettings) obj;
        jsonWriter.getClass();
        if (privacySettings != null) {
            jsonWriter.d();
            // Keys are written in the same order as options, with installationSource written even
            // when it is null.
            jsonWriter.S("userConsentStatus");
            this.consentStatusAdapter.toJson(jsonWriter, (Object) privacySettings.userConsentStatus);
            jsonWriter.S("sdkConsentStatus");
            this.booleanAdapter.toJson(jsonWriter, (Object) privacySettings.sdkConsentStatus);
            jsonWriter.S("installationSource");
            this.stringAdapter.toJson(jsonWriter, (Object) privacySettings.installationSource);
            jsonWriter.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
