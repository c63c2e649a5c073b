/*
 * Login request sending LoginRequestArgs under "args", with the command fixed to LOGIN.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class LoginRequest(
    @SerializedName("args") val args: LoginRequestArgs
) : Command(LoginCommand.LOGIN)
