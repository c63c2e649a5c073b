/*
 * Encodes a string map as key, tab, value and NUL for each entry, and decodes that text back into
 * a map. An empty map encodes to null, and null decodes to an empty map.
 */
package app.serialization

import androidx.collection.ArrayMap
import com.yandex.div.internal.Assert

fun Map<String, String>.serialize(): String? =
    if (this.isEmpty()) null else buildString {
        this@serialize.forEach { (key, value) ->
            append(key)
            append('\t')
            append(value)
            append('\u0000')
        }
    }

fun String?.deserializeMap(): Map<String, String> {
    if (this == null) return mapOf()
    val tokens = this.removeSuffix("\u0000").split('\u0000')
    if (tokens.size == 0) {
        Assert.fail("Incorrect serialization: empty map should be serialized into null value!")
        return mapOf()
    }
    val result = ArrayMap<String, String>(tokens.size)

    tokens.forEach { token ->
        val keyValue = token.split('\t')
        // A token with no tab becomes a key with an empty value.
        if (keyValue.size == 1) {
            result[keyValue[0]] = ""
        } else {
            result[keyValue[0]] = keyValue[1]
        }
    }
    return result
}
