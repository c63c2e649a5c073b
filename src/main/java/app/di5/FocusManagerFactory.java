/*
 * Supplies a FocusManager from AppModule.provideSocialTags, needing only the module; get routes
 * through the static provideFocusManager, which rejects a null result with NullPointerException.
 */
package app.di5;

import app.focus.FocusManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FocusManagerFactory implements Factory<FocusManager> {
  private final AppModule module;

  private FocusManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FocusManager get() {
    return provideFocusManager(module);
  }

  public static FocusManagerFactory create(AppModule module) {
    return new FocusManagerFactory(module);
  }

  public static FocusManager provideFocusManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocialTags());
  }
}
