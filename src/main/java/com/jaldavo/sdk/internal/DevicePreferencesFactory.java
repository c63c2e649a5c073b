/*
 * Dagger factory for DevicePreferences that keeps an SdkModule and a Context provider; each get
 * call fetches the Context and asks the module's provideDevicePreferences for the instance.
 * newInstance can be called directly without providers, and it throws a NullPointerException when
 * the module returns null.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DevicePreferencesFactory implements Factory<DevicePreferences> {
    private final SdkModule module;
    private final Provider<Context> context;

    private DevicePreferencesFactory(SdkModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static DevicePreferencesFactory create(SdkModule module, Provider<Context> context) {
        return new DevicePreferencesFactory(module, context);
    }

    public static DevicePreferences newInstance(SdkModule module, Context context) {
        return Preconditions.checkNotNull(module.provideDevicePreferences(context));
    }

    @Override
    public DevicePreferences get() {
        return newInstance(this.module, this.context.get());
    }
}
