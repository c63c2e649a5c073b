/*
 * Contract for turning a leaderboard group response into LeaderboardData.
 */
package app.leaderboard

import leaderboard.dto.GetLeaderboardGroupResponse

interface LeaderboardMapperSource {
    fun mapToLeaderboardData(response: GetLeaderboardGroupResponse): LeaderboardData
}
