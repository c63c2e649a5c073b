/*
 * Registration request sending RegistrationArgs under "args", with the command fixed to
 * REGISTRATION.
 */
package api

import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

class RegistrationRequest(@SerializedName("args") val args: RegistrationArgs) :
    Command(LoginCommand.REGISTRATION)
