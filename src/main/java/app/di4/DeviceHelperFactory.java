/*
 * A Dagger factory that turns the bound Context into a DeviceInfo through
 * AppModule.createDeviceInfo. get() resolves the Context provider on each call and hands the
 * Context to the static provideDeviceHelper.
 */
package app.di4;

import android.content.Context;
import app.device.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceHelperFactory implements Factory<DeviceInfo> {
  private final AppModule module;
  /**
   * The Context is looked up only when get() runs, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private DeviceHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DeviceHelperFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DeviceHelperFactory(module, contextProvider);
  }

  /**
   * Returns what module.createDeviceInfo(context) gives, typed as DeviceInfo. A null return throws
   * NullPointerException instead of being injected.
   */
  public static DeviceInfo provideDeviceHelper(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.createDeviceInfo(context));
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceHelper(this.module, this.contextProvider.get());
  }
}
