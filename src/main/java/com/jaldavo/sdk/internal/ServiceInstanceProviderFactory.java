/*
 * Dagger factory that, on every get, asks SdkModule.provideStateHolder for a StateHolder2 without
 * caching it here, and Preconditions.checkNotNull throws if the module returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ServiceInstanceProviderFactory implements Factory<StateHolder2> {
    private final SdkModule component;

    private ServiceInstanceProviderFactory(SdkModule component) {
        this.component = component;
    }

    public static ServiceInstanceProviderFactory create(SdkModule sdkModule) {
        return new ServiceInstanceProviderFactory(sdkModule);
    }


    public static StateHolder2 provideInstance(SdkModule sdkModule) {
        return Preconditions.checkNotNull(sdkModule.provideStateHolder());
    }

    @Override
    public StateHolder2 get() {
        return provideInstance(this.component);
    }

}
