/*
 * Converts a context object between JSON and SentryEventModel.ContextModel by giving each of its
 * four keys, "app", "os", "device" and "user", to a nested adapter that Moshi supplies once in the
 * constructor. fromJson walks the object key by key, keeps the last value seen for each known key,
 * drops unknown keys and then builds the model. toJson writes the four keys in a fixed order. None
 * of the four parts is required on read.
 */
package ir.tapsell.mediation.sentry.model;


import java.io.IOException;

import app.util.Strings;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.internal.Util;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;


public final class SentryEventModel_ContextModelJsonAdapter extends JsonAdapter<SentryEventModel.ContextModel> {

    public final JsonAdapter<SentryEventModel.ContextModel.AppModel> appAdapter;

    public final JsonAdapter<SentryEventModel.ContextModel.DeviceModel> deviceAdapter;

    public final JsonAdapter<SentryEventModel.ContextModel.OsModel> osAdapter;
    /**
     * Key table for selectName. Each key's position (app 0, os 1, device 2, user 3) is the index
     * that fromJson branches on, so reordering these names means renumbering those branches.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<SentryEventModel.UserModel> userAdapter;

    public SentryEventModel_ContextModelJsonAdapter(Moshi moshi) {
        this.options = JsonReader.Options.of("app", "os", "device", "user");
        // Each nested adapter is looked up here once and reused on every read and write. The third
        // argument only labels the lookup and does not change any JSON key.
        JsonAdapter<SentryEventModel.ContextModel.AppModel> adapter = moshi.adapter(SentryEventModel.ContextModel.AppModel.class, Util.NO_ANNOTATIONS, "app");
        this.appAdapter = adapter;
        JsonAdapter<SentryEventModel.ContextModel.OsModel> adapter2 = moshi.adapter(SentryEventModel.ContextModel.OsModel.class, Util.NO_ANNOTATIONS, "os");
        this.osAdapter = adapter2;
        JsonAdapter<SentryEventModel.ContextModel.DeviceModel> adapter3 = moshi.adapter(SentryEventModel.ContextModel.DeviceModel.class, Util.NO_ANNOTATIONS, "device");
        this.deviceAdapter = adapter3;
        JsonAdapter<SentryEventModel.UserModel> adapter4 = moshi.adapter(SentryEventModel.UserModel.class, Util.NO_ANNOTATIONS, "user");
        this.userAdapter = adapter4;
    }

    @Override
    public final SentryEventModel.ContextModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        SentryEventModel.ContextModel.AppModel appModel = null;
        SentryEventModel.ContextModel.OsModel osModel = null;
        SentryEventModel.ContextModel.DeviceModel deviceModel = null;
        SentryEventModel.UserModel userModel = null;
        // A key that appears twice overwrites its earlier value. A key that never appears leaves
        // its local null, and that null goes to the constructor unchecked.
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // -1 means the name matched no entry in options. Both the name and its whole value,
            // nested objects included, are consumed so the reader stays aligned for the next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                appModel = this.appAdapter.fromJson(jsonReader);
            } else if (selectName == 1) {
                osModel = this.osAdapter.fromJson(jsonReader);
            } else if (selectName == 2) {
                deviceModel = this.deviceAdapter.fromJson(jsonReader);
            } else if (selectName == 3) {
                userModel = this.userAdapter.fromJson(jsonReader);
            }
        }
        // endObject must follow the loop so the reader sits past the closing brace for whoever
        // called this adapter.
        jsonReader.endObject();
        return new SentryEventModel.ContextModel(appModel, osModel, deviceModel, userModel);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, SentryEventModel.ContextModel contextModel) throws IOException {
        // A null model cannot be written here. Callers that need to emit JSON null must use the
        // nullSafe() wrapper, as the message says.
        if (contextModel == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("app");
        this.appAdapter.toJson(jsonWriter, contextModel.app);
        jsonWriter.name("os");
        this.osAdapter.toJson(jsonWriter, contextModel.os);
        jsonWriter.name("device");
        this.deviceAdapter.toJson(jsonWriter, contextModel.device);
        jsonWriter.name("user");
        this.userAdapter.toJson(jsonWriter, contextModel.user);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        // 51 is the label's character count: 21 for the prefix with its opening bracket, 29 for
        // the type name and 1 for the closing bracket.
        return Strings.capacityString(51, "GeneratedJsonAdapter(SentryEventModel.ContextModel)");
    }
}
