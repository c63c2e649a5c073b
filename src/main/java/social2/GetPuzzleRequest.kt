package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as GET_PUZZLE with its arguments under "args".
 */
internal class GetPuzzleRequest(
        @SerializedName("args") val args: SocialItemArgs
) : Command(LoginCommand.GET_PUZZLE)
