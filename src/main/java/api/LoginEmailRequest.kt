/*
 * Pairs LoginCommand.LOGIN with email login arguments, which Gson writes under the args key.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class LoginEmailRequest(
		@SerializedName("args")
		val args: LoginEmailRequestArgs
) : Command(LoginCommand.LOGIN)
