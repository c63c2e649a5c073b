/*
 * Builds a LoadProductPicturePuzzle for Dagger from a PackageFileLoader, a StatsRepository and a
 * SocialPuzzleStore, leaving construction to module.provideLoadProductPicturePuzzle. The private
 * constructor leaves create as the way to make the factory. get() resolves the providers and
 * routes through the static provide method, which throws if the module returns null.
 */
package app.di5;

import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle;
import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoadProductPicturePuzzleFactory implements Factory<LoadProductPicturePuzzle> {
	private final AppModule2 module;
	private final Provider<PackageFileLoader> downloaderProvider;
	private final Provider<StatsRepository> statsProvider;
	private final Provider<SocialPuzzleStore> databaseProvider;

	private LoadProductPicturePuzzleFactory(AppModule2 module, Provider<PackageFileLoader> downloaderProvider, Provider<StatsRepository> statsProvider,
			Provider<SocialPuzzleStore> databaseProvider) {
		this.module = module;
		this.downloaderProvider = downloaderProvider;
		this.statsProvider = statsProvider;
		this.databaseProvider = databaseProvider;
	}

	public static LoadProductPicturePuzzleFactory create(AppModule2 module, Provider<PackageFileLoader> downloaderProvider, Provider<StatsRepository> statsProvider,
														 Provider<SocialPuzzleStore> databaseProvider) {
		return new LoadProductPicturePuzzleFactory(module, downloaderProvider, statsProvider, databaseProvider);
	}

	public static LoadProductPicturePuzzle provideLoadProductPicturePuzzle(AppModule2 module, PackageFileLoader downloader, StatsRepository statsRepository, SocialPuzzleStore database) {
		// Arguments go to the module in the order downloader, statsRepository, database, which
		// matches the field order of this factory.
		return Preconditions.checkNotNullFromProvides(module.provideLoadProductPicturePuzzle(downloader, statsRepository, database));
	}

	@Override
	public LoadProductPicturePuzzle get() {
		// Nothing is stored between calls, so every get() resolves the three providers again and
		// obtains a fresh result from the module.
		return provideLoadProductPicturePuzzle(module, downloaderProvider.get(), statsProvider.get(), databaseProvider.get());
	}
}
