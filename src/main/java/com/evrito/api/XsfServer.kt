package com.evrito.api

import adblockresponse.WelriToResponse
import app.promo.LanviTecSettingsResponse
import app.promo.PromoActionsResponse
import app.renralor.PartnerType
import io.reactivex.Single
import leaderboard.dto.GetLeaderboardGroupResponse
import leaderboard.dto.JoinToLeaderboardResponse
import leaderboard.dto.LeaderboardResponseStubA
import leaderboard.dto.LeaderboardResponseStubB
import leaderboard.dto.SetLeaderboardDeltaScoreResponse
import projects.ProjectsResponse
import retrofit2.Call
import xsf.auth.XsfEventAuthResponse

/**
 * Client of the xsf event server: cross-promo actions, ad-block status, promoted projects and the
 * tournament leaderboard.
 */
interface XsfServer {
    fun addActionProgress(actionId: String, progress: Int): Single<PromoActionsResponse>
    suspend fun addActionProgressAsync(actionId: String, progress: Int): PromoActionsResponse
    fun anonymousAuthorization(userId: String, deviceUids: List<String>): Call<XsfEventAuthResponse?>
    suspend fun beginExtendedActionAsync(actionId: String): PromoActionsResponse
    fun clearCookies()
    suspend fun completeExtendedActionAsync(actionId: String): PromoActionsResponse
    fun getWelriTo(deviceInfo: Map<String, Any>): Single<WelriToResponse>
    suspend fun getWelriToAsync(deviceInfo: Map<String, Any>): WelriToResponse
    suspend fun getLanviTecSettingsAsync(): LanviTecSettingsResponse
    fun getLeaderboardGroup(): Single<GetLeaderboardGroupResponse>
    suspend fun getLeaderboardGroupAsync(): GetLeaderboardGroupResponse
    fun getStaticProjects(): Single<ProjectsResponse>
    suspend fun getStaticProjectsAsync(): ProjectsResponse
    fun joinToLeaderboard(name: String, avatar: String): Single<JoinToLeaderboardResponse>
    suspend fun joinToLeaderboardAsync(name: String, avatar: String): JoinToLeaderboardResponse
    suspend fun loadLanviTecActions(isPortrait: Boolean, appType: PartnerType): PromoActionsResponse
    fun setLeaderboardDeltaScore(deltaScore: Int): Single<SetLeaderboardDeltaScoreResponse>
    suspend fun setLeaderboardDeltaScoreAsync(deltaScore: Int): SetLeaderboardDeltaScoreResponse
    fun setLeaderboardPlayerData(name: String, avatar: String): Single<LeaderboardResponseStubA>
    suspend fun setLeaderboardPlayerDataAsync(name: String, avatar: String): LeaderboardResponseStubA
    fun startLeaderboardGroup(): Single<LeaderboardResponseStubB>
    suspend fun startLeaderboardGroupAsync(): LeaderboardResponseStubB
    suspend fun viewExtendedActionAsync(actionId: String): PromoActionsResponse
}
