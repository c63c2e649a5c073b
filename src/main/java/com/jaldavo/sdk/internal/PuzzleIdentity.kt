/*
 * Holds a puzzle's identifier, user id and network under snake_case JSON keys. The fields are
 * private and have no accessors.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.social.SoPuzzleDto

internal class PuzzleIdentity(
    @SerializedName("identifier")
    private val identifier: String,
    @SerializedName("user_id")
    private val userId: String,
    @SerializedName("network")
    private val network: String
)
