/*
 * Produces a ShopCategoryRepository by resolving twelve providers and passing the values, in a
 * fixed order, to ShopCategoryModule.provideShopCategoryRepository. The private constructor,
 * reached only through create, stores the module and providers. get() queries every provider on
 * each call and delegates to the static provideShopCategoryRepository, which rejects a null
 * result. No instance is cached, so a single shared repository exists only if the providers or the
 * module arrange it.
 */
package app.shop.category;

import com.rentania.domain.DomainRepository;
import com.rentania.mpuzzle.android.billing.BillingManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageSelectorRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopManager;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepository;
import com.rentania.mpuzzle.android.market.api.MarketApi;
import com.rentania.mpuzzle.android.market.api.MarketService;
import com.rentania.mpuzzle.android.user.UserData;
import com.rentania.mpuzzle.android.user.UserManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourRepository;
import com.rentania.mpuzzle.database.DatabaseManager;
import com.rentania.utils.configflow.ConfigFlow;
import com.evrito.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopCategoryRepositoryFactory implements Factory<ShopCategoryRepository> {
  /**
   * Same module class that ShopCategoryPresenterFactory and the other factories in this package
   * delegate to; only its provideShopCategoryRepository method is called here.
   */
  private final ShopCategoryModule module;

  private final Provider<MarketService> marketServiceProvider;

  private final Provider<DatabaseManager> databaseProvider;

  /**
   * Provides the BillingManager passed as the license argument, third in the module call.
   */
  private final Provider<BillingManager> licenseProvider;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * UserData and UserManager arrive through separate providers, so the module receives both as
   * independent arguments.
   */
  private final Provider<UserData> userDataProvider;

  private final Provider<ConfigFlow> configProvider;

  private final Provider<MarketApi> marketApiProvider;

  private final Provider<ShopManager> shopProvider;

  private final Provider<DomainRepository> domainProvider;

  private final Provider<UserManager> userProvider;

  private final Provider<PackageSelectorRepository> packageSelectorProvider;

  /**
   * Typed BehaviourRepository, whereas the presenter factory's userBehaviourProvider supplies a
   * BehaviourManager.
   */
  private final Provider<BehaviourRepository> userBehaviourProvider;

  /**
   * Only stores references; no provider is touched until get(), so creating the factory cannot
   * trigger any of the twelve dependencies.
   */
  private ShopCategoryRepositoryFactory(ShopCategoryModule module,
      Provider<MarketService> marketServiceProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<BillingManager> licenseProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserData> userDataProvider,
      Provider<ConfigFlow> configProvider,
      Provider<MarketApi> marketApiProvider,
      Provider<ShopManager> shopProvider,
      Provider<DomainRepository> domainProvider,
      Provider<UserManager> userProvider,
      Provider<PackageSelectorRepository> packageSelectorProvider,
      Provider<BehaviourRepository> userBehaviourProvider) {

    this.module = module;
    this.marketServiceProvider = marketServiceProvider;
    this.databaseProvider = databaseProvider;
    this.licenseProvider = licenseProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.userDataProvider = userDataProvider;
    this.configProvider = configProvider;
    this.marketApiProvider = marketApiProvider;
    this.shopProvider = shopProvider;
    this.domainProvider = domainProvider;
    this.userProvider = userProvider;
    this.packageSelectorProvider = packageSelectorProvider;
    this.userBehaviourProvider = userBehaviourProvider;
  }

  @Override
  public ShopCategoryRepository get() {
    // Every call queries all twelve providers in argument order before building. A failing
    // provider stops construction, and the providers after it are not called.
    return provideShopCategoryRepository(module, marketServiceProvider.get(), databaseProvider.get(), licenseProvider.get(), apiServiceProvider.get(), userDataProvider.get(), configProvider.get(), marketApiProvider.get(), shopProvider.get(), domainProvider.get(), userProvider.get(), packageSelectorProvider.get(), userBehaviourProvider.get());
  }

  /**
   * As in the presenter factory, each parameter type occurs only once, so a misordered argument
   * list is rejected at compile time.
   */
  public static ShopCategoryRepositoryFactory create(ShopCategoryModule module,
      Provider<MarketService> marketServiceProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<BillingManager> licenseProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<UserData> userDataProvider,
      Provider<ConfigFlow> configProvider,
      Provider<MarketApi> marketApiProvider,
      Provider<ShopManager> shopProvider,
      Provider<DomainRepository> domainProvider,
      Provider<UserManager> userProvider,
      Provider<PackageSelectorRepository> packageSelectorProvider,
      Provider<BehaviourRepository> userBehaviourProvider) {
    return new ShopCategoryRepositoryFactory(module, marketServiceProvider, databaseProvider, licenseProvider, apiServiceProvider, userDataProvider, configProvider, marketApiProvider, shopProvider, domainProvider, userProvider, packageSelectorProvider, userBehaviourProvider);
  }

  /**
   * Usable directly by code that already holds the twelve objects; the arguments go to the module
   * unchanged and in the same order.
   */
  public static ShopCategoryRepository provideShopCategoryRepository(ShopCategoryModule instance,
      MarketService marketService, DatabaseManager database, BillingManager license,
      ApiService apiService, UserData userData, ConfigFlow config,
      MarketApi marketApi, ShopManager shop, DomainRepository domain,
      UserManager user, PackageSelectorRepository packageSelector, BehaviourRepository userBehaviour) {
    // A null repository from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideShopCategoryRepository(marketService, database, license, apiService, userData, config, marketApi, shop, domain, user, packageSelector, userBehaviour));
  }
}
