/*
 * Puts a presenter and a permission checker into a fragment's fields. create wraps the two
 * providers. Each injectMembers call asks each provider for a value and passes it to the matching
 * static setter. The setters can also be called directly with values already in hand.
 */
package app.branetro.fragment;

import com.rentania.mpuzzle.android.interactor.PermissionChecker;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Member injector for BraneTroFragment. It fills the presenter and permission-checker
 * fields from their providers.
 */
public final class FragmentInjector implements MembersInjector<BraneTroFragment> {
  private final Provider<BraneTroPresenter> presenterProvider;

  private final Provider<PermissionChecker> interactorProvider;

  /**
   * Private, so instances come only from create.
   */
  private FragmentInjector(Provider<BraneTroPresenter> presenterProvider, Provider<PermissionChecker> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  public static MembersInjector<BraneTroFragment> create(Provider<BraneTroPresenter> presenterProvider, Provider<PermissionChecker> interactorProvider) {
    return new FragmentInjector(presenterProvider, interactorProvider);
  }

  @Override
  public void injectMembers(BraneTroFragment instance) {
    // Presenter first, then the checker; each provider is queried once per injected fragment.
    injectPresenter(instance, presenterProvider.get());
    injectInitPermissionInteractor(instance, interactorProvider.get());
  }

  public static void injectPresenter(BraneTroFragment instance, BraneTroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInitPermissionInteractor(BraneTroFragment instance, PermissionChecker initPermissionInteractor) {
    instance.initPermissionInteractor = initPermissionInteractor;
  }
}
