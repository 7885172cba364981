/*
 * Turns a flow of content converters into a flow of decoded values: each upstream converter
 * deserializes the shared channel with the stored charset and type info, and its result is emitted
 * downstream.
 */
package app.serialization

import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DeserializingFlow(
    private val upstream: Flow<ContentConverter>,
    private val charset: Charset,
    private val typeInfo: TypeInfo,
    private val channel: ByteReadChannel
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect {
            collector.emit(it.deserialize(charset, typeInfo, channel))
        }
    }
}
