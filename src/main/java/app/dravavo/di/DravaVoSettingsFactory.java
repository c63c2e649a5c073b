package app.dravavo.di;

import android.content.Context;

import com.evrito.feature.dravavo.domain.DravaVoSettings;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Supplies DravaVoSettings from a Context. This class caches nothing, so every get()
 * reaches the module again.
 */
public final class DravaVoSettingsFactory implements b_2<DravaVoSettings> {
  private final DravaVoModule module;

  private final e_2<Context> contextProvider;

  private DravaVoSettingsFactory(DravaVoModule module,
      e_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DravaVoSettings get() {
    // The Context is fetched on each call rather than kept by the factory.
    return provideDravaVoSettings(module, contextProvider.get());
  }

  public static DravaVoSettingsFactory create(DravaVoModule module,
      e_2<Context> contextProvider) {
    return new DravaVoSettingsFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance when a Context is already at hand.
   */
  public static DravaVoSettings provideDravaVoSettings(
      DravaVoModule module, Context context) {
    return d_2.checkNotNullFromProvides(module.provideDravaVoSettings(context));
  }
}
