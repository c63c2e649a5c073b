package app.branetro.fragment;

import com.rentania.mpuzzle.android.interactor.PermissionChecker;

import sk.b_2;
import tk.e_2;

/**
 * Member injector for DragCutBraneTroFragment. It fills the presenter and permission-checker
 * fields from their providers.
 */
public final class FragmentInjector implements b_2<DragCutBraneTroFragment> {
  private final e_2<BraneTroPresenter> presenterProvider;

  private final e_2<PermissionChecker> interactorProvider;

  private FragmentInjector(e_2<BraneTroPresenter> presenterProvider, e_2<PermissionChecker> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  public static b_2<DragCutBraneTroFragment> create(e_2<BraneTroPresenter> presenterProvider, e_2<PermissionChecker> interactorProvider) {
    return new FragmentInjector(presenterProvider, interactorProvider);
  }

  @Override
  public void injectMembers(DragCutBraneTroFragment instance) {
    // Both providers are queried on every injection, presenter first.
    injectPresenter(instance, presenterProvider.get());
    injectInitPermissionInteractor(instance, interactorProvider.get());
  }

  /**
   * Static setters allow a field to be assigned directly, without going through a provider.
   */
  public static void injectPresenter(DragCutBraneTroFragment instance, BraneTroPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectInitPermissionInteractor(DragCutBraneTroFragment instance, PermissionChecker initPermissionInteractor) {
    instance.initPermissionInteractor = initPermissionInteractor;
  }
}
