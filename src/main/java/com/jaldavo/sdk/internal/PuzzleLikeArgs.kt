/*
 * Gson-mapped data holder whose four private fields are written and read under the JSON keys named
 * in their SerializedName annotations.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.ShareScope

data class PuzzleLikeArgs(
    @SerializedName("identifier") private val identifier: String,
    @SerializedName("user_id") private val userId: String,
    @SerializedName("src") private val src: ShareScope,
    @SerializedName("network") private val network: String,
)
