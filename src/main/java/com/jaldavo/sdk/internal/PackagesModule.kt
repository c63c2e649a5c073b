package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.social.helpers.SocialNetwork

/**
 * Each call builds a new instance; nothing is cached between calls.
 */
class PackagesModule {

    fun createRemoteDataSource(
        socialHelper: SocialNetwork,
        backendApi: BackendApi,
    ): RemoteDataSource {
        return FeedRemoteDataSourceImpl(socialHelper, backendApi)
    }

    fun createLocalDataSource(packagesRepository: PuzzleRepository3): LocalDataSource {
        return PackagesLocalDataSource(packagesRepository)
    }

    /**
     * Takes the sources built by the two factory methods above.
     */
    fun createRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        statsManager: PuzzleRepository2,
    ): FeedRepository {
        return FeedRepositoryImpl(localDataSource, remoteDataSource, statsManager)
    }
}
