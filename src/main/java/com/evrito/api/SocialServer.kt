package com.evrito.api

import api.response.Response
import api.response2.CanUserShareResponse
import api.response2.CommentResponse
import api.response2.EmptyBodyResponse
import api.response2.EmptyResponse
import api.response2.GetCommentsResponse
import api.response2.GetPuzzleResponse
import api.response2.GetSocialPuzzlesResponse
import api.response2.MessageBoxDeleteResponse
import api.response2.MessageBoxGetResponse
import api.response2.NoDataResponse
import api.response2.PuzzleShareFriendsResponse
import api.response2.VoidResponse
import app.api.ApiResponse
import app.social.ShareScope
import app.social.SoFriendDto
import app.social.SoShareDto
import app.social.SoUserInfoDto
import io.reactivex.Single
import social2.GetFriendsPuzzlesArgs
import social2.GetMyAllPuzzlesArgs
import social2.PagedUserArgs
import social2.SocialItemArgs

/**
 * Client of the social server: shared puzzles, comments, likes, friends and the mailbox.
 */
interface SocialServer {
    fun canUserShare(src: ShareScope): Single<ApiResponse<CanUserShareResponse>>
    suspend fun canUserShareAsync(src: ShareScope): ApiResponse<CanUserShareResponse>
    suspend fun commentAsync(soPuzzleId: String, userId: String, src: ShareScope, comment: String, userinfo: SoUserInfoDto, network: String): ApiResponse<CommentResponse>
    suspend fun getCommentsAsync(start: Int, stop: Int, puzzleId: String, userId: String, src: ShareScope, network: String): ApiResponse<GetCommentsResponse>
    suspend fun getFriendsPuzzlesAsync(args: GetFriendsPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getMyAllPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getPuzzle(puzzles: List<SocialItemArgs>): Response
    fun getPuzzle(identifier: String, userId: String, network: String): Single<ApiResponse<GetPuzzleResponse>>
    suspend fun getPuzzleAsync(identifier: String, userId: String, network: String): ApiResponse<GetPuzzleResponse>
    suspend fun getWorldBestPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getWorldMonthPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getWorldPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getWorldUserPuzzlesAsync(args: PagedUserArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun getWorldWeekPuzzles(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse>
    suspend fun messagesDelete(ids: List<String>): ApiResponse<MessageBoxDeleteResponse>
    suspend fun messagesGet(): ApiResponse<MessageBoxGetResponse>
    suspend fun messagesRead(ids: List<String>): ApiResponse<EmptyResponse>
    suspend fun puzzleLikeAsync(puzzleId: String, userId: String, src: ShareScope, network: String): ApiResponse<EmptyBodyResponse>
    fun puzzleShareFriends(identifier: String, title: String, userInfo: SoUserInfoDto, share: SoShareDto): Single<ApiResponse<PuzzleShareFriendsResponse>>
    suspend fun puzzleShareFriendsAsync(identifier: String, title: String, userInfo: SoUserInfoDto, share: SoShareDto): ApiResponse<PuzzleShareFriendsResponse>
    fun setFriends(friends: List<SoFriendDto>): Single<ApiResponse<NoDataResponse>>
    suspend fun setFriendsAsync(friends: List<SoFriendDto>): ApiResponse<NoDataResponse>
    suspend fun unshareAsync(identifiers: List<String>): ApiResponse<VoidResponse>
}
