/*
 * Supplies a CutoutProvider by calling CutoutsModule's no-argument provideAssetsCutoutsProvider
 * method, with no inputs taken from other providers. CutoutsProviderFactory takes a
 * Provider<CutoutProvider> as one of its four inputs.
 */
package app.cutouts.di;

import com.rentania.mpuzzle.android.cutouts.CutoutProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetsCutoutsProviderFactory implements Factory<CutoutProvider> {
  private final CutoutsModule component;

  private AssetsCutoutsProviderFactory(CutoutsModule component) {
    this.component = component;
  }

  @Override
  public CutoutProvider get() {
    return provideAssetsCutoutsProvider(component);
  }

  public static AssetsCutoutsProviderFactory create(CutoutsModule component) {
    return new AssetsCutoutsProviderFactory(component);
  }

  public static CutoutProvider provideAssetsCutoutsProvider(CutoutsModule instance) {
    // Throws NullPointerException if the module returns null, so a null never reaches the classes
    // that consume it.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsCutoutsProvider());
  }
}
