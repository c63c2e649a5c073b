/*
 * A Dagger factory that exposes the Context held by AppModule. Each get() calls
 * module.getContext() and throws NullPointerException rather than inject a null Context.
 */
package app.di4;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  private ContextFactory(AppModule module) {
    this.module = module;
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  @Override
  public Context get() {
    return provideContext(this.module);
  }
}
