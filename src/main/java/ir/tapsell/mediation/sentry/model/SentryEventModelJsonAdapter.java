/*
 * Reads and writes SentryEventModel as a JSON object with nine keys. platform, level, release,
 * tags, modules, contexts and extra are required. An explicit null fails as soon as it is read,
 * and an absent key fails after the object ends. message and exception may be null or absent and
 * then stay null. No field has a default, so fromJson calls the constructor directly, with no
 * mask, no reflection and no catch-all around the read.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;
import java.util.Map;

import app.util.Strings;

import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.internal.Util;


public final class SentryEventModelJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options = JsonReader.Options.of("platform", "level", "release", "tags", "message", "modules", "contexts", "extra", "exception");
    /**
     * Used for platform, level and release; their nulls are rejected by the checks in fromJson,
     * not by the adapter.
     */
    public final JsonAdapter stringAdapter;
    public final JsonAdapter tagsAdapter;
    /**
     * A separate String adapter for message, which fromJson stores without a null check.
     */
    public final JsonAdapter messageAdapter;
    public final JsonAdapter modulesAdapter;
    public final JsonAdapter contextsAdapter;
    public final JsonAdapter extraAdapter;
    /**
     * exception, like message, is stored without a null check.
     */
    public final JsonAdapter exceptionAdapter;

    public SentryEventModelJsonAdapter(Moshi moshi) {
        this.stringAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "platform");
        this.tagsAdapter = moshi.adapter(SentryEventModel.TagsModel.class, Util.NO_ANNOTATIONS, "tags");
        this.messageAdapter = moshi.adapter(String.class, Util.NO_ANNOTATIONS, "message");
        this.modulesAdapter = moshi.adapter(SentryEventModel.ModulesModel.class, Util.NO_ANNOTATIONS, "modules");
        this.contextsAdapter = moshi.adapter(SentryEventModel.ContextModel.class, Util.NO_ANNOTATIONS, "contexts");
        // Requested for Map<String, Object> through Types.newParameterizedType, so the key and
        // value types are passed along with Map.
        this.extraAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class), Util.NO_ANNOTATIONS, "extra");
        this.exceptionAdapter = moshi.adapter(SentryEventModel.ExceptionModel.class, Util.NO_ANNOTATIONS, "exception");
    }

    @Override
    public final Object fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String platform = null;
        String level = null;
        String release = null;
        SentryEventModel.TagsModel tagsModel = null;
        String message = null;
        SentryEventModel.ModulesModel modulesModel = null;
        SentryEventModel.ContextModel contextModel = null;
        Map map = null;
        SentryEventModel.ExceptionModel exceptionModel = null;
        // The loop ends only when hasNext is false; a repeated key is handled again and keeps its
        // last value.
        while (true) {
            if (!jsonReader.hasNext()) {
                break;
            }
            switch (jsonReader.selectName(this.options)) {
                // Keys outside the nine options are skipped together with their values.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    platform = (String) this.stringAdapter.fromJson(jsonReader);
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", jsonReader);
                    }
                    break;
                case 1:
                    level = (String) this.stringAdapter.fromJson(jsonReader);
                    if (level == null) {
                        throw Util.unexpectedNull("level", "level", jsonReader);
                    }
                    break;
                case 2:
                    release = (String) this.stringAdapter.fromJson(jsonReader);
                    if (release == null) {
                        throw Util.unexpectedNull("release", "release", jsonReader);
                    }
                    break;
                case 3:
                    tagsModel = (SentryEventModel.TagsModel) this.tagsAdapter.fromJson(jsonReader);
                    if (tagsModel == null) {
                        throw Util.unexpectedNull("tags", "tags", jsonReader);
                    }
                    break;
                case 4:
                    // No null check: a null or absent message leaves the local null, and it
                    // reaches the constructor as null.
                    message = (String) this.messageAdapter.fromJson(jsonReader);
                    break;
                case 5:
                    modulesModel = (SentryEventModel.ModulesModel) this.modulesAdapter.fromJson(jsonReader);
                    if (modulesModel == null) {
                        throw Util.unexpectedNull("modules", "modules", jsonReader);
                    }
                    break;
                case 6:
                    contextModel = (SentryEventModel.ContextModel) this.contextsAdapter.fromJson(jsonReader);
                    if (contextModel == null) {
                        throw Util.unexpectedNull("contexts", "contexts", jsonReader);
                    }
                    break;
                case 7:
                    map = (Map) this.extraAdapter.fromJson(jsonReader);
                    if (map == null) {
                        throw Util.unexpectedNull("extra", "extra", jsonReader);
                    }
                    break;
                case 8:
                    exceptionModel = (SentryEventModel.ExceptionModel) this.exceptionAdapter.fromJson(jsonReader);
                    break;
                default:
                    break;
            }
        }
        jsonReader.endObject();
        // Checks follow the options order, except that extra is tested in the last branch. Input
        // lacking both level and extra therefore fails for level.
        if (platform == null) {
            throw Util.missingProperty("platform", "platform", jsonReader);
        } else if (level == null) {
            throw Util.missingProperty("level", "level", jsonReader);
        } else if (release == null) {
            throw Util.missingProperty("release", "release", jsonReader);
        } else if (tagsModel == null) {
            throw Util.missingProperty("tags", "tags", jsonReader);
        } else if (modulesModel == null) {
            throw Util.missingProperty("modules", "modules", jsonReader);
        } else if (contextModel == null) {
            throw Util.missingProperty("contexts", "contexts", jsonReader);
        } else if (map != null) {
            return new SentryEventModel(platform, level, release, tagsModel, message, modulesModel, contextModel, map, exceptionModel);
        } else {
            throw Util.missingProperty("extra", "extra", jsonReader);
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        SentryEventModel value_ = (SentryEventModel) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All nine keys are written in options order on every call, including message and
        // exception. How a null value is written there is left to messageAdapter and
        // exceptionAdapter.
        jsonWriter.beginObject();
        jsonWriter.name("platform");
        this.stringAdapter.toJson(jsonWriter, value_.platform);
        jsonWriter.name("level");
        this.stringAdapter.toJson(jsonWriter, value_.level);
        jsonWriter.name("release");
        this.stringAdapter.toJson(jsonWriter, value_.release);
        jsonWriter.name("tags");
        this.tagsAdapter.toJson(jsonWriter, value_.tags);
        jsonWriter.name("message");
        this.messageAdapter.toJson(jsonWriter, value_.message);
        jsonWriter.name("modules");
        this.modulesAdapter.toJson(jsonWriter, value_.modules);
        jsonWriter.name("contexts");
        this.contextsAdapter.toJson(jsonWriter, value_.contexts);
        jsonWriter.name("extra");
        this.extraAdapter.toJson(jsonWriter, value_.extra);
        jsonWriter.name("exception");
        this.exceptionAdapter.toJson(jsonWriter, value_.exception);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 38 is the length of the returned text.
        return Strings.capacityString(38, "GeneratedJsonAdapter(SentryEventModel)");
    }
}
