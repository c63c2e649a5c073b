/*
 * Captures a channel's pool and its buffer configuration, and calls take() on the default buffer
 * pool once when constructed.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

class ChannelBufferHolder(
    channel: ChannelSource,
) {
    private var channelPool = channel.channelPool
    private var buffer: ByteBuffer = BufferPool.default.take()
    private var defaultByteBuffer = BufferPool.default
    private var bufferConfig: BufferConfig = channelPool.poolConfig.bufferConfig
}
