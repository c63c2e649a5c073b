/*
 * Combines kotlinx Encoder and CompositeEncoder with a JsonOutput writer and a method that writes
 * a whole JsonElement.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

internal interface JsonElementEncoder : Encoder, CompositeEncoder {
    val writer: JsonOutput
    fun encodeJson(element: JsonElement)
}
