/*
 * Maps tag objects between JSON and TagsModel using the keys brand, app, engine, targetSdkVersion,
 * minSdkVersion, level and os. Reading requires app, engine and level to be present and non-null,
 * while brand, os and both SDK versions may be missing or null. Writing emits all seven keys in
 * that order. There are three delegates: brandAdapter for the unchecked strings brand and os,
 * stringAdapter for the checked strings app, engine and level, and integerAdapter for the two
 * nullable SDK numbers.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;

public final class SentryEventModel_TagsModelJsonAdapter extends JsonAdapter<SentryEventModel.TagsModel> {

    public final JsonAdapter<Integer> integerAdapter;

    public final JsonAdapter<String> stringAdapter;

    /**
     * selectName indices follow this order: 0 brand, 1 app, 2 engine, 3 targetSdkVersion, 4
     * minSdkVersion, 5 level, 6 os.
     */
    public final JsonReader.Options options = JsonReader.Options.of("brand", "app", "engine", "targetSdkVersion", "minSdkVersion", "level", "os");

    public final JsonAdapter<String> brandAdapter;

    public SentryEventModel_TagsModelJsonAdapter(Moshi moshi) {
        moshi.getClass();
        this.brandAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "brand");
        // The JSON key "app" fills the packageName field; the last argument only names the
        // property for Moshi.
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "packageName");
        // Integer.class rather than Integer.TYPE, so SDK versions are read as nullable and stored
        // without null checks.
        this.integerAdapter = moshi.adapter(Integer.class, Util.NO_ANNOTATIONS, "targetSdkVersion");
    }

    @Override
    public SentryEventModel.TagsModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.getClass();
        jsonReader.beginObject();
        // Locals by key: str5 app, str6 engine, str7 level, str8 brand, str9 os, num
        // targetSdkVersion, num2 minSdkVersion.
        String str5 = null;
        Integer num = null;
        Integer num2 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        while (jsonReader.hasNext()) {
            int k0 = jsonReader.selectName(this.options);
            // The nested tests peel off one index per level. For example, k0 = 4 fails the tests
            // for 0 through 3 and sets num2 (minSdkVersion), while -1 takes the outermost else and
            // skips the entry.
            if (k0 != -1) {
                if (k0 != 0) {
                    if (k0 != 1) {
                        if (k0 != 2) {
                            if (k0 != 3) {
                                if (k0 != 4) {
                                    if (k0 != 5) {
                                        if (k0 == 6) {
                                            str9 = this.brandAdapter.fromJson(jsonReader);
                                        }
                                    } else if ((str7 = this.stringAdapter.fromJson(jsonReader)) == null) {
                                        throw Util.unexpectedNull("level", "level", jsonReader);
                                    }
                                } else {
                                    num2 = this.integerAdapter.fromJson(jsonReader);
                                }
                            } else {
                                num = this.integerAdapter.fromJson(jsonReader);
                            }
                        } else if ((str6 = this.stringAdapter.fromJson(jsonReader)) == null) {
                            throw Util.unexpectedNull("engine", "engine", jsonReader);
                        }
                    } else if ((str5 = this.stringAdapter.fromJson(jsonReader)) == null) {
                        throw Util.unexpectedNull("packageName", "app", jsonReader);
                    }
                } else {
                    str8 = this.brandAdapter.fromJson(jsonReader);
                }
            } else {
                jsonReader.skipName();
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The required keys are checked in the order app, engine, level, so when several are
        // missing the error names the first of these.
        if (str5 == null) {
            throw Util.missingProperty("packageName", "app", jsonReader);
        }
        if (str6 == null) {
            throw Util.missingProperty("engine", "engine", jsonReader);
        }
        if (str7 != null) {
            // The constructor takes brand, packageName, engine, targetSdkVersion, minSdkVersion,
            // level, os. For example, {"app":"a","engine":"e","level":"l"} yields TagsModel(null,
            // "a", "e", null, null, "l", null).
            return new SentryEventModel.TagsModel(str8, str5, str6, num, num2, str7, str9);
        }
        throw Util.missingProperty("level", "level", jsonReader);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, SentryEventModel.TagsModel tagsModel) throws IOException {
        jsonWriter.getClass();
        if (tagsModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("brand");
            this.brandAdapter.toJson(jsonWriter, tagsModel.brand);
            jsonWriter.name("app");
            this.stringAdapter.toJson(jsonWriter, tagsModel.packageName);
            jsonWriter.name("engine");
            this.stringAdapter.toJson(jsonWriter, tagsModel.engine);
            jsonWriter.name("targetSdkVersion");
            this.integerAdapter.toJson(jsonWriter, tagsModel.targetSdkVersion);
            jsonWriter.name("minSdkVersion");
            this.integerAdapter.toJson(jsonWriter, tagsModel.minSdkVersion);
            jsonWriter.name("level");
            this.stringAdapter.toJson(jsonWriter, tagsModel.level);
            jsonWriter.name("os");
            this.brandAdapter.toJson(jsonWriter, tagsModel.os);
            jsonWriter.endObject();
            return;
        }
        // A null model is rejected rather than written as JSON null; wrap with nullSafe() to allow
        // null output.
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The first argument, 48, equals the length of the label string.
        return Strings.capacityString(48, "GeneratedJsonAdapter(SentryEventModel.TagsModel)");
    }
}
