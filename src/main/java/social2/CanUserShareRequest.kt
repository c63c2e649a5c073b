/*
 * Wraps the share-scope arguments under "args" in a CAN_USER_SHARE login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

internal class CanUserShareRequest(
        @SerializedName("args") val args: CanUserShareArgs
) : Command(LoginCommand.CAN_USER_SHARE)
