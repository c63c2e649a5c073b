/*
 * Builds a GiftMessagePresenter on demand for Dagger. create captures the module and five
 * providers. Each get call pulls a value from every provider in turn and passes them to the
 * module's provideGiftMessagePresenter. The static provideGiftMessagePresenter does the same from
 * ready instances and rejects a null result.
 */
package app.velvodor.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.evrito.feature.velvodor.domain.GiftScheduler;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessagePresenter;

import dagger.internal.Factory;
import giftmessage.GiftMessageModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that asks GiftMessageModule for a GiftMessagePresenter.
 */
public final class GiftMessagePresenterFactory implements Factory<GiftMessagePresenter> {
  /**
   * The module whose provideGiftMessagePresenter builds the presenter; held for the factory's
   * lifetime.
   */
  private final GiftMessageModule module;

  /**
   * The providers are stored unresolved, so dependencies are fetched only when get runs and not at
   * construction.
   */
  private final Provider<PackGiftInteractor> giftInteractorProvider;

  private final Provider<GiftScheduler> domainProvider;

  private final Provider<PackDownloadManager3> downloaderProvider;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<TutorialInteractor> interactorProvider;

  /**
   * Private, so instances come only from create.
   */
  private GiftMessagePresenterFactory(GiftMessageModule module,
      Provider<PackGiftInteractor> giftInteractorProvider, Provider<GiftScheduler> domainProvider,
      Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider,
      Provider<TutorialInteractor> interactorProvider) {
    this.module = module;
    this.giftInteractorProvider = giftInteractorProvider;
    this.domainProvider = domainProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public GiftMessagePresenter get() {
    // Calls get on each provider anew every time, so whether the presenter receives shared or new
    // dependencies is up to the providers.
    return provideGiftMessagePresenter(module, giftInteractorProvider.get(), domainProvider.get(), downloaderProvider.get(), billingProvider.get(), interactorProvider.get());
  }

  public static GiftMessagePresenterFactory create(GiftMessageModule module,
      Provider<PackGiftInteractor> giftInteractorProvider, Provider<GiftScheduler> domainProvider,
      Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider,
      Provider<TutorialInteractor> interactorProvider) {
    return new GiftMessagePresenterFactory(module, giftInteractorProvider, domainProvider, downloaderProvider, billingProvider, interactorProvider);
  }

  public static GiftMessagePresenter provideGiftMessagePresenter(GiftMessageModule instance,
      PackGiftInteractor giftInteractor, GiftScheduler domain, PackDownloadManager3 downloader,
      BillingSystem billing, TutorialInteractor interactor) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGiftMessagePresenter(giftInteractor, domain, downloader, billing, interactor));
  }
}
