/*
 * Base for per-action requests: passes type, app version and platform to ApiRequest and adds a
 * serialized "action_id"; subclasses such as ActionProgressRequest supply the type.
 */
package api.request

import com.google.gson.annotations.SerializedName

import api.ApiRequest

open class ActionRequest(
    type: String,
    appVersion: String,
    platform: String,
    actionId: String
) : ApiRequest(type, appVersion, platform) {
    @SerializedName("action_id")
    val actionId: String

    init {
        this.actionId = actionId
    }
}
