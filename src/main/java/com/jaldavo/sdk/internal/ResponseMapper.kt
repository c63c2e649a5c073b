package com.jaldavo.sdk.internal

internal interface ResponseMapper {
    fun map(response: LeaderboardGroupResponse): ConvertedResponse
}
