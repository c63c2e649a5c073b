package com.jaldavo.sdk.internal

/**
 * Converts a [ByteArray] to [ReaderContent].
 */
fun fromBytes(content: ByteArray): ReaderContent =
    ChannelFactory.wrapBytes(
        content = content,
        offset = 0,
        length = content.size,
    )
