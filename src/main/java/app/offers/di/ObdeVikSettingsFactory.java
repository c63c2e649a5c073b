/*
 * Wraps the module's ObdeVikSettings binding: get reads a Context from its provider on every call
 * and passes it to the static provide method, which asks the module for the settings and throws
 * NullPointerException if it gets null.
 */
package app.offers.di;

import android.content.Context;

import app.weldedex.codes.ObdeVikSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies ObdeVikSettings built from the Context the graph provides.
 */
public final class ObdeVikSettingsFactory implements Factory<ObdeVikSettings> {
  private final OffersSystemModule module;

  private final Provider<Context> contextProvider;

  private ObdeVikSettingsFactory(OffersSystemModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObdeVikSettings get() {
    // A fresh Context lookup and module call happen per get, so separate calls share settings only
    // if the binding is scoped.
    return provideObdeVikSettings(module, contextProvider.get());
  }

  public static ObdeVikSettingsFactory create(OffersSystemModule module,
      Provider<Context> contextProvider) {
    return new ObdeVikSettingsFactory(module, contextProvider);
  }

  public static ObdeVikSettings provideObdeVikSettings(OffersSystemModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideObdeVikSettings(context));
  }
}
