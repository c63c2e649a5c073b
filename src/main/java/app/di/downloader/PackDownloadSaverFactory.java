/*
 * Dagger factory for the PackageSaver, which the module builds from a SocialPuzzleStore and a
 * StatsRepository. Both providers are queried on every get(), database first, before the module
 * method runs. The factory caches neither the inputs nor the result.
 */
package app.di.downloader;

import com.rentania.mpuzzle.android.market.downloader.PackageSaver;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackDownloadSaverFactory implements Factory<PackageSaver> {
	private final DownloaderModule module;

	private final Provider<SocialPuzzleStore> databaseProvider;

	private final Provider<StatsRepository> statsProvider;

	private PackDownloadSaverFactory(DownloaderModule module,
			Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
		this.statsProvider = statsProvider;
	}

	@Override
	public PackageSaver get() {
		return providePackDownloadSaver(module, databaseProvider.get(), statsProvider.get());
	}

	public static PackDownloadSaverFactory create(DownloaderModule module,
			Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider) {
		return new PackDownloadSaverFactory(module, databaseProvider, statsProvider);
	}

	public static PackageSaver providePackDownloadSaver(DownloaderModule instance,
			SocialPuzzleStore database, StatsRepository stats) {
		// The null check makes a module that returns null fail at this call with
		// NullPointerException, rather than later where the saver is used.
		return Preconditions.checkNotNullFromProvides(instance.providePackDownloadSaver(database, stats));
	}
}
