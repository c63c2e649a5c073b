/*
 * Sends social-feature commands (sharing, comments, likes, mailbox, friends and puzzle lists) to a
 * batch endpoint through one of two Retrofit services, each built on its own OkHttp client. Every
 * public method wraps its arguments in a command object, sends it through runCommand and
 * runRequest as a one-item CommandsBatch, and passes the raw ApiResponse together with that same
 * command to parseResponse. runRequest reads tokenStorage.isFlag() on each call to pick the
 * service, and each service has its own mutex, so requests on the same service never overlap. Two
 * methods also offer RxJava Single wrappers around their suspend versions.
 */
package com.jaldavo.sdk.internal

import com.google.gson.JsonDeserializer
import com.evrito.api.xjop.deserializer.SocialServerResponseCommandDeserializer
import io.reactivex.Single
import kotlinx.coroutines.sync.Mutex
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.social.SoShareDto
import app.social.SoFriendDto
import social2.CanUserShareRequest
import social2.GetCommentsRequest
import social2.GetWorldBestPuzzlesRequest
import social2.GetWorldMonthPuzzlesRequest
import social2.GetWorldUserPuzzlesRequest
import social2.MessagesDeleteRequest
import app.api.SecretStorage
import social2.SetFriendsArgs
import social2.UnshareRequest
import social2.GetFriendsPuzzlesArgs
import app.social.ShareScope
import social2.UnshareArgs
import social2.GetMyAllPuzzlesArgs
import api.response2.GetSocialPuzzlesResponse

/**
 * Gson, logger and secretStorage used below are not declared here and come from BaseSdkClient. The
 * two services are built while the object is constructed, so the constructor properties they read
 * must already be set at that point.
 */
internal class SocialServerImpl(
    private val serverUrl: String,
    secretStorage: SecretStorage,
    versionCode: Int,
    logger: Logger,
    private val tokenStorage: TokenStorage,
    private val xjopTokenInterceptor: XjopTokenInterceptor,
    private val tokenInterceptor: TokenAuthenticator
) : BaseSdkClient(secretStorage, versionCode, logger),
    PuzzleApi {

    /**
     * Built with withTokenInterceptor = false, so its client carries tokenInterceptor rather than
     * xjopTokenInterceptor; runRequest uses it when tokenStorage.isFlag() is false.
     */
    private val plainApi: PlainSocialServerApi = createService(api = PlainSocialServerApi::class.java, withTokenInterceptor = false)
    /**
     * Built with withTokenInterceptor = true, so its client carries xjopTokenInterceptor;
     * runRequest uses it when tokenStorage.isFlag() is true.
     */
    private val authApi: AuthSocialServerApi = createService(api = AuthSocialServerApi::class.java, withTokenInterceptor = true)

    /**
     * Lock for plain service requests.
     */
    private val requestMutex: Mutex = Mutex()

    /**
     * Lock for auth service requests.
     */
    private val tokenRequestMutex: Mutex = Mutex()

    /**
     * Each call builds a separate OkHttp client and Retrofit instance, so the two services share
     * no interceptor chain. Responses are decoded with the base class gson, which presumably
     * includes the deserializer from createDeserializer.
     */
    private fun <T> createService(api: Class<T>, withTokenInterceptor: Boolean): T {
        return Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(createClientBuilder(withTokenInterceptor).build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(api)
    }

    /**
     * Base-class hook that supplies the Gson deserializer for SocialServerResponse, handing it
     * this client's logger.
     */
    override fun createDeserializer(): JsonDeserializer<SocialServerResponse<*>> {
        return SocialServerResponseCommandDeserializer(logger = logger)
    }

    /**
     * Application interceptors run in the order added: first the flag-specific token interceptor,
     * then TokenAuthInterceptor, then ErrorInterceptor. ErrorInterceptor is added outside the
     * apply block but still joins the same builder.
     */
    private fun createClientBuilder(withTokenInterceptor: Boolean): OkHttpClient.Builder {
        return RequestTransformer.createHttpClient(logger = logger).apply {
            if (withTokenInterceptor) {
                addInterceptor(xjopTokenInterceptor)
            } else {
                addInterceptor(tokenInterceptor)
            }
            // Added for both services regardless of withTokenInterceptor.
            addInterceptor(TokenAuthInterceptor(tokenStorage = tokenStorage, secretStorage = secretStorage))
        }.addInterceptor(ErrorInterceptor(gson = gson, logger = logger))
    }

    /**
     * Sends one batch holding a GetPuzzleRequest per identity, so three identities cost one HTTP
     * call. An empty list still sends an empty batch.
     */
    override suspend fun runRequestForPuzzles(puzzles: List<PuzzleIdentity>): ApiResponse {
        return runRequest(commands = puzzles.map { GetPuzzleRequest(data = it) })
    }

    override suspend fun getFriendsPuzzlesAsync(args: GetFriendsPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = FriendsPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun commentAsync(
        soPuzzleId: String,
        userId: String,
        src: ShareScope,
        comment: String,
        userinfo: UserInfoDto,
        network: String
    ): ApiResult<CommentResponse> {
        // The key is the MD5 of the three strings joined with no separator. For example, ids "ab"
        // and "c" with comment "x" hash the same text as "a" and "bc" with "x". The !! throws if
        // md5() returns null.
        val key = "$soPuzzleId$userId$comment".md5()!!
        val body = UserEventRequest(
            soPuzzleId = soPuzzleId,
            userId = userId,
            src = src,
            comment = comment,
            key = key,
            userInfo = userinfo,
            network = network
        )
        val apiRequest = CommentAction(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getCommentsAsync(
        start: Int,
        stop: Int,
        puzzleId: String,
        userId: String,
        src: ShareScope,
        network: String
    ): ApiResult<CommentsResponse> {
        val body = TrackingEvent(
            start = start,
            stop = stop,
            puzzleId = puzzleId,
            userId = userId,
            src = src,
            network = network
        )
        val apiRequest = GetCommentsRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * The call is deferred: rxSingle runs canUserShareAsync on each subscription, not when
     * canUserShare is called.
     */
    override fun canUserShare(src: ShareScope): Single<ApiResult<CanUserShareResponse>> {
        return rxSingle { canUserShareAsync(src = src) }
    }

    suspend fun canUserShareAsync(src: ShareScope): ApiResult<CanUserShareResponse> {
        val body = TypeDto(provider = src)
        val apiRequest = CanUserShareRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * The title argument is stored in the request's src field, while identifier becomes puzzleId.
     */
    suspend fun puzzleShareFriendsAsync(identifier: String, title: String, userInfo: UserInfoDto, share: SoShareDto): ApiResult<PuzzleShareFriendsResponse> {
        val body = GameShareInfo(
            puzzleId = identifier,
            src = title,
            userInfo = userInfo,
            share = share
        )
        val apiRequest = PuzzleShareRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * Like canUserShare, each subscription to the returned Single sends a new request.
     */
    override fun puzzleShareFriends(identifier: String, title: String, userInfo: UserInfoDto, share: SoShareDto): Single<ApiResult<PuzzleShareFriendsResponse>> {
        return rxSingle { puzzleShareFriendsAsync(identifier, title, userInfo, share) }
    }

    override suspend fun unshareAsync(identifiers: List<String>): ApiResult<UnshareResponse> {
        val body = UnshareArgs(identifiers = identifiers)
        val apiRequest = UnshareRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun messagesGet(): ApiResult<MessageBoxResponse> {
        val body = MailboxGetArgs()
        val apiRequest = MailboxGetRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * Delete wraps the ids in MessageIdsRequest, while messagesRead wraps them in
     * MessageIdsRequest2, so the two bodies are different types.
     */
    override suspend fun messagesDelete(ids: List<String>): ApiResult<MessagesDeleteResponse> {
        val body = MessageIdsRequest(ids)
        val apiRequest = MessagesDeleteRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun messagesRead(ids: List<String>): ApiResult<EmptyApiResponse> {
        val body = MessageIdsRequest2(ids)
        val apiRequest = MessageReadRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * Fetches a single puzzle; runRequestForPuzzles sends many of the same command in one batch.
     */
    override suspend fun getPuzzleAsync(identifier: String, userId: String, network: String): ApiResult<MessageDataHolder> {
        val body = PuzzleIdentity(puzzleId = identifier, userId = userId, network = network)
        val apiRequest = GetPuzzleRequest(body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun puzzleLikeAsync(puzzleId: String, userId: String, src: ShareScope, network: String): ApiResult<PuzzleLikeResponse> {
        val body = PuzzleLikeArgs(puzzleId = puzzleId, userId = userId, src = src, network = network)
        val apiRequest = PuzzleLikeRequest(body = body)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun setFriendsAsync(friends: List<SoFriendDto>): ApiResult<PlaceholderImpl> {
        val apiRequest = SetFriendsCommand(body = SetFriendsArgs(friends = friends))

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * The world best, month, week and all-puzzle methods, and getMyAllPuzzlesAsync, share the
     * GetMyAllPuzzlesArgs type and differ only in the command class sent.
     */
    override suspend fun getWorldBestPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = GetWorldBestPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getWorldMonthPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = GetWorldMonthPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getWorldWeekPuzzles(args: GetMyAllPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = WorldWeekPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getWorldPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = GetWorldPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getMyAllPuzzlesAsync(args: GetMyAllPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = GetAllPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    override suspend fun getWorldUserPuzzlesAsync(args: WorldUserPuzzlesArgs): ApiResult<GetSocialPuzzlesResponse> {
        val apiRequest = GetWorldUserPuzzlesRequest(body = args)

        return runCommand(commandWrapper = apiRequest).parseResponse(apiRequest)
    }

    /**
     * Every single-command method goes through here, so each sends exactly one batch holding
     * exactly one command.
     */
    private suspend fun runCommand(commandWrapper: CommandWrapper): ApiResponse {
        return runRequest(commands = listOf(commandWrapper))
    }

    private suspend fun runRequest(commands: List<CommandWrapper>): ApiResponse {
        // The flag is read once, before the lock is taken. A request already waiting on one mutex
        // stays on that service even if the flag changes while it waits.
        return if (tokenStorage.isFlag()) {
            // The lock is held for the whole network call. Concurrent callers on this service are
            // queued, not run in parallel, though a call on plainApi can still overlap one on
            // authApi.
            tokenRequestMutex.withLock {
                authApi.request(
                    batchRequest = createRequestParams(CommandsBatch(commands))
                )
            }
        } else {
            // The request parameters are built inside the lock, as on the authenticated path, so
            // createRequestParams runs at most once at a time for this service.
            requestMutex.withLock {
                plainApi.request(
                    batchRequest = createRequestParams(CommandsBatch(commands))
                )
            }
        }
    }
}
