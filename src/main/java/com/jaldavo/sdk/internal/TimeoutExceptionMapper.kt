/*
 * On native platforms it returns the input channel unchanged. Elsewhere a writer coroutine copies
 * the input into a fresh channel from ByteChannelFactory, and that channel is returned. If the
 * copy throws, the input is cancelled with the cause.
 */
@file:JvmName("TimeoutExceptionMapper")

package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

@Suppress("TooGenericExceptionCaught")
internal fun CoroutineScope.mapEngineExceptions(
    input: ByteReadChannel,
    request: HttpRequestData,
): ByteReadChannel {
    if (PlatformInfo.nativePlatform) return input

    val content = ByteChannelFactory.create(request)
    launchWriter(channel = content) {
        try {
            input.copyAndClose(content)
        } catch (cause: Throwable) {
            input.cancel2(cause)
        }
    }

    return content
}
