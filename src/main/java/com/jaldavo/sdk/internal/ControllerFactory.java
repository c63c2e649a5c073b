/*
 * Supplies a StatisticPresenter to Dagger: an instance holds a ControllerModule and fourteen
 * providers, and each get() asks every provider for its value and hands all of them to the
 * module's createStatisticPresenter. The constructor is private, so create() is the only way to
 * build a factory. provideInstance() is the static step that makes the module call, so callers
 * that already hold plain dependencies can skip the providers. Nothing is cached here, so whether
 * repeated get() calls yield the same presenter depends on the providers and the module.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ControllerFactory implements Factory<StatisticPresenter> {
	/**
	 * Module that builds the presenter; it is called again on every get().
	 */
	private final ControllerModule module;
	/**
	 * One provider per presenter dependency, in the same order as createStatisticPresenter's
	 * parameters; each provider is queried afresh on each get() rather than once at creation.
	 */
	private final Provider<BillingSystem2> billingSystemProvider;
	private final Provider<SocialNetwork> socialNetworkProvider;
	private final Provider<ShopRepository> shopRepositoryProvider;
	private final Provider<AnalyticsManager> analyticsManagerProvider;
	private final Provider<LevelProgressRepository> levelProgressRepositoryProvider;
	private final Provider<BackendApi> backendApiProvider;
	private final Provider<NavigationCallbacks2> navigationCallbacksProvider;
	private final Provider<GoogleGamesService> googleGamesServiceProvider;
	private final Provider<VipAccountStorage> vipAccountStorageProvider;
	private final Provider<SubscriptionManager> subscriptionManagerProvider;
	private final Provider<AccountStorage> accountStorageProvider;
	private final Provider<Tournament> tournamentProvider;
	private final Provider<ProcessController> processControllerProvider;
	private final Provider<DevicePreferences> devicePreferencesProvider;

	/**
	 * Stores references without null checks, so a null provider only shows up later as a
	 * NullPointerException in get(), and a null module only shows up in provideInstance().
	 */
	private ControllerFactory(ControllerModule module,
							  Provider<BillingSystem2> billingSystemProvider,
							  Provider<SocialNetwork> socialNetworkProvider,
							  Provider<ShopRepository> shopRepositoryProvider,
							  Provider<AnalyticsManager> analyticsManagerProvider,
							  Provider<LevelProgressRepository> levelProgressRepositoryProvider,
							  Provider<BackendApi> backendApiProvider,
							  Provider<NavigationCallbacks2> navigationCallbacksProvider,
							  Provider<GoogleGamesService> googleGamesServiceProvider,
							  Provider<VipAccountStorage> vipAccountStorageProvider,
							  Provider<SubscriptionManager> subscriptionManagerProvider,
							  Provider<AccountStorage> accountStorageProvider,
							  Provider<Tournament> tournamentProvider,
							  Provider<ProcessController> processControllerProvider,
							  Provider<DevicePreferences> devicePreferencesProvider) {
		this.module = module;
		this.billingSystemProvider = billingSystemProvider;
		this.socialNetworkProvider = socialNetworkProvider;
		this.shopRepositoryProvider = shopRepositoryProvider;
		this.analyticsManagerProvider = analyticsManagerProvider;
		this.levelProgressRepositoryProvider = levelProgressRepositoryProvider;
		this.backendApiProvider = backendApiProvider;
		this.navigationCallbacksProvider = navigationCallbacksProvider;
		this.googleGamesServiceProvider = googleGamesServiceProvider;
		this.vipAccountStorageProvider = vipAccountStorageProvider;
		this.subscriptionManagerProvider = subscriptionManagerProvider;
		this.accountStorageProvider = accountStorageProvider;
		this.tournamentProvider = tournamentProvider;
		this.processControllerProvider = processControllerProvider;
		this.devicePreferencesProvider = devicePreferencesProvider;
	}

	@Override
	public StatisticPresenter get() {
		// Arguments are evaluated left to right, so each provider's get() and any side effects it
		// has finish before the next provider runs, and all fourteen values are fetched before the
		// module is called.
		return provideInstance(module,
				billingSystemProvider.get(),
				socialNetworkProvider.get(),
				shopRepositoryProvider.get(),
				analyticsManagerProvider.get(),
				levelProgressRepositoryProvider.get(),
				backendApiProvider.get(),
				navigationCallbacksProvider.get(),
				googleGamesServiceProvider.get(),
				vipAccountStorageProvider.get(),
				subscriptionManagerProvider.get(),
				accountStorageProvider.get(),
				tournamentProvider.get(),
				processControllerProvider.get(),
				devicePreferencesProvider.get());
	}

	/**
	 * Only wraps the fifteen arguments in a new factory; it validates nothing and fetches no
	 * dependency yet.
	 */
	public static ControllerFactory create(ControllerModule module,
										   Provider<BillingSystem2> billingSystemProvider,
										   Provider<SocialNetwork> socialNetworkProvider,
										   Provider<ShopRepository> shopRepositoryProvider,
										   Provider<AnalyticsManager> analyticsManagerProvider,
										   Provider<LevelProgressRepository> levelProgressRepositoryProvider,
										   Provider<BackendApi> backendApiProvider,
										   Provider<NavigationCallbacks2> navigationCallbacksProvider,
										   Provider<GoogleGamesService> googleGamesServiceProvider,
										   Provider<VipAccountStorage> vipAccountStorageProvider,
										   Provider<SubscriptionManager> subscriptionManagerProvider,
										   Provider<AccountStorage> accountStorageProvider,
										   Provider<Tournament> tournamentProvider,
										   Provider<ProcessController> processControllerProvider,
										   Provider<DevicePreferences> devicePreferencesProvider) {
		return new ControllerFactory(module,
				billingSystemProvider,
				socialNetworkProvider,
				shopRepositoryProvider,
				analyticsManagerProvider,
				levelProgressRepositoryProvider,
				backendApiProvider,
				navigationCallbacksProvider,
				googleGamesServiceProvider,
				vipAccountStorageProvider,
				subscriptionManagerProvider,
				accountStorageProvider,
				tournamentProvider,
				processControllerProvider,
				devicePreferencesProvider);
	}

	/**
	 * Builds the presenter straight from dependencies that are already resolved, without any
	 * providers; get() delegates here after resolving its providers.
	 */
	public static StatisticPresenter provideInstance(ControllerModule module,
													 BillingSystem2 billingSystem,
													 SocialNetwork socialNetwork,
													 ShopRepository shopRepository,
													 AnalyticsManager analyticsManager,
													 LevelProgressRepository levelProgressRepository,
													 BackendApi backendApi,
													 NavigationCallbacks2 navigationCallbacks,
													 GoogleGamesService googleGamesService,
													 VipAccountStorage vipAccountStorage,
													 SubscriptionManager subscriptionManager,
													 AccountStorage accountStorage,
													 Tournament tournament,
													 ProcessController processController,
													 DevicePreferences devicePreferences) {
		// Dagger's checkNotNull throws a NullPointerException if the module returns null, so this
		// path never hands back a null presenter.
		return Preconditions.checkNotNull(module.createStatisticPresenter(billingSystem,
				socialNetwork,
				shopRepository,
				analyticsManager,
				levelProgressRepository,
				backendApi,
				navigationCallbacks,
				googleGamesService,
				vipAccountStorage,
				subscriptionManager,
				accountStorage,
				tournament,
				processController,
				devicePreferences));
	}

}
