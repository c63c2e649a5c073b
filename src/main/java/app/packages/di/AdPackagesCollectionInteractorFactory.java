/*
 * Builds an AdElementsSource by pulling a BehaviourConfig, a ShopRepository and a
 * PackageElementFactory from their providers and handing them, with the held PackagesModule, to
 * the module's provideAdPackagesCollectionInteractor. The instance method get() and the static
 * provide method follow one path. Code that already holds the three objects can call the static
 * method directly and still gets the same null check.
 */
package app.packages.di;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.AdElementsSource;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds providers rather than resolved objects, so nothing is created until get() runs. Each get()
 * queries all three providers again and calls the module again; whether callers share one
 * AdElementsSource depends on the providers and any scoping around this factory.
 */
public final class AdPackagesCollectionInteractorFactory implements Factory<AdElementsSource> {
  private final PackagesModule module;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<PackageElementFactory> packageSelectorViewProvider;

  private AdPackagesCollectionInteractorFactory(PackagesModule module,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<ShopRepository> marketApiProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider) {
    this.module = module;
    this.userBehaviourProvider = userBehaviourProvider;
    this.marketApiProvider = marketApiProvider;
    this.packageSelectorViewProvider = packageSelectorViewProvider;
  }

  @Override
  public AdElementsSource get() {
    // Java evaluates arguments left to right, so the BehaviourConfig provider is asked first. If
    // any provider throws, the module method is never reached.
    return provideAdPackagesCollectionInteractor(module, userBehaviourProvider.get(), marketApiProvider.get(), packageSelectorViewProvider.get());
  }

  public static AdPackagesCollectionInteractorFactory create(PackagesModule module,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<ShopRepository> marketApiProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider) {
    return new AdPackagesCollectionInteractorFactory(module, userBehaviourProvider, marketApiProvider, packageSelectorViewProvider);
  }

  public static AdElementsSource provideAdPackagesCollectionInteractor(PackagesModule module,
      BehaviourConfig userBehaviour, ShopRepository marketApi,
      PackageElementFactory packageSelectorView) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null source fails here instead of later inside a consumer.
    return Preconditions.checkNotNullFromProvides(module.provideAdPackagesCollectionInteractor(userBehaviour, marketApi, packageSelectorView));
  }
}
