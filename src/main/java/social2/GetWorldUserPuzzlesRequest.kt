package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as GET_WORLD_USER_PUZZLES with its arguments under "args".
 */
internal class GetWorldUserPuzzlesRequest(
        @SerializedName("args") val args: PagedUserArgs
) : Command(LoginCommand.GET_WORLD_USER_PUZZLES)
