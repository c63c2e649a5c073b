/*
 * Dagger members injector for GdprDialog: create wraps a presenter provider, and each
 * injectMembers call takes one GdprPresenter from it and assigns it to the dialog.
 */
package app.di.view;

import dagger.MembersInjector;

import dagger.internal.Provider;

@SuppressWarnings("all")
public final class ViewPresenterInjector implements MembersInjector<GdprDialog> {
  private final Provider<GdprPresenter> presenterProvider;

  private ViewPresenterInjector(Provider<GdprPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GdprDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<GdprDialog> create(
      Provider<GdprPresenter> presenterProvider) {
    return new ViewPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(GdprDialog instance, GdprPresenter presenter) {
    // This is a direct field write, so presenter must stay visible to this package.
    instance.presenter = presenter;
  }
}
