/*
 * Builds a remote permissions config wrapper from JSON in three steps. jsonMapper turns the JSON
 * into the proto form, protoMapper turns that proto into the model, and toWrapper wraps the model.
 * The proto step is shared with the byte converter.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.JsonParser
import io.appmetrica.analytics.remotepermissions.internal.ServiceSideRemotePermissionsConfigWrapper
import org.json.JSONObject

internal class ServiceSideRemotePermissionsConfigJsonParser(
    val protoMapper: ServiceSideRemotePermissionsConfigProtoMapper = ServiceSideRemotePermissionsConfigProtoMapper(),
    val jsonMapper: JsonToProtoMapper = JsonToProtoMapper(),
) : JsonParser<ServiceSideRemotePermissionsConfigWrapper> {

    fun parseConfig(json: JSONObject): ServiceSideRemotePermissionsConfigWrapper {
        val model = protoMapper.fromProto(jsonMapper.toProto(json))
        return ServiceSideRemotePermissionsConfigWrapper.toWrapper(model)
    }

    // Uses the interface's default implementation.
    fun parseConfigOrNull(json: JSONObject): ServiceSideRemotePermissionsConfigWrapper? {
        // Calling through super reaches the JsonParser default rather than the parseOrNull
        // override below. That override delegates back here, so this keeps the two methods from
        // recursing into each other.
        return super.parseOrNull(json)
    }

    override fun parse(value: JSONObject): ServiceSideRemotePermissionsConfigWrapper {
        return parseConfig(value)
    }

    override fun parseOrNull(value: JSONObject): ServiceSideRemotePermissionsConfigWrapper? {
        return parseConfigOrNull(value)
    }
}
