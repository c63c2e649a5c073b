/*
 * Sends the identifier list under "args" as the UNSHARE login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

internal class UnshareRequest(
        @SerializedName("args") val args: UnshareArgs
) : Command(LoginCommand.UNSHARE)
