/*
 * Holds one file-level ByteBuffer pool and exposes it through pool.
 */
package com.jaldavo.sdk.internal

import java.nio.ByteBuffer

private val POOL: ObjectPool5<ByteBuffer> = ByteBufferFactory(
    2048, 4098
)

val pool: ObjectPool5<ByteBuffer>
    get() = POOL
