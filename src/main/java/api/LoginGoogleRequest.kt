/*
 * Login request carrying Google arguments under "args", with the command fixed to LOGIN.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class LoginGoogleRequest(
    @SerializedName("args") val args: LoginGoogleRequestArgs
) : Command(LoginCommand.LOGIN)
