package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

/**
 * Sent as PUZZLE_LIKE with its arguments under "args".
 */
internal class PuzzleLikeRequest(
        @SerializedName("args") val args: PuzzleLikeArgs
) : Command(LoginCommand.PUZZLE_LIKE)
