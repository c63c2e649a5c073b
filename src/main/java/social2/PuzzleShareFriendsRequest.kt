/*
 * Sends share arguments under "args" as the PUZZLE_SHARE_FRIENDS login command.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

internal class PuzzleShareFriendsRequest(
        @SerializedName("args") val args: ShareArgs
) : Command(LoginCommand.PUZZLE_SHARE_FRIENDS)
