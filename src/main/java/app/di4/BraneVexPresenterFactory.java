/*
 * A Dagger factory that supplies a BraneVexPresenter, built by BraneVexPresenterModule from six
 * inputs: a CoroutineScope, a BraneVexRepository, a WeldeDexRepository, the ShopRepository, the
 * PackDownloadManager3 and the BillingSystem. create() stores the module and one Provider for each
 * input. get() resolves every provider in a fixed order and passes the results to the static
 * provideBraneVexPresenter, which calls the module and rejects a null result.
 */
package app.di4;

import app.rewards.BraneVexRepository;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.presentation.BraneVexPresenter;
import com.evrito.feature.weldedex.domain.WeldeDexRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;

/**
 * Builds a BraneVexPresenter through the module. It holds no presenter itself, so each
 * get() returns whatever the module gives for freshly resolved inputs.
 */
public final class BraneVexPresenterFactory implements Factory<BraneVexPresenter> {
  private final BraneVexPresenterModule module;
  /**
   * The factory keeps one Provider per module argument and resolves none of them until get(), so
   * building the factory creates none of the six dependencies.
   */
  private final Provider<CoroutineScope> scopeProvider;
  private final Provider<BraneVexRepository> rewardsRepositoryProvider;
  private final Provider<WeldeDexRepository> weldeDexRepositoryProvider;
  private final Provider<ShopRepository> shopRepositoryProvider;
  private final Provider<PackDownloadManager3> downloadManagerProvider;
  private final Provider<BillingSystem> billingSystemProvider;

  /**
   * The constructor is private, so instances come only from create(). It stores references and
   * does not check any of them for null.
   */
  private BraneVexPresenterFactory(BraneVexPresenterModule module, Provider<CoroutineScope> scopeProvider, Provider<BraneVexRepository> rewardsRepositoryProvider, Provider<WeldeDexRepository> weldeDexRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<PackDownloadManager3> downloadManagerProvider, Provider<BillingSystem> billingSystemProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.weldeDexRepositoryProvider = weldeDexRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.billingSystemProvider = billingSystemProvider;
  }

  public static BraneVexPresenterFactory create(BraneVexPresenterModule module, Provider<CoroutineScope> scopeProvider, Provider<BraneVexRepository> rewardsRepositoryProvider, Provider<WeldeDexRepository> weldeDexRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<PackDownloadManager3> downloadManagerProvider, Provider<BillingSystem> billingSystemProvider) {
    return new BraneVexPresenterFactory(module, scopeProvider, rewardsRepositoryProvider, weldeDexRepositoryProvider, shopRepositoryProvider, downloadManagerProvider, billingSystemProvider);
  }

  /**
   * Because this method is static, it can be called with values already in hand, without a factory
   * instance or any providers.
   */
  public static BraneVexPresenter provideBraneVexPresenter(BraneVexPresenterModule module, CoroutineScope scope, BraneVexRepository rewardsRepository, WeldeDexRepository weldeDexRepository, ShopRepository shopRepository, PackDownloadManager3 downloadManager, BillingSystem billingSystem) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // presenter never reaches the code that injects it.
    return Preconditions.checkNotNullFromProvides(module.provideBraneVexPresenter(scope, rewardsRepository, weldeDexRepository, shopRepository, downloadManager, billingSystem));
  }

  @Override
  public BraneVexPresenter get() {
    // Each call asks every provider again, in parameter order. Whether the results are fresh or
    // shared depends on each binding's scope, not on this factory. If a provider throws, the
    // presenter build stops before the module is reached.
    return provideBraneVexPresenter(this.module, this.scopeProvider.get(), this.rewardsRepositoryProvider.get(), this.weldeDexRepositoryProvider.get(), this.shopRepositoryProvider.get(), this.downloadManagerProvider.get(), this.billingSystemProvider.get());
  }
}
