/*
 * Reply type that adds no fields of its own to BaseResponse.
 */
package leaderboard.dto

import xsf.auth.BaseResponse

class LeaderboardResponseStubA: BaseResponse()
