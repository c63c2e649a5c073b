/*
 * Dagger factory whose get delegates to provideEngine. provideEngine returns the module's auth()
 * result and fails with NullPointerException when that result is null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class EngineFactory implements Factory<Auth> {
  private final ConfigFactory module;

  private EngineFactory(ConfigFactory module) {
    this.module = module;
  }

  @Override
  public Auth get() {
    return provideEngine(module);
  }

  public static EngineFactory create(ConfigFactory module) {
    return new EngineFactory(module);
  }

  public static Auth provideEngine(ConfigFactory instance) {
    return Preconditions.checkNotNull(instance.auth());
  }
}
