/*
 * Dagger factory that makes NavigationCallbacks by asking the ComponentModule, taking a
 * MusicManager from its provider on each get. Instances come only from create, and get goes
 * through the static provideNavigationCallbacks.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationCallbacksProvider implements Factory<NavigationCallbacks> {
  private final ComponentModule module;

  private final Provider<MusicManager> musicManagerProvider;

  private NavigationCallbacksProvider(ComponentModule module, Provider<MusicManager> musicManagerProvider) {
    this.module = module;
    this.musicManagerProvider = musicManagerProvider;
  }

  @Override
  public NavigationCallbacks get() {
    // The MusicManager is fetched on every get, and the module builds a new NavigationCallbacks
    // each time.
    return provideNavigationCallbacks(module, musicManagerProvider.get());
  }

  public static NavigationCallbacksProvider create(ComponentModule module, Provider<MusicManager> musicManagerProvider) {
    return new NavigationCallbacksProvider(module, musicManagerProvider);
  }

  public static NavigationCallbacks provideNavigationCallbacks(ComponentModule instance, MusicManager musicManager) {
    // checkNotNull throws if the module returns null.
    return Preconditions.checkNotNull(instance.createNavigationCallbacks(musicManager));
  }
}
