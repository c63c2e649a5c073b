/*
 * Supplies a GiftProductCache by asking AppModule.createGiftProductCache and rejecting null. The
 * factory holds only the module reference.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import elrotix.GiftProductCache;

/**
 * GiftProductCache comes from AppModule.createGiftProductCache, which takes no arguments.
 */
public final class GiftProductCacheFactory implements Factory<GiftProductCache> {

  private final AppModule component;

  private GiftProductCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public GiftProductCache get() {
    // Forwards to the static method, so a direct call to provideGiftProductCache behaves the same
    // as get().
    return provideGiftProductCache(component);
  }

  public static GiftProductCacheFactory create(AppModule component) {
    return new GiftProductCacheFactory(component);
  }

  public static GiftProductCache provideGiftProductCache(AppModule component) {
    // The module method takes no inputs, so the only failure path here is a null return.
    return Preconditions.checkNotNullFromProvides(component.createGiftProductCache());
  }
}
