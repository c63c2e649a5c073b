/*
 * Session-end request sending its delay under "args", with the command fixed to SESSION_END.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class SessionEndRequest(
    @SerializedName("args") val args: SessionEndArgs
) : Command(LoginCommand.SESSION_END)
