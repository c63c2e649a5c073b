/*
 * Request with no body fields, sent under in.start_leaderboard_group.
 */
package leaderboard

import app.renralor.BaseRequest

class StartLeaderboardGroup : BaseRequest("in.start_leaderboard_group")
