/*
 * Assigns the dialog's presenter field from a provider. Each injectMembers call reads the provider
 * once and overwrites the field.
 */
package rewardedads;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdLoaderDialog_MembersInjector implements MembersInjector<AdLoaderDialog> {
  private final Provider<AdLoaderPresenter> presenterProvider;

  private AdLoaderDialog_MembersInjector(Provider<AdLoaderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AdLoaderDialog> create(
      Provider<AdLoaderPresenter> presenterProvider) {
    return new AdLoaderDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdLoaderDialog instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(AdLoaderDialog instance, AdLoaderPresenter mPresenter) {
    // Writes the public field directly, so the field cannot be made private.
    instance.presenter = mPresenter;
  }
}
