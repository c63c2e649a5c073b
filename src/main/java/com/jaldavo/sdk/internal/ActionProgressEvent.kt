/*
 * An action-progress event, an ActionRequest tagged "in.action_progress", that adds a
 * Gson-serialized "progress" integer.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class ActionProgressEvent(
    appVersion: String,
    platform: String,
    actionId: String,
    @SerializedName("progress")
    private val progress: Int
) : ActionRequest(
    "in.action_progress",
    appVersion,
    platform,
    actionId
)
