/*
 * Dagger factory that turns a Context from its provider into a NotificationChecker through the
 * module's provideLowMemoryNotifier method. The Context is fetched on every get() call, and the
 * factory keeps no instance of its own.
 */
package app.di.downloader;

import android.content.Context;

import com.rentania.mpuzzle.android.market.downloader.NotificationChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LowMemoryNotifierFactory implements Factory<NotificationChecker> {
	private final DownloaderModule module;

	private final Provider<Context> contextProvider;

	private LowMemoryNotifierFactory(DownloaderModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	@Override
	public NotificationChecker get() {
		return provideLowMemoryNotifier(module, contextProvider.get());
	}

	public static LowMemoryNotifierFactory create(DownloaderModule module,
			Provider<Context> contextProvider) {
		return new LowMemoryNotifierFactory(module, contextProvider);
	}

	public static NotificationChecker provideLowMemoryNotifier(DownloaderModule instance,
			Context context) {
		// A null result from the module fails here with NullPointerException instead of being
		// passed on.
		return Preconditions.checkNotNullFromProvides(instance.provideLowMemoryNotifier(context));
	}
}
