/*
 * Feeds a Context from its provider into DravaVoModule to get DravaVoSettings, via create() and
 * then get().
 */
package app.dravavo.di;

import android.content.Context;

import com.evrito.feature.dravavo.domain.DravaVoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies DravaVoSettings from a Context. This class caches nothing, so every get()
 * reaches the module again.
 */
public final class DravaVoSettingsFactory implements Factory<DravaVoSettings> {
  /**
   * The same module instance serves every get().
   */
  private final DravaVoModule module;

  private final Provider<Context> contextProvider;

  private DravaVoSettingsFactory(DravaVoModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DravaVoSettings get() {
    // A new Context is requested from contextProvider on each call, so the settings are built from
    // whatever that provider returns at that moment.
    return provideDravaVoSettings(module, contextProvider.get());
  }

  public static DravaVoSettingsFactory create(DravaVoModule module,
      Provider<Context> contextProvider) {
    return new DravaVoSettingsFactory(module, contextProvider);
  }

  public static DravaVoSettings provideDravaVoSettings(
      DravaVoModule module, Context context) {
    // Throws a NullPointerException if the module returns null for this context.
    return Preconditions.checkNotNullFromProvides(module.provideDravaVoSettings(context));
  }
}
