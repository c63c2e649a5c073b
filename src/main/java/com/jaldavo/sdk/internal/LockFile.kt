/*
 * Holds an exclusive OS lock on a sibling file named with a .lck suffix; lock takes it, unlock
 * releases it, and the open channel is the only state.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

class LockFile(filename: String) {
    private val path: String = "$filename.lck"
    private var channel: FileChannel? = null

    /**
     * Does nothing while a channel is held, so repeated calls keep one lock.
     */
    fun lock() {
        if (this.channel == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()

                this.channel = FileOutputStream(file).getChannel()
                // FileChannel.lock blocks until the exclusive lock is granted.
                this.channel?.lock()
            } catch (e: Throwable) {
                // Closes a half-opened channel and resets state, so a failed lock leaves the
                // object unlocked.
                this.channel?.close()
                this.channel = null
                throw IllegalStateException("Unable to lock file: '" + this.path + "'.", e)
            }
        }
    }

    fun unlock() {
        val fileChannel = this.channel
        if (fileChannel != null) {
            try {
                fileChannel.close()
            } finally {
                this.channel = null
            }
        }
    }
}
