/*
 * Converts a leaderboard group response into a ConvertedResponse.
 */
package com.jaldavo.sdk.internal

import leaderboard.dto.GetLeaderboardGroupResponse

internal interface ResponseMapper {
    fun map(response: GetLeaderboardGroupResponse): ConvertedResponse
}
