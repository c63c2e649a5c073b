/*
 * Gson object holding a single ShareScope under the JSON key type.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.ShareScope

class TypeDto(
    @SerializedName("type")
    private val type: ShareScope,
)
