/*
 * Dagger factory that asks DownloaderModule for a FailedDownloadRepository and feeds it the
 * Context taken from its provider. Each get() fetches the Context and calls the module again, so
 * nothing is cached at this level.
 */
package app.di.downloader;

import android.content.Context;

import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FailedDownloadRepositoryFactory implements Factory<FailedDownloadRepository> {
	private final DownloaderModule module;

	private final Provider<Context> contextProvider;

	private FailedDownloadRepositoryFactory(DownloaderModule module,
			Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public FailedDownloadRepository get() {
		return provideFailedDownloadRepository(module, contextProvider.get());
	}

	public static FailedDownloadRepositoryFactory create(DownloaderModule module,
			Provider<Context> contextProvider) {
		return new FailedDownloadRepositoryFactory(module, contextProvider);
	}

	public static FailedDownloadRepository provideFailedDownloadRepository(DownloaderModule instance,
			Context context) {
		// Throws NullPointerException if the module method returns null, so a null repository is
		// never injected.
		return Preconditions.checkNotNullFromProvides(instance.provideFailedDownloadRepository(context));
	}
}
