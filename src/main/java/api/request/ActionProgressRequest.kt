/*
 * Progress report for one action: type "in.action_progress" plus the base and action fields and an
 * integer "progress".
 */
package api.request

import com.google.gson.annotations.SerializedName

class ActionProgressRequest(
    appVersion: String,
    platform: String,
    actionId: String,
    @SerializedName("progress") val progress: Int
) : ActionRequest(
    "in.action_progress",
    appVersion,
    platform,
    actionId
)
