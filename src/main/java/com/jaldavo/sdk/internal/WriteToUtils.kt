/*
 * Writes a ContentState to an OutputStream, choosing how by its subtype. Channel content is
 * produced by a writer coroutine in callContext and copied from that writer's channel.
 */
package com.jaldavo.sdk.internal

import io.ktor.client.call.UnsupportedContentTypeException
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext

internal object WriteToUtils {
	@JvmStatic
	val entries = listOf(ContentFormat.primary, ContentFormat.secondary)

	@JvmStatic
	suspend fun writeTo(
		content: ContentState,
		stream: OutputStream,
		callContext: CoroutineContext
	) {
		// LoadingContent writes nothing, but use still closes the stream. An unmatched subtype
		// throws UnsupportedContentTypeException after closing.
		stream.use { out ->
			when (content) {
				is ContentState.BytesContent -> out.write(content.bytes)
				is ContentState.LoadingContent -> Unit
				is ContentState.ModelContent -> {
					content.model.copyToStream(out)
				}

				is ContentState.ChannelContent -> {
					// The content is written by a writer coroutine and read back from its channel
					val channel =
						GlobalCoroutineScope.writer(callContext) { content.consume(this.channel) }.channel
					channel.copyToStream(out)
				}

				else -> throw UnsupportedContentTypeException(content)
			}
		}
	}
}
