/*
 * Uses the same LoginCommand.LOGIN as LoginEmailRequest but carries LoginFacebookRequestArgs under
 * args instead.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class LoginFacebookRequest(
		@SerializedName("args")
		val args: LoginFacebookRequestArgs
) : Command(LoginCommand.LOGIN)
