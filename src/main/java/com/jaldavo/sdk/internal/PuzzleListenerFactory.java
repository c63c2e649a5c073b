/*
 * Dagger factory that creates a PuzzleListener by passing an AnimationCallback2 from its provider
 * to the navigation factory's createRouterBinder, rejecting a null result with
 * NullPointerException.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class PuzzleListenerFactory implements Factory<PuzzleListener> {
  private final NavigationFactory module;

  private final Provider<AnimationCallback2>
      provider;

  private PuzzleListenerFactory(NavigationFactory module,
                          Provider<AnimationCallback2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PuzzleListenerFactory create(NavigationFactory module,
                                       Provider<AnimationCallback2> provider) {
    return new PuzzleListenerFactory(module, provider);
  }

  public static PuzzleListener provide(NavigationFactory module,
                                       AnimationCallback2 presenterProvider) {
    return Preconditions.checkNotNull(module.createRouterBinder(presenterProvider));
  }

  @Override
  public PuzzleListener get() {
    // Each get asks the provider again and calls createRouterBinder again; no result is cached
    // here.
    return provide(module, provider.get());
  }
}
