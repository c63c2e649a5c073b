/*
 * Builds an android.os.Bundle from key/value pairs, choosing the typed put method by the runtime
 * type of each value. The when branches are tried in order, so a value matching several types
 * takes the first: a String goes to putCharSequence, and a Parcelable that is also Serializable
 * goes to putParcelable. Object arrays are sorted by their declared element class, not by their
 * contents. An unsupported type throws IllegalArgumentException.
 */
package app.compat

import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * Bundle(pairs.size) presizes storage for the pair count; a repeated key keeps the later pair's
 * value, because each put replaces the earlier entry.
 */
fun bundleOf(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
    for (kv in pairs) {
        val k = kv.first
        val v = kv.second
        when (v) {
            // A null value is stored through putString, so the key is present with a null value
            // whatever type the caller meant.
            null -> putString(k, null)
            is Boolean -> putBoolean(k, v)
            is Byte -> putByte(k, v)
            is Char -> putChar(k, v)
            is Double -> putDouble(k, v)
            is Float -> putFloat(k, v)
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is Short -> putShort(k, v)
            is Bundle -> putBundle(k, v)
            is CharSequence -> putCharSequence(k, v)
            is Parcelable -> putParcelable(k, v)

            is BooleanArray -> putBooleanArray(k, v)
            is ByteArray -> putByteArray(k, v)
            is CharArray -> putCharArray(k, v)
            is DoubleArray -> putDoubleArray(k, v)
            is FloatArray -> putFloatArray(k, v)
            is IntArray -> putIntArray(k, v)
            is LongArray -> putLongArray(k, v)
            is ShortArray -> putShortArray(k, v)

            is Array<*> -> {
                // This is the array's declared element class, so an Array<Any> holding only
                // Parcelables fails every check (Object is not Serializable) and throws.
                val componentType = v::class.java.componentType!!
                @Suppress("UNCHECKED_CAST")
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(k, v as Array<Parcelable>)
                    }
                    // Checked before CharSequence so that an Array<String> uses putStringArray
                    // rather than putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        putStringArray(k, v as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(k, v as Array<CharSequence>)
                    }
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        putSerializable(k, v as Serializable)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$k\""
                        )
                    }
                }
            }

            is Serializable -> putSerializable(k, v)

            is Size -> putSize(k, v)
            is SizeF -> putSizeF(k, v)

            is IBinder -> putBinder(k, v)

            else -> {
                // v is never null here, since null matched the first branch; !! only narrows the
                // type for the message.
                val valueType = v!!::class.java.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$k\"")
            }
        }
    }
}

fun bundleOf() = Bundle(0)
