/*
 * Supplies a PopupStateProvider by calling PackageSelectorModule's no-argument provides method, so
 * it is the only factory here with no providers to resolve; every get() calls the module again and
 * rejects a null result.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupHelperFactory implements Factory<PopupStateProvider> {
  private final PackageSelectorModule module;

  private PopupHelperFactory(PackageSelectorModule module) {
    this.module = module;
  }

  @Override
  public PopupStateProvider get() {
    return providePopupHelper(module);
  }

  public static PopupHelperFactory create(PackageSelectorModule module) {
    return new PopupHelperFactory(module);
  }

  public static PopupStateProvider providePopupHelper(PackageSelectorModule module) {
    return Preconditions.checkNotNullFromProvides(module.providePopupHelper());
  }
}
