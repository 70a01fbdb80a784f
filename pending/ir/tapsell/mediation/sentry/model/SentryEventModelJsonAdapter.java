package ir.tapsell.mediation.sentry.model;

import ac.v_2;

import java.io.IOException;
import java.util.Map;

import app.util.Strings;

import o9.b0_2;
import o9.j0_2;
import o9.n0_2;
import o9.q_2;

import p9.e;

import app.core4.a_2;

/**
 * Adapter for SentryEventModel. message and exception may be missing or null. Every other key is
 * required and rejects an explicit null.
 */
public final class SentryEventModelJsonAdapter extends q_2 {
    /**
     * The option order fixes the case numbers in b: index 4 is message and index 8 is exception.
     */
    public final a_2 options = a_2.m("platform", "level", "release", "tags", "message", "modules", "contexts", "extra", "exception");
    public final q_2 stringAdapter;
    public final q_2 tagsAdapter;
    public final q_2 messageAdapter;
    public final q_2 modulesAdapter;
    public final q_2 contextsAdapter;
    public final q_2 extraAdapter;
    public final q_2 exceptionAdapter;

    public SentryEventModelJsonAdapter(j0_2 moshi) {
        // This adapter reads platform, level and release. message uses a separate adapter even
        // though it is also a String.
        this.stringAdapter = moshi.b(String.class, v_2.a, "platform");
        this.tagsAdapter = moshi.b(SentryEventModel.TagsModel.class, v_2.a, "tags");
        this.messageAdapter = moshi.b(String.class, v_2.a, "message");
        this.modulesAdapter = moshi.b(SentryEventModel.ModulesModel.class, v_2.a, "modules");
        this.contextsAdapter = moshi.b(SentryEventModel.ContextModel.class, v_2.a, "contexts");
        // extra is read as a Map with String keys and values of any type.
        this.extraAdapter = moshi.b(n0_2.f(Map.class, String.class, Object.class), v_2.a, "extra");
        this.exceptionAdapter = moshi.b(SentryEventModel.ExceptionModel.class, v_2.a, "exception");
    }

    @Override
    public final Object b(o9.v_2 jsonReader) {
        jsonReader.d();
        String platform = null;
        String level = null;
        String release = null;
        SentryEventModel.TagsModel tagsModel = null;
        String message = null;
        SentryEventModel.ModulesModel modulesModel = null;
        SentryEventModel.ContextModel contextModel = null;
        Map map = null;
        SentryEventModel.ExceptionModel exceptionModel = null;
        while (true) {
            if (!jsonReader.Q()) {
                break;
            }
            switch (jsonReader.k0(this.options)) {
                // Unknown keys set nothing and don't fail the read.
                case -1:
                    jsonReader.m0();
                    jsonReader.n0();
                    break;
                case 0:
                    platform = (String) this.stringAdapter.b(jsonReader);
                    if (platform == null) {
                        throw e.l("platform", "platform", jsonReader);
                    }
                    break;
                case 1:
                    level = (String) this.stringAdapter.b(jsonReader);
                    if (level == null) {
                        throw e.l("level", "level", jsonReader);
                    }
                    break;
                case 2:
                    release = (String) this.stringAdapter.b(jsonReader);
                    if (release == null) {
                        throw e.l("release", "release", jsonReader);
                    }
                    break;
                case 3:
                    tagsModel = (SentryEventModel.TagsModel) this.tagsAdapter.b(jsonReader);
                    if (tagsModel == null) {
                        throw e.l("tags", "tags", jsonReader);
                    }
                    break;
                case 4:
                    // There is no null check here: a JSON null for message is kept and passed to
                    // the model.
                    message = (String) this.messageAdapter.b(jsonReader);
                    break;
                case 5:
                    modulesModel = (SentryEventModel.ModulesModel) this.modulesAdapter.b(jsonReader);
                    if (modulesModel == null) {
                        throw e.l("modules", "modules", jsonReader);
                    }
                    break;
                case 6:
                    contextModel = (SentryEventModel.ContextModel) this.contextsAdapter.b(jsonReader);
                    if (contextModel == null) {
                        throw e.l("contexts", "contexts", jsonReader);
                    }
                    break;
                case 7:
                    map = (Map) this.extraAdapter.b(jsonReader);
                    if (map == null) {
                        throw e.l("extra", "extra", jsonReader);
                    }
                    break;
                case 8:
                    // exception is nullable as well, and a missing key leaves it null.
                    exceptionModel = (SentryEventModel.ExceptionModel) this.exceptionAdapter.b(jsonReader);
                    break;
                default:
                    break;
            }
        }
        jsonReader.B();
        // Required fields are checked in this order after the whole object is read, so only the
        // first missing one is reported.
        if (platform == null) {
            throw e.f("platform", "platform", jsonReader);
        } else if (level == null) {
            throw e.f("level", "level", jsonReader);
        } else if (release == null) {
            throw e.f("release", "release", jsonReader);
        } else if (tagsModel == null) {
            throw e.f("tags", "tags", jsonReader);
        } else if (modulesModel == null) {
            throw e.f("modules", "modules", jsonReader);
        } else if (contextModel == null) {
            throw e.f("contexts", "contexts", jsonReader);
        } else if (map != null) {
            // extra is checked last: the model is built only when extra is present, and the read
            // throws otherwise.
            return new SentryEventModel(platform, level, release, tagsModel, message, modulesModel, contextModel, map, exceptionModel);
        } else {
            throw e.f("extra", "extra", jsonReader);
        }
    }

    @Override
    public final void f(b0_2 jsonWriter, Object obj) throws IOException {
        SentryEventModel value_ = (SentryEventModel) obj;
        jsonWriter.getClass();
        if (value_ == null) {
            okhttp3.a_2.s("value_ was null! Wrap in .nullSafe() to write nullable values.");
            return;
        }
        jsonWriter.d();
        // All nine keys are written in options order, including message and exception when they
        // are null.
        jsonWriter.S("platform");
        this.stringAdapter.f(jsonWriter, value_.platform);
        jsonWriter.S("level");
        this.stringAdapter.f(jsonWriter, value_.level);
        jsonWriter.S("release");
        this.stringAdapter.f(jsonWriter, value_.release);
        jsonWriter.S("tags");
        this.tagsAdapter.f(jsonWriter, value_.tags);
        jsonWriter.S("message");
        this.messageAdapter.f(jsonWriter, value_.message);
        jsonWriter.S("modules");
        this.modulesAdapter.f(jsonWriter, value_.modules);
        jsonWriter.S("contexts");
        this.contextsAdapter.f(jsonWriter, value_.contexts);
        jsonWriter.S("extra");
        this.extraAdapter.f(jsonWriter, value_.extra);
        jsonWriter.S("exception");
        this.exceptionAdapter.f(jsonWriter, value_.exception);
        jsonWriter.O();
    }

    @Override
    public final String toString() {
        return Strings.capacityString(38, "GeneratedJsonAdapter(SentryEventModel)");
    }
}
