/*
 * Dagger factory for the SkinDownloader, which SubscriptionModule builds from a Context, a
 * SkinRepository, a Log2 and an EvritoAnalyticsManager. get() queries the four providers in that
 * order on each call and passes the values to the static provide method. That method calls the
 * module and null-checks the result, and nothing is cached.
 */
package app.di.subscription2;

import android.content.Context;

import com.rentania.data.skin.SkinDownloader;
import com.rentania.domain.Log2;
import com.rentania.utils.SkinRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharitySubscriptionSkinDownloaderFactory implements Factory<SkinDownloader> {
	private final SubscriptionModule module;

	private final Provider<Context> contextProvider;

	/**
	 * Named preferencesProvider, but it supplies the SkinRepository that the module receives as
	 * its preferences argument.
	 */
	private final Provider<SkinRepository> preferencesProvider;

	private final Provider<Log2> loggerProvider;

	private final Provider<EvritoAnalyticsManager> analyticsProvider;

	private CharitySubscriptionSkinDownloaderFactory(SubscriptionModule module,
			Provider<Context> contextProvider, Provider<SkinRepository> preferencesProvider,
			Provider<Log2> loggerProvider, Provider<EvritoAnalyticsManager> analyticsProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.preferencesProvider = preferencesProvider;
		this.loggerProvider = loggerProvider;
		this.analyticsProvider = analyticsProvider;
	}

	@Override
	public SkinDownloader get() {
		// All four providers are queried on every call, so any scoping of these dependencies lives
		// in the providers, not in this factory.
		return provideCharitySubscriptionSkinDownloader(module, contextProvider.get(), preferencesProvider.get(), loggerProvider.get(), analyticsProvider.get());
	}

	public static CharitySubscriptionSkinDownloaderFactory create(SubscriptionModule module,
			Provider<Context> contextProvider, Provider<SkinRepository> preferencesProvider,
			Provider<Log2> loggerProvider, Provider<EvritoAnalyticsManager> analyticsProvider) {
		return new CharitySubscriptionSkinDownloaderFactory(module, contextProvider, preferencesProvider, loggerProvider, analyticsProvider);
	}

	public static SkinDownloader provideCharitySubscriptionSkinDownloader(SubscriptionModule instance,
			Context context, SkinRepository preferences, Log2 charitySubscriptionLogger,
			EvritoAnalyticsManager analyticsManager) {
		// A null from the module throws NullPointerException here.
		return Preconditions.checkNotNullFromProvides(instance.provideCharitySubscriptionSkinDownloader(context, preferences, charitySubscriptionLogger, analyticsManager));
	}
}
