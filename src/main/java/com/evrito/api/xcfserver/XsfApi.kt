/*
 * Retrofit declarations in which every call posts a JSON body to the same relative path "event",
 * so only the request object tells the server which operation is meant. Most calls are suspend
 * functions. anonymousAuthorization instead returns a retrofit2.Call, leaving the caller to choose
 * between execute() and enqueue(). The promo, content and projects calls declare nullable results.
 * The settings and leaderboard calls declare non-null ones, so their handling of an empty body
 * differs.
 */
package com.evrito.api.xcfserver

import api.request.ActionProgressRequest
import api.request.ActionRequest
import api.request.GetActionsRequest
import api.request.GetLanviTecSettingsRequest
import app.renralor.AnonymousAuthRequest
import welrito.WelriToRequest
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionsResponse
import leaderboard.GetLeaderboardGroup
import leaderboard.JoinLeaderboard
import leaderboard.SetLeaderboardDeltaScore
import leaderboard.SetLeaderboardPlayerData
import leaderboard.StartLeaderboardGroup
import leaderboard.dto.GetLeaderboardGroupResponse
import leaderboard.dto.JoinToLeaderboardResponse
import leaderboard.dto.LeaderboardResponseStubA
import leaderboard.dto.LeaderboardResponseStubB
import leaderboard.dto.SetLeaderboardDeltaScoreResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import projects.ProjectsRequest
import xsf.auth.XsfEventAuthResponse
import adblockresponse.WelriToResponse
import projects.ProjectsResponse

interface XsfApi {

    /**
     * The three promo-action calls share PromoActionsResponse? as their result type, so callers
     * must handle a null value for progress updates, action lists and performed actions alike.
     */
    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun setLanviTecProgress(
        @Body request: ActionProgressRequest,
    ): PromoActionsResponse?

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun getLanviTecActions(
        @Body request: GetActionsRequest,
    ): PromoActionsResponse?

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun doAction(
        @Body request: ActionRequest,
    ): PromoActionsResponse?

    @POST("event")
    @Headers("Content-Type: application/json")
    fun anonymousAuthorization(
        @Body request: AnonymousAuthRequest,
    ): retrofit2.Call<XsfEventAuthResponse?>

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun getWelriTo(
        @Body request: WelriToRequest,
    ): WelriToResponse?

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun getStaticLanviTecProjects(
        @Body request: ProjectsRequest,
    ): ProjectsResponse?

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun getLanviTecSettings(
        @Body request: GetLanviTecSettingsRequest,
    ): LanviTecSettingsResponse

    /**
     * Leaderboard calls declare non-null results, so with suspend functions an absent response
     * body makes the call throw instead of returning null.
     */
    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun joinToLeaderboard(
        @Body request: JoinLeaderboard,
    ): JoinToLeaderboardResponse

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun getLeaderboardGroup(
        @Body request: GetLeaderboardGroup,
    ): GetLeaderboardGroupResponse

    /**
     * Starting a group and setting player data each decode into their own response class while
     * posting to the same endpoint as the rest.
     */
    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun startLeaderboardGroup(
        @Body request: StartLeaderboardGroup,
    ): LeaderboardResponseStubB

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun setLeaderboardPlayerData(
        @Body request: SetLeaderboardPlayerData,
    ): LeaderboardResponseStubA

    @POST("event")
    @Headers("Content-Type: application/json")
    suspend fun setLeaderboardDeltaScore(
        @Body request: SetLeaderboardDeltaScore,
    ): SetLeaderboardDeltaScoreResponse
}
