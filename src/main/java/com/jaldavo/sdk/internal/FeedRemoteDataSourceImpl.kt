/*
 * Fetches pages of puzzles and single puzzles from the remote API client. The route is picked by
 * feed type and, for a user's feed, by the social helper's permission check. Both methods share
 * one error policy: HTTP errors and other non-runtime throwables become
 * RemoteDataSourceNotAvailableException, while cancellation and runtime errors propagate
 * unchanged. An unsuccessful response is also reported as unavailable, and a successful one is
 * unwrapped and converted to Puzzle values.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.social.helpers.RemoteDataSourceNotAvailableException
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType
import app.api.ApiClient
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import social2.GetFriendsPuzzlesArgs
import social2.FilterType
import social2.SocialUserKey
import social2.GetMyAllPuzzlesArgs

class FeedRemoteDataSourceImpl(
    private val socialHelper: SocialNetwork,
    private val evritoApi: ApiClient
) : RemoteDataSource {

    override suspend fun fetchFeed(
        feedType: FeedType,
        userId: String?,
        from: Int,
        count: Int
    ): List<Puzzle> {
        // Network and other checked failures mean the source is unavailable;
        // cancellation and runtime errors propagate unchanged.
        val response = try {
            when (feedType) {
                // Every range runs from `from` to `from + count`. For example, from = 20 and count
                // = 10 gives GetMyAllPuzzlesArgs(20, 30).
                FeedType.BEST_NEWEST ->
                    evritoApi.routes.bestNewest(GetMyAllPuzzlesArgs(from, from + count))

                FeedType.BEST_WEEK ->
                    evritoApi.routes.bestWeek(GetMyAllPuzzlesArgs(from, from + count))

                FeedType.BEST_MONTH ->
                    evritoApi.routes.bestMonth(GetMyAllPuzzlesArgs(from, from + count))

                FeedType.BEST_ALLTIME ->
                    evritoApi.routes.bestAllTime(GetMyAllPuzzlesArgs(from, from + count))

                FeedType.MY_PUZZLES ->
                    evritoApi.routes.myPuzzles(GetMyAllPuzzlesArgs(from, from + count))

                FeedType.FRIENDS ->
                    evritoApi.routes.friendPuzzles(
                        GetFriendsPuzzlesArgs(from, from + count, FilterType.NEW, null)
                    )

                FeedType.USER_PUZZLES -> {
                    // userId must be non-null here. A null fails with NullPointerException, which
                    // as a RuntimeException escapes the catch blocks unchanged instead of becoming
                    // an unavailable error.
                    val fp = NetworkInfo2().apply { setNetworkId(userId!!) }
                    val id = SocialUserKey(fp.mNetwork, fp.mUserId)
                    // With permission, the friends route is filtered to this user through
                    // FRIEND_NEW. Otherwise the user-specific route is called with the same range
                    // and key.
                    if (socialHelper.hasPermission(userId)) {
                        evritoApi.routes.friendPuzzles(
                            GetFriendsPuzzlesArgs(
                                from,
                                from + count,
                                FilterType.FRIEND_NEW,
                                id
                            )
                        )
                    } else {
                        evritoApi.routes.userPuzzles(UserPuzzlesRange(from, from + count, id))
                    }
                }

                // The RuntimeException clause below rethrows this, so callers see it directly
                // rather than an unavailable error.
                FeedType.DOWNLOADS ->
                    throw RuntimeException("wrong usage")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            throw RemoteDataSourceNotAvailableException()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Throwable) {
            throw RemoteDataSourceNotAvailableException()
        }

        // These unwrap steps run outside the try. A missing data payload therefore surfaces as
        // NullPointerException rather than an unavailable error.
        return when {
            !response.isSuccessful ->
                throw RemoteDataSourceNotAvailableException()

            else ->
                response.data!!.data!!.puzzles.toPuzzles()
        }
    }

    /**
     * Loads one puzzle by id for the social helper's current network name, with the same failure
     * mapping as fetchFeed.
     */
    override suspend fun getSocialPuzzle(id: String): Puzzle {
        val response = try {
            evritoApi.routes.getPuzzle(
                puzzleId = id,
                locale = "",
                network = socialHelper.networkName
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            throw RemoteDataSourceNotAvailableException()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Throwable) {
            throw RemoteDataSourceNotAvailableException()
        }

        return when {
            !response.isSuccessful ->
                throw RemoteDataSourceNotAvailableException()

            else ->
                response.data!!.data!!.data.toPuzzle()!!
        }
    }
}
