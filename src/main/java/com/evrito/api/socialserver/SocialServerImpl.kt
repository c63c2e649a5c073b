/*
 * Sends social-feature commands (sharing, comments, likes, puzzle listings, message box, friends)
 * to the server at serverUrl as command batches over Retrofit. Each public method wraps its
 * arguments in a request command and passes it to runRequest or runRequests. Those pick one of two
 * Retrofit services depending on whether the AuthSession reports a Facebook session. The raw
 * Response and the sent command then go to the inherited parseResponse. Calls on the same service
 * are serialized by that service's mutex, so at most one batch per service is in flight. The
 * deprecated Rx methods only adapt the suspend versions into Single.
 */
package com.evrito.api.socialserver

import api.Command
import api.CommandBatch
import api.response.Response
import api.response.ResponseCommand
import com.rentania.utils.HashUtils
import api2.Logger2
import api2.RequestRewriter
import app.api.ApiClient
import app.api.ApiResponse
import app.api.AuthSession
import app.api.SecretStorage
import app.auth.token.ReauthInterceptor
import app.social.SoShareDto
import app.social.ShareScope
import app.social.SoFriendDto
import app.social.SoUserInfoDto
import api.response2.CanUserShareResponse
import api.response2.CommentResponse
import api.response2.EmptyResponse
import api.response2.EmptyBodyResponse
import api.response2.NoDataResponse
import api.response2.VoidResponse
import api.response2.GetCommentsResponse
import api.response2.GetPuzzleResponse
import api.response2.GetSocialPuzzlesResponse
import api.response2.MessageBoxDeleteResponse
import api.response2.MessageBoxGetResponse
import api.response2.PuzzleShareFriendsResponse
import com.google.gson.JsonDeserializer
import com.evrito.api.SocialServer
import com.evrito.api.favouriteserver.LoggingInterceptor
import com.evrito.api.shopserver.TokenAuthInterceptor
import com.evrito.api.xjop.deserializer.SocialServerResponseCommandDeserializer
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import social2.CanUserShareArgs
import social2.CanUserShareRequest
import social2.CommentArgs
import social2.CommentRequest
import social2.GetCommentsArgs
import social2.GetCommentsRequest
import social2.GetFriendsPuzzlesArgs
import social2.GetFriendsPuzzlesRequest
import social2.GetMyAllPuzzlesArgs
import social2.GetMyAllPuzzlesRequest
import social2.GetPuzzleRequest
import social2.GetWorldBestPuzzlesRequest
import social2.GetWorldMonthPuzzlesRequest
import social2.GetWorldPuzzlesRequest
import social2.GetWorldUserPuzzlesRequest
import social2.GetWorldWeekPuzzlesRequest
import social2.MessagesDeleteArgs
import social2.MessagesDeleteRequest
import social2.MessagesGetArgs
import social2.MessagesGetRequest
import social2.MessagesReadArgs
import social2.MessagesReadRequest
import social2.PagedUserArgs
import social2.PuzzleLikeArgs
import social2.PuzzleLikeRequest
import social2.PuzzleShareFriendsRequest
import social2.SetFriendsArgs
import social2.SetFriendsRequest
import social2.ShareArgs
import social2.SocialItemArgs
import social2.UnshareArgs
import social2.UnshareRequest

/**
 * The constructor values are read while the properties below are initialized, so both services and
 * their interceptor chains are built once, during construction, and reused for every call.
 */
class SocialServerImpl(
    val serverUrl: String,
    secretStorage: SecretStorage,
    versionCode: Int,
    logger: Logger2,
    val tokenStorage: AuthSession,
    val xjopTokenInterceptor: ReauthInterceptor,
    val tokenInterceptor: TokenAuthInterceptor,
) :
    ApiClient(secretStorage, versionCode, logger),
    SocialServer {
    /**
     * Used when no Facebook session is active; its HTTP client carries tokenInterceptor.
     */
    val service: PcSocialApi = createService(PcSocialApi::class.java, false)
    /**
     * Used for Facebook sessions; its HTTP client carries xjopTokenInterceptor instead.
     */
    val serviceAuthorized = createService(C2sSocialApi::class.java, true)

    /**
     * Kotlin's Mutex is not reentrant, so code already holding one of these locks must not call
     * runRequests again, or it suspends forever waiting on itself.
     */
    val queueMutex = Mutex()
    val queueAuthMutex = Mutex()

    /**
     * Each call builds its own Retrofit and OkHttpClient, so the two services get separate
     * interceptor chains; the gson instance from ApiClient decodes the response bodies.
     */
    private fun <T> createService(clazz: Class<T>, withTokenInterceptor: Boolean): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(createHttpClientBuilder(withTokenInterceptor).build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return retrofit.create(clazz)
    }

    /**
     * OkHttp runs application interceptors in the order they were added. The chosen auth
     * interceptor therefore acts first, then FbSessionInterceptor, and LoggingInterceptor last
     * sees the request as changed by both. The let block returns the builder from addInterceptor,
     * so the chain can continue.
     */
    private fun createHttpClientBuilder(withTokenInterceptor: Boolean): OkHttpClient.Builder =
        RequestRewriter.createOkHttp(logger)
            .let { httpBuilder ->
                if (withTokenInterceptor) {
                    httpBuilder.addInterceptor(xjopTokenInterceptor)
                } else {
                    httpBuilder.addInterceptor(tokenInterceptor)
                }
            }
            .addInterceptor(FbSessionInterceptor(tokenStorage, secretStorage))
            .addInterceptor(LoggingInterceptor(gson, logger))

    /**
     * Wraps one command as a one-element batch, so single calls get the same service choice and
     * queuing as runRequests.
     */
    private suspend fun runRequest(command: Command): Response {
            return runRequests(listOf(command))
    }

    // Facebook sessions go through the authorized service, each kind queued behind its own mutex
    private suspend fun runRequests(commands: List<Command>): Response {
        // isFbSession is read on every call rather than at construction. A session change
        // therefore switches services from the next request on, while a call already waiting on
        // one mutex stays on that service.
        return if (!tokenStorage.isFbSession) {
            queueMutex.withLock {
                // The lock is held across the whole network call, so a second caller suspends
                // until this batch's response has arrived.
                service.request(buildPostParams(CommandBatch(commands)))
            }
        } else {
            queueAuthMutex.withLock {
                serviceAuthorized.request(buildPostParams(CommandBatch(commands)))
            }
        }
    }

    /**
     * Override of the ApiClient hook that supplies the social-specific decoder for ResponseCommand
     * entries.
     */
    override fun createDeserializer(): JsonDeserializer<ResponseCommand<*>> {
        return SocialServerResponseCommandDeserializer(logger)
    }

    @Deprecated("use canUserShareAsync()")
    override fun canUserShare(src: ShareScope): Single<ApiResponse<CanUserShareResponse>> {
        // rxSingle starts the suspend call only on subscription, runs it on Dispatchers.Default,
        // repeats it for each new subscription and delivers thrown exceptions as onError.
        return rxSingle { canUserShareAsync(src) }
    }

    override suspend fun canUserShareAsync(src: ShareScope): ApiResponse<CanUserShareResponse> {
        val command = CanUserShareRequest(CanUserShareArgs(type = src))
        // The sent command is passed along with the batch response for parseResponse to interpret.
        return parseResponse(runRequest(command), command)
    }

    override suspend fun commentAsync(
        soPuzzleId: String,
        userId: String,
        src: ShareScope,
        comment: String,
        userinfo: SoUserInfoDto,
        network: String,
    ): ApiResponse<CommentResponse> {
        // The hash input is a plain concatenation: puzzle "p1", user "u2" and comment "hi" give
        // the md5 of "p1u2hi". The !! makes a null result from md5 throw NullPointerException
        // before anything is sent.
        val localHash: String = HashUtils.md5(soPuzzleId + userId + comment)!!
        val args = CommentArgs(soPuzzleId, userId, src, comment, localHash, userinfo, network)
        val command = CommentRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getCommentsAsync(
        start: Int,
        stop: Int,
        puzzleId: String,
        userId: String,
        src: ShareScope,
        network: String,
    ): ApiResponse<GetCommentsResponse> {
        // start and stop are sent exactly as given; no range or ordering check happens here.
        val command =
            GetCommentsRequest(
                args = GetCommentsArgs(
                    start = start,
                    stop = stop,
                    identifier = puzzleId,
                    userId = userId,
                    srcType = src,
                    network = network
                )
            )
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getFriendsPuzzlesAsync(args: GetFriendsPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetFriendsPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getMyAllPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetMyAllPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    /**
     * All puzzles go into one batch and one HTTP call. The raw Response is returned without
     * parseResponse, so callers read each command's result themselves. An empty list still sends
     * an empty batch.
     */
    override suspend fun getPuzzle(puzzles: List<SocialItemArgs>): Response {
        val commands = puzzles.map {
            GetPuzzleRequest(args = it)
        }
        return runRequests(commands)
    }

    @Deprecated("use getPuzzleAsync()")
    override fun getPuzzle(
        identifier: String,
        userId: String,
        network: String
    ): Single<ApiResponse<GetPuzzleResponse>> {
        return rxSingle { getPuzzleAsync(identifier, userId, network) }
    }

    override suspend fun getPuzzleAsync(
        identifier: String,
        userId: String,
        network: String
    ): ApiResponse<GetPuzzleResponse> {
        val command = GetPuzzleRequest(
            args = SocialItemArgs(
                identifier = identifier,
                userId = userId,
                network = network
            )
        )
        return parseResponse(runRequest(command), command)
    }
    /**
     * This and the following world listings take GetMyAllPuzzlesArgs for paging, except
     * getWorldUserPuzzlesAsync, which takes PagedUserArgs.
     */
    override suspend fun getWorldBestPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetWorldBestPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getWorldMonthPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetWorldMonthPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getWorldPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetWorldPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    override suspend fun getWorldUserPuzzlesAsync(args: PagedUserArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetWorldUserPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    /**
     * Unlike its siblings it has no Async suffix, yet it is a suspend function just like them.
     */
    override suspend fun getWorldWeekPuzzles(args: GetMyAllPuzzlesArgs): ApiResponse<GetSocialPuzzlesResponse> {
        val command = GetWorldWeekPuzzlesRequest(args = args)
        return parseResponse(runRequest(command), command)
    }

    /**
     * The ids are passed through unchanged; an empty list still goes to the server as one command.
     */
    override suspend fun messagesDelete(ids: List<String>): ApiResponse<MessageBoxDeleteResponse> {
        val command = MessagesDeleteRequest(args = MessagesDeleteArgs(ids = ids))
        return parseResponse(runRequest(command), command)
    }

    override suspend fun messagesGet(): ApiResponse<MessageBoxGetResponse> {
        // MessagesGetArgs is built with its defaults, because this call takes no caller
        // parameters.
        val command = MessagesGetRequest(args = MessagesGetArgs())
        return parseResponse(runRequest(command), command)
    }

    override suspend fun messagesRead(ids: List<String>): ApiResponse<EmptyResponse> {
        val command = MessagesReadRequest(args = MessagesReadArgs(ids = ids))
        return parseResponse(runRequest(command), command)
    }

    override suspend fun puzzleLikeAsync(
        puzzleId: String,
        userId: String,
        src: ShareScope,
        network: String
    ): ApiResponse<EmptyBodyResponse> {
        val command = PuzzleLikeRequest(
            args = PuzzleLikeArgs(
                puzzleId = puzzleId,
                userId = userId,
                src = src,
                network = network
            )
        )
        return parseResponse(runRequest(command), command)
    }

    @Deprecated("use puzzleShareFriendsAsync()")
    override fun puzzleShareFriends(
        identifier: String,
        title: String,
        userInfo: SoUserInfoDto,
        share: SoShareDto
    ): Single<ApiResponse<PuzzleShareFriendsResponse>> {
        return rxSingle { puzzleShareFriendsAsync(identifier, title, userInfo, share) }
    }

    override suspend fun puzzleShareFriendsAsync(
        identifier: String,
        title: String,
        userInfo: SoUserInfoDto,
        share: SoShareDto
    ): ApiResponse<PuzzleShareFriendsResponse> {
        val command = PuzzleShareFriendsRequest(
            args = ShareArgs(
                identifier = identifier,
                title = title,
                userInfo = userInfo,
                share = share
            )
        )
        return parseResponse(runRequest(command), command)
    }

    @Deprecated("use setFriendsAsync()")
    override fun setFriends(friends: List<SoFriendDto>): Single<ApiResponse<NoDataResponse>> {
        return rxSingle { setFriendsAsync(friends) }
    }

    override suspend fun setFriendsAsync(friends: List<SoFriendDto>): ApiResponse<NoDataResponse> {
        // The whole friend list travels in a single command, whatever its length.
        val command = SetFriendsRequest(args = SetFriendsArgs(friends = friends))
        return parseResponse(runRequest(command), command)
    }

    override suspend fun unshareAsync(identifiers: List<String>): ApiResponse<VoidResponse> {
        // All identifiers share one UnshareArgs, so one command covers every listed item.
        val command = UnshareRequest(args = UnshareArgs(identifiers = identifiers))
        return parseResponse(runRequest(command), command)
    }
}
