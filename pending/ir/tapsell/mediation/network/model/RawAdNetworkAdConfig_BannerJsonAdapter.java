package ir.tapsell.mediation.network.model;

import ads.AdOptions;

import collections.Annotations;

import app.mediation.MediatorUtils;

import internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import app.core4.TaggedHolder;

import time.Duration;

/**
 * adNetwork, zoneId, gapTime and timeout must be present and non-null. options is optional, but an
 * explicit null throws.
 */
@SuppressWarnings("unchecked")
public final class RawAdNetworkAdConfig_BannerJsonAdapter extends JsonAdapter {

    public final TaggedHolder options = TaggedHolder.ofNames("adNetwork", "zoneId", "gapTime", "timeout", "options");

    public final JsonAdapter stringAdapter;

    public final JsonAdapter optionsAdapter;

    public final JsonAdapter gapTimeAdapter;

    public volatile Constructor cachedConstructor;

    public RawAdNetworkAdConfig_BannerJsonAdapter(Moshi moshi) {
        moshi.getClass();
        Class<String> stringClass = String.class;
        Annotations empty = Annotations.EMPTY;
        this.stringAdapter = moshi.adapter(stringClass, empty, "adNetwork");
        // One Duration adapter is used for both gapTime and timeout, because both have the same
        // type and no qualifier.
        this.gapTimeAdapter = moshi.adapter(Duration.class, empty, "gapTime");
        this.optionsAdapter = moshi.adapter(AdOptions.class, empty, "options");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        RawAdNetworkAdConfig.Banner banner = (RawAdNetworkAdConfig.Banner) obj;
        jsonWriter.getClass();
        if (banner != null) {
            jsonWriter.d();
            jsonWriter.S("adNetwork");
            // The same String adapter writes both adNetwork and zoneId.
            this.stringAdapter.toJson(jsonWriter, (Object) banner.adNetwork);
            jsonWriter.S("zoneId");
            this.stringAdapter.toJson(jsonWriter, (Object) banner.zoneId);
            jsonWriter.S("gapTime");
            this.gapTimeAdapter.toJson(jsonWriter, (Object) banner.gapTime);
            jsonWriter.S("timeout");
            this.gapTimeAdapter.toJson(jsonWriter, (Object) banner.timeout);
            jsonWriter.S("options");
            this.optionsAdapter.toJson(jsonWriter, (Object) banner.options);
            jsonWriter.O();
            return;
        }
        okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) {
        try {
            jsonReader.getClass();
            jsonReader.d();
            // Only options changes i. It stays -1 if options is never read and becomes -17 (bit 4
            // cleared) once it is. Bit 4 matches options' fifth place in the constructor.
            int i = -1;
            String str = null;
            String str2 = null;
            Duration gapTime = null;
            Duration timeout = null;
            AdOptions adOptions = null;
            while (jsonReader.Q()) {
                int k0 = jsonReader.k0(this.options);
                if (k0 == -1) {
                    jsonReader.m0();
                    jsonReader.n0();
                } else if (k0 != 0) {
                    if (k0 != 1) {
                        if (k0 != 2) {
                            if (k0 != 3) {
                                if (k0 == 4 && (adOptions = (AdOptions) this.optionsAdapter.fromJson(jsonReader)) == null) {
                                    throw Util.l("options_", "options", jsonReader);
                                }
                                // With five names, index 4 is the last. Reading options without
                                // null sets i to -17.
                                i = -17;
                            } else if ((timeout = (Duration) this.gapTimeAdapter.fromJson(jsonReader)) == null) {
                                throw Util.l("timeout", "timeout", jsonReader);
                            }
                        } else if ((gapTime = (Duration) this.gapTimeAdapter.fromJson(jsonReader)) == null) {
                            throw Util.l("gapTime", "gapTime", jsonReader);
                        }
                    } else if ((str2 = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                        throw Util.l("zoneId", "zoneId", jsonReader);
                    }
                } else if ((str = (String) this.stringAdapter.fromJson(jsonReader)) == null) {
                    throw Util.l("adNetwork", "adNetwork", jsonReader);
                }
            }
            jsonReader.B();
            // Here adOptions is non-null because a null options value throws above.
            if (i == -17) {
                // Missing required fields are reported in constructor order, first missing first.
                if (str == null) {
                    throw Util.f("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.f("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.f("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    return new RawAdNetworkAdConfig.Banner(str, str2, gapTime, timeout, Objects.requireNonNull(adOptions));
                } else {
                    throw Util.f("timeout", "timeout", jsonReader);
                }
            } else {
                // Without options, the reflective constructor gets i = -1 together with a null
                // adOptions.
                Constructor<RawAdNetworkAdConfig.Banner> declaredConstructor = this.cachedConstructor;
                if (declaredConstructor == null) {
                    // Constructor lookup happens before the required-field checks, so a lookup
                    // failure surfaces first.
                    declaredConstructor = RawAdNetworkAdConfig.Banner.class.getDeclaredConstructor(String.class, String.class, Duration.class, Duration.class, AdOptions.class, Integer.TYPE, Util.c);
                    this.cachedConstructor = declaredConstructor;
                    declaredConstructor.getClass();
                }
                if (str == null) {
                    throw Util.f("adNetwork", "adNetwork", jsonReader);
                } else if (str2 == null) {
                    throw Util.f("zoneId", "zoneId", jsonReader);
                } else if (gapTime == null) {
                    throw Util.f("gapTime", "gapTime", jsonReader);
                } else if (timeout != null) {
                    Object newInstance = declaredConstructor.newInstance(str, str2, gapTime, timeout, adOptions, Integer.valueOf(i), null);
                    newInstance.getClass();
                    return (RawAdNetworkAdConfig.Banner) newInstance;
                } else {
                    throw Util.f("timeout", "timeout", jsonReader);
                }
            }
        } catch (Throwable throwable) {
            // On the reflective path a constructor failure comes wrapped in
            // InvocationTargetException. On the direct path it does not.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // 49 equals the length of the literal: 21 + 27 + 1.
        return MediatorUtils.lookupString(49, "GeneratedJsonAdapter(RawAdNetworkAdConfig.Banner)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
