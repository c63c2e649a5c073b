/*
 * Dagger factory that yields Settings2 from SdkModule.getSettings() on every get(), with no
 * caching. Preconditions.checkNotNull throws NullPointerException when getSettings returns null.
 * create builds the factory, and the static provide serves callers that have no factory.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ValueProvider3 implements Factory<Settings2> {
  private final SdkModule source;

  private ValueProvider3(SdkModule sdkModule) {
    this.source = sdkModule;
  }

  @Override
  public Settings2 get() {
    return provide(source);
  }

  public static ValueProvider3 create(SdkModule sdkModule) {
    return new ValueProvider3(sdkModule);
  }

  public static Settings2 provide(SdkModule sdkModule) {
    return Preconditions.checkNotNull(sdkModule.getSettings());
  }
}
