/*
 * Dagger factory for the charity event SharePresenter: each get() pulls a CharityEventManager and
 * a ShareView from their providers and passes them to the module's
 * provideCharityEventSharePresenter. The constructor is private, so instances come only from
 * create. The static provide method serves callers that already hold both dependencies.
 */
package app.charity.injection;

import com.rentania.domain.CharityEventManager;
import com.rentania.presentation.ShareView;
import com.rentania.presentation.share.SharePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CharityEventSharePresenterFactory implements Factory<SharePresenter> {
  private final CharityShareModule module;

  private final Provider<CharityEventManager> eventProvider;

  private final Provider<ShareView> shareHelperProvider;

  private CharityEventSharePresenterFactory(CharityShareModule module,
      Provider<CharityEventManager> eventProvider, Provider<ShareView> shareHelperProvider) {
    this.module = module;
    this.eventProvider = eventProvider;
    this.shareHelperProvider = shareHelperProvider;
  }

  @Override
  public SharePresenter get() {
    // Both providers are asked on every call, so whether the presenter's inputs are shared or
    // fresh is decided by those providers, not here.
    return provideCharityEventSharePresenter(module, eventProvider.get(), shareHelperProvider.get());
  }

  public static CharityEventSharePresenterFactory create(CharityShareModule module,
      Provider<CharityEventManager> eventProvider, Provider<ShareView> shareHelperProvider) {
    return new CharityEventSharePresenterFactory(module, eventProvider, shareHelperProvider);
  }

  public static SharePresenter provideCharityEventSharePresenter(CharityShareModule module,
      CharityEventManager eventManager, ShareView shareHelper) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventSharePresenter(eventManager, shareHelper));
  }
}
