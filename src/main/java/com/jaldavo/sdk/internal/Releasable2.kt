/*
 * Declares one release operation that tells Java callers it may throw IOException.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

interface Releasable2 {
    @Throws(IOException::class)
    fun release()
}
