/*
 * Sends the friends-puzzles page arguments under "args" as the GET_FRIENDS_PUZZLES login command;
 * visible only within this module.
 */
package social2

import api.Command
import com.google.gson.annotations.SerializedName
import com.evrito.api.loginserver.LoginCommand

internal class GetFriendsPuzzlesRequest(
        @SerializedName("args") val args: GetFriendsPuzzlesArgs
) : Command(LoginCommand.GET_FRIENDS_PUZZLES)
