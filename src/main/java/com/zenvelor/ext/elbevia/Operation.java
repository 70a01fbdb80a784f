/*
 * Unit of work run on the Android main thread; the JSONObject it returns becomes the data field of
 * the result event.
 */
package com.zenvelor.ext.elbevia;

import org.json.JSONException;
import org.json.JSONObject;

public interface Operation {
    JSONObject run() throws JSONException;
}
