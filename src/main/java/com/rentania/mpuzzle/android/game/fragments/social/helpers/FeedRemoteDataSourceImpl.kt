package com.rentania.mpuzzle.android.game.fragments.social.helpers

import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.social.objects.SocialNetworkConstants
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.objects.SoPuzzle
import retrofit2.HttpException
import social2.FilterType
import social2.GetFriendsPuzzlesArgs
import social2.GetMyAllPuzzlesArgs
import social2.PagedUserArgs
import social2.SocialUserKey
import java.util.concurrent.CancellationException

/**
 * Reads feed pages and single puzzles from the social server. Network and other checked failures,
 * and unsuccessful responses, throw RemoteDataSourceNotAvailableException; cancellation and
 * runtime errors propagate unchanged.
 */
class FeedRemoteDataSourceImpl(
    private val socialHelper: SocialNetwork,
    private val evritoApi: ApiServers
) : SocialFeedSource {

    override suspend fun fetchFeed(feedType: FeedType, userId: String?, from: Int, count: Int): List<SoPuzzle> {
        val server = evritoApi.socialServer
        // Every range runs from `from` to `from + count`.
        val response = try {
            when (feedType) {
                FeedType.BEST_NEWEST -> server.getWorldPuzzlesAsync(GetMyAllPuzzlesArgs(from, from + count))
                FeedType.BEST_WEEK -> server.getWorldWeekPuzzles(GetMyAllPuzzlesArgs(from, from + count))
                FeedType.BEST_MONTH -> server.getWorldMonthPuzzlesAsync(GetMyAllPuzzlesArgs(from, from + count))
                FeedType.BEST_ALLTIME -> server.getWorldBestPuzzlesAsync(GetMyAllPuzzlesArgs(from, from + count))
                FeedType.MY_PUZZLES -> server.getMyAllPuzzlesAsync(GetMyAllPuzzlesArgs(from, from + count))
                FeedType.FRIENDS ->
                    server.getFriendsPuzzlesAsync(GetFriendsPuzzlesArgs(from, from + count, FilterType.NEW, null))
                FeedType.USER_PUZZLES -> {
                    // userId is required here; a null throws NullPointerException.
                    val user = SocialUserKey(SocialNetworkConstants.FACEBOOK, userId!!)
                    if (socialHelper.isFriend(userId)) {
                        server.getFriendsPuzzlesAsync(GetFriendsPuzzlesArgs(from, from + count, FilterType.FRIEND_NEW, user))
                    } else {
                        server.getWorldUserPuzzlesAsync(PagedUserArgs(from, from + count, user))
                    }
                }
                // Downloads are local only, so asking the server for them is a usage error.
                FeedType.DOWNLOADS -> throw RuntimeException("wrong usage")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            throw RemoteDataSourceNotAvailableException()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            throw RemoteDataSourceNotAvailableException()
        }
        if (!response.isSuccess()) {
            throw RemoteDataSourceNotAvailableException()
        }
        return SocialMapper.mapSoPuzzles(response.responseCommand!!.body!!.puzzles)
    }

    override suspend fun getSocialPuzzle(id: String): SoPuzzle {
        val response = try {
            evritoApi.socialServer.getPuzzleAsync(id, "", socialHelper.networkName)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            throw RemoteDataSourceNotAvailableException()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            throw RemoteDataSourceNotAvailableException()
        }
        if (!response.isSuccess()) {
            throw RemoteDataSourceNotAvailableException()
        }
        return SocialMapper.map(response.responseCommand!!.body!!.puzzle)!!
    }
}
