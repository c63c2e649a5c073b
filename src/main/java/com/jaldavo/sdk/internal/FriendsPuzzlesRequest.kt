/*
 * Wraps GetFriendsPuzzlesArgs as a GET_FRIENDS_PUZZLES command and serializes the arguments under
 * the JSON key args.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import social2.GetFriendsPuzzlesArgs

class FriendsPuzzlesRequest(@SerializedName("args") private val args: GetFriendsPuzzlesArgs) :
    CommandWrapper(RequestType2.GET_FRIENDS_PUZZLES)
