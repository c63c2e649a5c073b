/*
 * Request wrapping SetAgreementArgs under the JSON key args, tagged with
 * LoginCommand.SET_AGREEMENT.
 */
package app.loginserver.request

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

data class SetAgreementRequest(@SerializedName("args")val args: SetAgreementArgs): Command(LoginCommand.SET_AGREEMENT)
