/*
 * A Dagger factory that builds a DeviceIdSource by calling SdkModule.createDeviceIdSource with a
 * Context and AppSettings taken from two providers.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModuleDeviceIdSourceFactory implements Factory<DeviceIdSource> {
  private final SdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppSettings> paramsProvider;

  private ModuleDeviceIdSourceFactory(SdkModule module, Provider<Context> contextProvider, Provider<AppSettings> paramsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.paramsProvider = paramsProvider;
  }

  /**
   * Each get asks both providers again, so this class caches nothing; any reuse depends on the
   * providers themselves.
   */
  @Override
  public DeviceIdSource get() {
    return provide(module, contextProvider.get(), paramsProvider.get());
  }

  public static ModuleDeviceIdSourceFactory create(SdkModule module, Provider<Context> contextProvider, Provider<AppSettings> paramsProvider) {
    return new ModuleDeviceIdSourceFactory(module, contextProvider, paramsProvider);
  }

  public static DeviceIdSource provide(SdkModule instance, Context context, AppSettings params) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createDeviceIdSource(context, params));
  }
}
