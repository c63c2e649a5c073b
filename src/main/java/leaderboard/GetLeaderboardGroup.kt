/*
 * Request with no body fields, sent under in.get_leaderboard_group.
 */
package leaderboard

import app.renralor.BaseRequest

class GetLeaderboardGroup : BaseRequest("in.get_leaderboard_group")
