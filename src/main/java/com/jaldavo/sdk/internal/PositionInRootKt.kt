package com.jaldavo.sdk.internal

/**
 * The x and y of the wrapped drag event, packed as raw float bits into an [Offset2].
 */
val DragEventWrapper.positionInRoot: Offset2
    get() = Offset2((event.x.toRawBits().toLong() shl 32) or (event.y.toRawBits().toLong() and 0xffffffffL))
