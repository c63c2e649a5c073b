/*
 * Pool size comes from a system property; a missing or non-integer value falls back to 1024 * 2048
 * = 2,097,152.
 */
package com.jaldavo.sdk.internal

internal object JsonPoolConfig {
    internal val poolSize: Int =
        runCatching {
            System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull()
        }.getOrNull() ?: 1024 * 2048
}
