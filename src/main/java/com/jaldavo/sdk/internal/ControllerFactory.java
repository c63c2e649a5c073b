package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

/**
 * Builds a StatisticPresenter from the module and fifteen providers. Only create makes instances,
 * because the constructor is private.
 */
public final class ControllerFactory implements W51<StatisticPresenter> {
	private final ControllerModule module;
	private final xl3<BillingSystem2> billingSystemProvider;
	private final xl3<SocialNetwork> socialNetworkProvider;
	private final xl3<ShopRepository> shopRepositoryProvider;
	private final xl3<AnalyticsManager> analyticsManagerProvider;
	private final xl3<LevelProgressRepository> levelProgressRepositoryProvider;
	private final xl3<BackendApi> backendApiProvider;
	private final xl3<NavigationCallbacks2> navigationCallbacksProvider;
	private final xl3<GoogleGamesService> googleGamesServiceProvider;
	private final xl3<VipAccountStorage> vipAccountStorageProvider;
	private final xl3<SubscriptionManager> subscriptionManagerProvider;
	private final xl3<AccountStorage> accountStorageProvider;
	private final xl3<Tournament> tournamentProvider;
	private final xl3<ProcessController> processControllerProvider;
	private final xl3<DevicePreferences> devicePreferencesProvider;

	/**
	 * Each provider is stored as given; nothing is resolved until get is called.
	 */
	private ControllerFactory(ControllerModule module,
							  xl3<BillingSystem2> billingSystemProvider,
							  xl3<SocialNetwork> socialNetworkProvider,
							  xl3<ShopRepository> shopRepositoryProvider,
							  xl3<AnalyticsManager> analyticsManagerProvider,
							  xl3<LevelProgressRepository> levelProgressRepositoryProvider,
							  xl3<BackendApi> backendApiProvider,
							  xl3<NavigationCallbacks2> navigationCallbacksProvider,
							  xl3<GoogleGamesService> googleGamesServiceProvider,
							  xl3<VipAccountStorage> vipAccountStorageProvider,
							  xl3<SubscriptionManager> subscriptionManagerProvider,
							  xl3<AccountStorage> accountStorageProvider,
							  xl3<Tournament> tournamentProvider,
							  xl3<ProcessController> processControllerProvider,
							  xl3<DevicePreferences> devicePreferencesProvider) {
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
		// Every call resolves all fifteen providers again, in this order, so each get passes
		// whatever instances the providers return at that moment, and a provider that fails stops
		// the build before the module is reached.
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

	public static ControllerFactory create(ControllerModule module,
										   xl3<BillingSystem2> billingSystemProvider,
										   xl3<SocialNetwork> socialNetworkProvider,
										   xl3<ShopRepository> shopRepositoryProvider,
										   xl3<AnalyticsManager> analyticsManagerProvider,
										   xl3<LevelProgressRepository> levelProgressRepositoryProvider,
										   xl3<BackendApi> backendApiProvider,
										   xl3<NavigationCallbacks2> navigationCallbacksProvider,
										   xl3<GoogleGamesService> googleGamesServiceProvider,
										   xl3<VipAccountStorage> vipAccountStorageProvider,
										   xl3<SubscriptionManager> subscriptionManagerProvider,
										   xl3<AccountStorage> accountStorageProvider,
										   xl3<Tournament> tournamentProvider,
										   xl3<ProcessController> processControllerProvider,
										   xl3<DevicePreferences> devicePreferencesProvider) {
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
	 * Static so a caller holding resolved values can build a presenter without any provider.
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
		// Arguments go to the module in declaration order; the parameter order here and in get
		// must follow the module's method. A null result fails here instead of reaching callers.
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
