package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as GET_WORLD_PUZZLES with its arguments under "args".
 */
internal class GetWorldPuzzlesRequest(
        @SerializedName("args") val args: GetMyAllPuzzlesArgs
) : Command(LoginCommand.GET_WORLD_PUZZLES)
