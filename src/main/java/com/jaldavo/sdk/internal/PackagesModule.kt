/*
 * Builds the feed data layer in three steps. A remote source is made from the social network
 * helper and the API servers, and a local source wraps a puzzle repository. createRepository then
 * joins both sources with the stats repository, so the two sources must be built before it is
 * called.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedSource

class PackagesModule {

    fun createRemoteDataSource(
        socialHelper: SocialNetwork,
        backendApi: ApiServers,
    ): RemoteDataSource {
        return SocialFeedSource(socialHelper, backendApi)
    }

    /**
     * The returned source reads through the repository it is given and has no other input.
     */
    fun createLocalDataSource(packagesRepository: PuzzleRepository3): LocalDataSource {
        return PackagesLocalDataSource(packagesRepository)
    }

    fun createRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        statsManager: StatsRepository,
    ): SocialFeedService {
        return FeedRepositoryImpl(localDataSource, remoteDataSource, statsManager)
    }
}
