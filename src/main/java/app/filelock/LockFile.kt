/*
 * Holds an exclusive lock on a sibling file with a ".lck" suffix, keeping its FileChannel open
 * from lock() until unlock().
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel

internal class LockFile(
    filename: String
) {
    private val lockPath = "$filename.lck"
    private var channel: FileChannel? = null

    fun lock() {
        // Calling lock() again while the channel is open does nothing.
        if (channel == null) {
            try {
                val lockFile = File(lockPath)
                lockFile.parentFile?.mkdirs()
                channel = FileOutputStream(lockFile).channel
                channel?.lock()
            } catch (e: Throwable) {
                // On any failure the channel is closed and cleared, so a later lock() can retry.
                channel?.close()
                channel = null
                throw IllegalStateException("Unable to lock file: '$lockPath'.", e)
            }
        }
    }

    fun unlock() {
        val channel = channel ?: return
        try {
            // Closing the channel releases the lock taken on it.
            channel.close()
        } finally {
            this.channel = null
        }
    }
}
