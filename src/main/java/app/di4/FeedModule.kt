/*
 * Dagger module that wires the feed data layer. A local source over SocialPuzzleStore and a remote
 * source over the social network and API servers are combined with stats into one
 * SocialFeedService repository. The repository and the remote source are singletons. The local
 * source is unscoped, so the singleton repository keeps whichever instance it received when it was
 * created.
 */
package app.di4

import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedDataSource
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedRemoteDataSourceImpl
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedRepositoryImpl
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedRepository
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedService
import com.rentania.mpuzzle.android.game.fragments.social.helpers.SocialFeedSource
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FeedModule
{
	// The local FeedDataSource is a SocialFeedRepository wrapping the puzzle store, and a new one
	// is built per request.
	@Provides
	fun provideFeedLocalDataSource(packagesRepository: SocialPuzzleStore): FeedDataSource
	{
		return SocialFeedRepository(packagesRepository)
	}

	// One remote source per component, built from the social network helper and the API servers.
	@Singleton
	@Provides
	fun provideFeedRemoteDataSource(socialHelper: SocialNetwork, evritoApi: ApiServers): SocialFeedSource =
		FeedRemoteDataSourceImpl(socialHelper, evritoApi)

	// Built once per component from the local and remote sources chosen by the two providers
	// above.
	@Singleton
	@Provides
	fun provideFeedRepository(
		localDataSource: FeedDataSource,
		remoteDataSource: SocialFeedSource,
		statsManager: StatsRepository
	): SocialFeedService
	{
		return FeedRepositoryImpl(localDataSource, remoteDataSource, statsManager)
	}
}
