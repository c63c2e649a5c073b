/*
 * Request body for an action, adding a serialized action_id to the inherited app version fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal open class ActionRequest(
    type: String,
    appVersion: String,
    platform: String,
    @SerializedName("action_id")
    private val actionId: String
) : AppVersionInfo(type, appVersion, platform)
