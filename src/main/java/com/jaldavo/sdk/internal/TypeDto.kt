package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Gson fills type from the "type" JSON key. The property is private.
 */
class TypeDto(
    @SerializedName("type")
    private val type: Audience,
)
