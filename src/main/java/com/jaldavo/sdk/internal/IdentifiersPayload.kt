package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

/** Упаковывает список идентификаторов в JSON `{"identifiers":[...]}`. */
internal class IdentifiersPayload(
    @field:SerializedName("identifiers")
    private val identifiers: List<String>,
)
