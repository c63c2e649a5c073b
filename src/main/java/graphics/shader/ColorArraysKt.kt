/*
 * Converts between color IntArrays and object arrays, and checks alpha.
 */
package graphics.shader

import androidx.annotation.ColorInt

fun isOpaque(@ColorInt color: Int) = (color shr 24 and 0xFF) == 255

/**
 * A null receiver gives null, and baseArray is reused and overwritten only when its size matches.
 */
inline fun <reified T> IntArray?.mapToArray(baseArray: Array<T?>?, transform: (Int) -> T) = if (this == null) {
    null
} else {
    if (baseArray == null || baseArray.size != size) {
        Array<T?>(size) { null }
    } else {
        baseArray
    }.apply {
        for (i in this@mapToArray.indices) this[i] = transform(this@mapToArray[i])
    }
}

fun <T> Array<T>.mapToIntArray(transform: (T) -> Int?) = IntArray(size).also {
    for (i in this.indices) {
        // A null transform result leaves that entry at 0.
        it[i] = transform(this[i]) ?: continue
    }
}
