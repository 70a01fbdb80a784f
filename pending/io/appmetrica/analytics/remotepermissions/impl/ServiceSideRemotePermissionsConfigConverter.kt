/*
 * Serializes the service-side remote permissions config wrapper to bytes and back, using a
 * protobuf nano message as the wire form. Writing maps the wrapped config to a proto with
 * protoMapper, then encodes it. Reading decodes into a proto, maps it back to a model and wraps
 * it. The Converter methods only delegate to these two.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.coreapi.internal.data.Converter
import io.appmetrica.analytics.protobuf.nano.MessageNano
import io.appmetrica.analytics.remotepermissions.internal.ServiceSideRemotePermissionsConfigWrapper

internal class ServiceSideRemotePermissionsConfigConverter(
    val protoMapper: ServiceSideRemotePermissionsConfigProtoMapper = ServiceSideRemotePermissionsConfigProtoMapper(),
) : Converter<ServiceSideRemotePermissionsConfigWrapper, ByteArray> {

    fun toBytes(value: ServiceSideRemotePermissionsConfigWrapper): ByteArray {
        return MessageNano.toByteArray(protoMapper.toProto(value.config))
    }

    fun parseFromBytes(bytes: ByteArray): ServiceSideRemotePermissionsConfigWrapper {
        // Merging into a fresh, empty proto means any field missing from the bytes keeps its proto
        // default.
        val data = MessageNano.mergeFrom(ServiceSideRemotePermissionsConfigProto(), bytes)
        return ServiceSideRemotePermissionsConfigWrapper(protoMapper.fromProto(data))
    }

    override fun fromModel(value: ServiceSideRemotePermissionsConfigWrapper): ByteArray {
        return toBytes(value)
    }

    override fun toModel(value: ByteArray): ServiceSideRemotePermissionsConfigWrapper {
        return parseFromBytes(value)
    }
}
