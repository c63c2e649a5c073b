/*
 * Builds a PackageSelectorItemFactory by resolving a SubscribeManager from its provider and
 * handing it to PackageSelectorModule2's provides method. create() only stores the provider, get()
 * does the work on demand, and the static method runs the same module call for a caller that
 * already holds a SubscribeManager.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorItemFactory;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ListPuzzleItemsFactoryFactory implements Factory<PackageSelectorItemFactory> {
  private final PackageSelectorModule2 module;

  private final Provider<SubscribeManager> user;

  private ListPuzzleItemsFactoryFactory(PackageSelectorModule2 module,
      Provider<SubscribeManager> user) {
    this.module = module;
    this.user = user;
  }

  @Override
  public PackageSelectorItemFactory get() {
    // Each get() asks the provider again and calls the module again, so nothing is cached here; a
    // null result from the module ends in a NullPointerException.
    return provideListPuzzleItemsFactory(module, user.get());
  }

  public static ListPuzzleItemsFactoryFactory create(PackageSelectorModule2 module,
      Provider<SubscribeManager> user) {
    return new ListPuzzleItemsFactoryFactory(module, user);
  }

  public static PackageSelectorItemFactory provideListPuzzleItemsFactory(
      PackageSelectorModule2 module, SubscribeManager user) {
    return Preconditions.checkNotNullFromProvides(module.provideListPuzzleItemsFactory(user));
  }
}
