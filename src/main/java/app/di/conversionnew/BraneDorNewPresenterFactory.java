/*
 * Builds a BraneDorNewPresenter through BraneDorNewPresentationModule. It joins the interactor
 * from BraneDorNewManagerFactory, the repository from ConversionNewStartConditionInteractorFactory
 * and the ConversionRewardAnimations from BraneDorNewRouterFactory with a DeviceInfo. Because the
 * interactor's own factory also pulls the repository, one get() here can reach the repository
 * provider twice: once through the interactor and once directly.
 */
package app.di.conversionnew;

import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository;
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor;
import com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewPresenter;
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionRewardAnimations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.DeviceInfo;

/**
 * Dagger factory for BraneDorNewPresenter. It pulls in the interactor, the repository, a
 * DeviceInfo and a ConversionRewardAnimations, and builds anew on every get().
 */
public final class BraneDorNewPresenterFactory implements Factory<BraneDorNewPresenter> {
  /**
   * Unlike the domain factories, this one uses BraneDorNewPresentationModule, the same module
   * class as BraneDorNewRouterFactory.
   */
  private final BraneDorNewPresentationModule offersModule;

  private final Provider<BraneDorNewInteractor> offerManager;

  private final Provider<ConversionNewOffersRepository> startConditionInteractor;

  private final Provider<DeviceInfo> helper;

  /**
   * The field is named router but its type is ConversionRewardAnimations, which is what
   * BraneDorNewRouterFactory produces.
   */
  private final Provider<ConversionRewardAnimations> router;

  /**
   * Only create() calls this constructor. Each argument is stored as given, and nothing resolves
   * until get().
   */
  private BraneDorNewPresenterFactory(BraneDorNewPresentationModule offersModule,
      Provider<BraneDorNewInteractor> offerManager,
      Provider<ConversionNewOffersRepository> startConditionInteractor, Provider<DeviceInfo> helper,
      Provider<ConversionRewardAnimations> router) {
    this.offersModule = offersModule;
    this.offerManager = offerManager;
    this.startConditionInteractor = startConditionInteractor;
    this.helper = helper;
    this.router = router;
  }

  @Override
  public BraneDorNewPresenter get() {
    // Providers resolve left to right: interactor, repository, DeviceInfo, then the animations
    // object.
    return provideBraneDorNewPresenter(offersModule, offerManager.get(), startConditionInteractor.get(), helper.get(), router.get());
  }

  public static BraneDorNewPresenterFactory create(
      BraneDorNewPresentationModule offersModule,
      Provider<BraneDorNewInteractor> offerManager,
      Provider<ConversionNewOffersRepository> startConditionInteractor, Provider<DeviceInfo> helper,
      Provider<ConversionRewardAnimations> router) {
    return new BraneDorNewPresenterFactory(offersModule, offerManager, startConditionInteractor, helper, router);
  }

  public static BraneDorNewPresenter provideBraneDorNewPresenter(
      BraneDorNewPresentationModule offersModule,
      BraneDorNewInteractor offerManager,
      ConversionNewOffersRepository startConditionInteractor, DeviceInfo helper,
      ConversionRewardAnimations router) {
    // A null from the module becomes a NullPointerException via checkNotNullFromProvides instead
    // of a null presenter.
    return Preconditions.checkNotNullFromProvides(offersModule.provideBraneDorNewPresenter(offerManager, startConditionInteractor, helper, router));
  }
}
