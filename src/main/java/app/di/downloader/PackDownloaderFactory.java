/*
 * Dagger factory that builds a PackageDownloader by passing the ApiServers from its provider to
 * DownloaderModule. Each get() makes a new module call, and whether that yields a fresh downloader
 * depends only on the module method.
 */
package app.di.downloader;

import com.rentania.mpuzzle.android.market.downloader.PackageDownloader;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackDownloaderFactory implements Factory<PackageDownloader> {
	private final DownloaderModule module;

	private final Provider<ApiServers> apiProvider;

	private PackDownloaderFactory(DownloaderModule module, Provider<ApiServers> apiProvider) {
		this.module = module;
		this.apiProvider = apiProvider;
	}

	@Override
	public PackageDownloader get() {
		return providePackDownloader(module, apiProvider.get());
	}

	public static PackDownloaderFactory create(DownloaderModule module,
			Provider<ApiServers> apiProvider) {
		return new PackDownloaderFactory(module, apiProvider);
	}

	public static PackageDownloader providePackDownloader(DownloaderModule instance,
			ApiServers apiServers) {
		// Rejects a null downloader from the module by throwing NullPointerException.
		return Preconditions.checkNotNullFromProvides(instance.providePackDownloader(apiServers));
	}
}
