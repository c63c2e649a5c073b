/*
 * Describes one puzzle image download, with its server path, local directory, and a progress value
 * and order status that can change. It is Serializable, and its identity rests only on puzzleId.
 */
package com.jaldavo.sdk.internal

import java.io.File
import java.io.Serializable

class DownloadImage(val puzzleId: Long, val serverPath: String, val locationDir: File) : Serializable {

    var progress: Int = 0

    var order: OrderStatus = OrderStatus.IN_ORDER

    /**
     * Only puzzleId is compared, so two downloads of the same puzzle with different paths or
     * progress are equal, and a set or map keeps only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as DownloadImage
        if (puzzleId != other.puzzleId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return puzzleId.hashCode()
    }

    override fun toString(): String {
        return "DownloadImage(puzzleId=$puzzleId, serverPath=$serverPath, locationDir=$locationDir)"
    }

}
