/*
 * Base payload whose type string Gson reads and writes under the JSON key "type".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

open class TypedPayload(
    @SerializedName("type")
    private val type: String
)
