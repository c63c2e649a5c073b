/*
 * Builds a FeedPuzzleHelper for Dagger from a SocialPuzzleStore, a StatsRepository and a
 * PackageFileLoader, leaving construction to module.provideFeedPuzzleHelper. The factory is made
 * through create, and get() resolves the three providers before calling the static provide method.
 */
package app.di5;

import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader;
import com.rentania.mpuzzle.android.social.helpers.FeedPuzzleHelper;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeedPuzzleHelperFactory implements Factory<FeedPuzzleHelper>{
	private final AppModule2 module;
	private final Provider<SocialPuzzleStore> databaseProvider;
	private final Provider<StatsRepository> statsProvider;
	private final Provider<PackageFileLoader> downloaderProvider;

	private FeedPuzzleHelperFactory(AppModule2 module, Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider, Provider<PackageFileLoader> downloaderProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
		this.statsProvider = statsProvider;
		this.downloaderProvider = downloaderProvider;
	}

	public static FeedPuzzleHelperFactory create(AppModule2 module, Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider, Provider<PackageFileLoader> downloaderProvider) {
		return new FeedPuzzleHelperFactory(module, databaseProvider, statsProvider, downloaderProvider);
	}

	public static FeedPuzzleHelper provideFeedPuzzleHelper(AppModule2 module, SocialPuzzleStore database, StatsRepository statsRepository, PackageFileLoader downloader) {
		// Checks the module's return value and throws, so a null FeedPuzzleHelper is not handed on
		// to whatever injects it.
		return Preconditions.checkNotNullFromProvides(module.provideFeedPuzzleHelper(database, statsRepository, downloader));
	}

	@Override
	public FeedPuzzleHelper get() {
		// Providers are queried once each, in the order database, stats, downloader, on every
		// get() call, and the module is called anew each time.
		return provideFeedPuzzleHelper(module, databaseProvider.get(), statsProvider.get(), downloaderProvider.get());
	}
}
