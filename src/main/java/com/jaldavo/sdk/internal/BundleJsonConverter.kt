/*
 * Turns camera effect arguments into a JSONObject by looking up a writer for each value's exact
 * runtime class in a fixed table. Strings are stored as they are, string arrays become JSONArrays,
 * and null values are skipped.
 */
package com.jaldavo.sdk.internal

import com.facebook.share.model.CameraEffectArguments
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/** Converts [CameraEffectArguments] to [JSONObject]s. */
internal object BundleJsonConverter {
  private interface BundleValueWriter {
    fun writeValue(json: JSONObject, key: String, value: Any?)
  }

  /**
   * The table is keyed by exact class, so subclasses or other array types find no writer and are
   * rejected.
   */
  private val valueWriters: HashMap<Class<*>, BundleValueWriter> =
    hashMapOf(
      toPair(
        String::class.java,
        object : BundleValueWriter {
          override fun writeValue(json: JSONObject, key: String, value: Any?) {
            json.put(key, value)
          }
        }
      ),
      toPair(
        Array<String>::class.java,
        object : BundleValueWriter {
          override fun writeValue(json: JSONObject, key: String, value: Any?) {
            val valueArray = JSONArray()
            // Null elements are passed through to the array unchanged.
            for (stringValue in value as Array<String?>) {
              valueArray.put(stringValue)
            }
            json.put(key, valueArray)
          }
        }
      ),
      toPair(
        JSONArray::class.java,
        object : BundleValueWriter {
          override fun writeValue(json: JSONObject, key: String, value: Any?) {
            // A JSONArray value is recognised only so it can be rejected with a specific message.
            throw IllegalArgumentException("JSONArray's are not supported in bundles.")
          }
        }
      )
    )

  @JvmStatic
  fun toJson(arguments: CameraEffectArguments?): JSONObject? {
    // Null arguments give null rather than an empty object.
    if (arguments == null) {
      return null
    }

    val result = JSONObject()
    for (key in arguments.keySet()) {
      val value = arguments.get(key) ?: continue
      val writer = valueWriters[value.javaClass]
      if (writer != null) {
        writer.writeValue(result, key, value)
      } else {
        // One unsupported value aborts the whole conversion, so no partial object is returned.
        throw IllegalArgumentException("Unsupported type: " + value.javaClass)
      }
    }
    return result
  }
}
