/*
 * Wraps SetPushTokenArgs under the "args" key as a command tagged LoginCommand.SET_PUSH_TOKEN.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class SetPushTokenRequest(
    @SerializedName("args")
    val args: SetPushTokenArgs
) : api.Command(LoginCommand.SET_PUSH_TOKEN)
