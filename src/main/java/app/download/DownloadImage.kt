/*
 * Serializable record of one puzzle image to fetch: its source path, target directory, and mutable
 * progress and state.
 */
package app.download

import java.io.File
import java.io.Serializable

data class DownloadImage(val puzzleId: Long, val serverPath: String, val locationDir: File) : Serializable {

    /**
     * Declared in the class body, so copy() resets this and downloadState to their defaults.
     */
    var downloadProgress: Int = 0
    var downloadState = DownloadState.IN_ORDER

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (DownloadImage::class.java != other?.javaClass)
            return false

        other as DownloadImage

        // Only puzzleId decides equality and the hash, so two entries for the same puzzle match
        // even with different paths or progress.
        return puzzleId == other.puzzleId
    }

    override fun hashCode(): Int {
        return puzzleId.hashCode()
    }
}
