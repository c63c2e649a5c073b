/*
 * Dagger factory that assembles the StartupManager from SubscriptionModule and seven other
 * dependencies: the start-conditions checker, CharityStorage, achievement manager,
 * SubscribeManager, SkinDownloader, SkinProvider2 and a Log2. Each get() fetches all seven values
 * from their providers again and hands them, in that fixed order, to the module's
 * provideCharitySubscriptionManager method. The static create method wires up the providers, and
 * the static provide method applies the same null check when it is called directly.
 */
package app.di.subscription2;

import com.rentania.data.skin.SkinDownloader;
import com.rentania.data.skin.SkinProvider2;
import com.rentania.domain.CharityStorage;
import com.rentania.domain.Log2;
import com.rentania.domain.StartupManager;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.SubscribeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharitySubscriptionManagerFactory implements Factory<StartupManager> {
	private final SubscriptionModule module;

	private final Provider<StartConditionsChecker> startConditionsProvider;

	private final Provider<CharityStorage> subscriptionsStorageProvider;

	private final Provider<AchievementManager> achievementsProvider;

	private final Provider<SubscribeManager> userProvider;

	private final Provider<SkinDownloader> skinDownloaderProvider;

	private final Provider<SkinProvider2> skinProviderProvider;

	private final Provider<Log2> loggerProvider;

	/**
	 * The constructor is private, so instances come only from create, which takes the providers in
	 * the same order as the module method's parameters.
	 */
	private CharitySubscriptionManagerFactory(SubscriptionModule module,
			Provider<StartConditionsChecker> startConditionsProvider,
			Provider<CharityStorage> subscriptionsStorageProvider,
			Provider<AchievementManager> achievementsProvider, Provider<SubscribeManager> userProvider,
			Provider<SkinDownloader> skinDownloaderProvider, Provider<SkinProvider2> skinProviderProvider,
			Provider<Log2> loggerProvider) {
		this.module = module;
		this.startConditionsProvider = startConditionsProvider;
		this.subscriptionsStorageProvider = subscriptionsStorageProvider;
		this.achievementsProvider = achievementsProvider;
		this.userProvider = userProvider;
		this.skinDownloaderProvider = skinDownloaderProvider;
		this.skinProviderProvider = skinProviderProvider;
		this.loggerProvider = loggerProvider;
	}

	@Override
	public StartupManager get() {
		// Providers are queried left to right in argument order, so a provider that throws stops
		// the call before the later ones are asked. Every call repeats all seven lookups.
		return provideCharitySubscriptionManager(module, startConditionsProvider.get(), subscriptionsStorageProvider.get(), achievementsProvider.get(), userProvider.get(), skinDownloaderProvider.get(), skinProviderProvider.get(), loggerProvider.get());
	}

	public static CharitySubscriptionManagerFactory create(SubscriptionModule module,
			Provider<StartConditionsChecker> startConditionsProvider,
			Provider<CharityStorage> subscriptionsStorageProvider,
			Provider<AchievementManager> achievementsProvider, Provider<SubscribeManager> userProvider,
			Provider<SkinDownloader> skinDownloaderProvider, Provider<SkinProvider2> skinProviderProvider,
			Provider<Log2> loggerProvider) {
		// The module reference is kept so that get() can later call the instance method on it.
		return new CharitySubscriptionManagerFactory(module, startConditionsProvider, subscriptionsStorageProvider, achievementsProvider, userProvider, skinDownloaderProvider, skinProviderProvider, loggerProvider);
	}

	public static StartupManager provideCharitySubscriptionManager(SubscriptionModule instance,
			StartConditionsChecker startConditionsChecker, CharityStorage subscriptionsStorage,
			AchievementManager achievementManager, SubscribeManager userManager,
			SkinDownloader charitySkinDownloader, SkinProvider2 charitySkinProvider, Log2 charitySubscriptionLogger) {
		// NullPointerException is thrown here if the module returns null, so callers of get()
		// never receive a null StartupManager.
		return Preconditions.checkNotNullFromProvides(instance.provideCharitySubscriptionManager(startConditionsChecker, subscriptionsStorage, achievementManager, userManager, charitySkinDownloader, charitySkinProvider, charitySubscriptionLogger));
	}
}
