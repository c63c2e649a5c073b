/*
 * Dagger members injector for RecipeEventMainDialogFragment: create wraps a RecipeEventPresenter2
 * provider, and each injectMembers call takes one presenter from it and writes it straight into
 * the fragment's presenter field, which therefore has to be visible to this package.
 */
package recipeevent;

import dagger.MembersInjector;

import dagger.internal.Provider;

@SuppressWarnings("all")
public final class ScreenPresenterInjector implements MembersInjector<RecipeEventMainDialogFragment> {
  private final Provider<RecipeEventPresenter2> presenterProvider;

  private ScreenPresenterInjector(
      Provider<RecipeEventPresenter2> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RecipeEventMainDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<RecipeEventMainDialogFragment> create(
      Provider<RecipeEventPresenter2> presenterProvider) {
    return new ScreenPresenterInjector(presenterProvider);
  }

  public static void injectPresenter(RecipeEventMainDialogFragment instance,
      RecipeEventPresenter2 presenter) {
    instance.presenter = presenter;
  }
}
