/*
 * Dagger-style factory that builds a YearReviewManager from a module and seven dependency
 * providers. create stores the providers without resolving them. Each get() then resolves all
 * seven in declaration order and passes them to provide. provide delegates to the module's
 * createRepository and rejects a null result, so callers never receive null.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DependencyFactory2 implements Factory<YearReviewManager> {
	/**
	 * Module whose createRepository performs the actual construction; this class only gathers its
	 * arguments.
	 */
	private final AppDependencyModule module;

	private final Provider<BackendApi> backendApi;

	private final Provider<GameConfigsManager> gameConfigsManager;

	private final Provider<UserStore> userStore;

	private final Provider<PageStorage> pageStorage;

	private final Provider<VipAccountStorage> vipAccountStorage;

	private final Provider<SubscriptionManager> subscriptionManager;

	private final Provider<DevicePreferences> devicePreferences;

	private DependencyFactory2(AppDependencyModule module, Provider<BackendApi> backendApi,
			Provider<GameConfigsManager> gameConfigsManager, Provider<UserStore> userStore,
			Provider<PageStorage> pageStorage, Provider<VipAccountStorage> vipAccountStorage,
			Provider<SubscriptionManager> subscriptionManager,
			Provider<DevicePreferences> devicePreferences) {
		this.module = module;
		this.backendApi = backendApi;
		this.gameConfigsManager = gameConfigsManager;
		this.userStore = userStore;
		this.pageStorage = pageStorage;
		this.vipAccountStorage = vipAccountStorage;
		this.subscriptionManager = subscriptionManager;
		this.devicePreferences = devicePreferences;
	}

	/**
	 * Every call resolves every provider again, so any provider that hands out fresh instances is
	 * asked again here.
	 */
	@Override
  public YearReviewManager get() {
		return provide(module, backendApi.get(), gameConfigsManager.get(), userStore.get(), pageStorage.get(), vipAccountStorage.get(), subscriptionManager.get(), devicePreferences.get());
	}

	/**
	 * The only way to obtain the factory, because the constructor is private. Providers are kept
	 * as given and are not called here.
	 */
	public static DependencyFactory2 create(AppDependencyModule module,
      Provider<BackendApi> backendApi, Provider<GameConfigsManager> gameConfigsManager,
      Provider<UserStore> userStore, Provider<PageStorage> pageStorage,
      Provider<VipAccountStorage> vipAccountStorage,
      Provider<SubscriptionManager> subscriptionManager,
      Provider<DevicePreferences> devicePreferences) {
    return new DependencyFactory2(module, backendApi, gameConfigsManager, userStore, pageStorage,
        vipAccountStorage, subscriptionManager, devicePreferences);
  }

  /**
   * Also usable without a factory instance. Arguments reach createRepository in the same order
   * they are received, and Preconditions.checkNotNull throws NullPointerException if
   * createRepository returns null.
   */
  public static YearReviewManager provide(AppDependencyModule instance, BackendApi backendApi,
      GameConfigsManager gameConfigsManager, UserStore userStore,
      PageStorage pageStorage, VipAccountStorage vipAccountStorage,
      SubscriptionManager subscriptionManager, DevicePreferences devicePreferences) {
    return Preconditions.checkNotNull(instance.createRepository(backendApi, gameConfigsManager, userStore, pageStorage, vipAccountStorage, subscriptionManager, devicePreferences));
  }
}
