/*
 * Converts AdResponseModel.PageModel.PauseLayout to and from a JSON object with "appearTime",
 * "dismissTime", "windowDimLevel" and "elements", all four required and none allowed to be null.
 * Both time keys hold lists of Duration and go through one list adapter. The dim level uses
 * Moshi's float adapter, and elements uses a list-of-ElementModel adapter. With no optional keys
 * there is no mask or reflection: fromJson reads the object, checks presence after the closing
 * brace and calls the four-argument constructor, and toJson writes the keys in a fixed order.
 */
package ir.tapsell.mediation.billboard.network.model;

import kotlin.collections.EmptySet;

import app.billboard2.BillboardUtils;
import ir.tapsell.mediation.billboard.network.model.ElementModel;
import time.Duration;

import java.io.IOException;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

public final class AdResponseModel_PageModel_PauseLayoutJsonAdapter
	extends JsonAdapter<AdResponseModel.PageModel.PauseLayout>
{
	/**
	 * The index order here gives the switch cases: 0 appearTime, 1 dismissTime, 2 windowDimLevel,
	 * 3 elements.
	 */
	public final JsonReader.Options options = JsonReader.Options.of(new String[]{"appearTime", "dismissTime", "windowDimLevel", "elements"});
	// Shared by appearTime and dismissTime
	public final JsonAdapter appearTimeAdapter;
	public final JsonAdapter windowDimLevelAdapter;
	public final JsonAdapter elementsAdapter;

	public AdResponseModel_PageModel_PauseLayoutJsonAdapter(Moshi moshi) {
		super();
		this.appearTimeAdapter = moshi.adapter(Types.newParameterizedType(List.class, Duration.class), EmptySet.INSTANCE, "appearTime");
		// Float.TYPE asks Moshi for the primitive float adapter; its values come back boxed as
		// Float.
		this.windowDimLevelAdapter = moshi.adapter(Float.TYPE, EmptySet.INSTANCE, "windowDimLevel");
		this.elementsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ElementModel.class), EmptySet.INSTANCE, "elements");
	}

	@Override
	public AdResponseModel.PageModel.PauseLayout fromJson(JsonReader jsonReader) throws IOException {
		jsonReader.beginObject();
		List list = null;
		List list2 = null;
		List list3 = null;

		// Boxed and null until read so that the check after the loop can detect a missing key; a
		// primitive float would start at 0 and hide the omission.
		Float float1 = null;
		while (jsonReader.hasNext()) {
			switch (jsonReader.selectName(this.options)) {
				case -1: {
					jsonReader.skipName();
					jsonReader.skipValue();
					break;
				}
				case 0: {
					list = (List)this.appearTimeAdapter.fromJson(jsonReader);
					if (list != null) break;
					throw Util.unexpectedNull("appearTime", "appearTime", jsonReader);
				}
				case 1: {
					list2 = (List)this.appearTimeAdapter.fromJson(jsonReader);
					if (list2 != null) break;
					throw Util.unexpectedNull("dismissTime", "dismissTime", jsonReader);
				}
				case 2: {
					float1 = (Float)this.windowDimLevelAdapter.fromJson(jsonReader);
					if (float1 != null) break;
					throw Util.unexpectedNull("windowDimLevel", "windowDimLevel", jsonReader);
				}
				case 3: {
					list3 = (List)this.elementsAdapter.fromJson(jsonReader);
					if (list3 != null) break;
					throw Util.unexpectedNull("elements", "elements", jsonReader);
				}
			}
		}
		jsonReader.endObject();

		// Checked in declaration order, so for {} the error names appearTime; a key given twice
		// keeps its last value.
		if (list == null) {
			throw Util.missingProperty("appearTime", "appearTime", jsonReader);
		}
		if (list2 == null) {
			throw Util.missingProperty("dismissTime", "dismissTime", jsonReader);
		}
		if (float1 == null) {
			throw Util.missingProperty("windowDimLevel", "windowDimLevel", jsonReader);
		}

		if (list3 != null) return new AdResponseModel.PageModel.PauseLayout(list, list2, float1, list3);
		throw Util.missingProperty("elements", "elements", jsonReader);
	}

	@Override
	public void toJson(JsonWriter jsonWriter, AdResponseModel.PageModel.PauseLayout pauseLayout) throws IOException {
		if (pauseLayout != null) {
			jsonWriter.beginObject();
			jsonWriter.name("appearTime");
			this.appearTimeAdapter.toJson(jsonWriter, pauseLayout.appearTime);
			jsonWriter.name("dismissTime");
			this.appearTimeAdapter.toJson(jsonWriter, pauseLayout.dismissTime);
			jsonWriter.name("windowDimLevel");
			this.windowDimLevelAdapter.toJson(jsonWriter, pauseLayout.windowDimLevel);
			jsonWriter.name("elements");
			this.elementsAdapter.toJson(jsonWriter, pauseLayout.elements);
			jsonWriter.endObject();
			return;
		}
		throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
	}

	@Override
	public String toString() {
		return BillboardUtils.describe(59, "GeneratedJsonAdapter(AdResponseModel.PageModel.PauseLayout)");
	}
}
