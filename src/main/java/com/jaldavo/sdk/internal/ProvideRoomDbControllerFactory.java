/*
 * Dagger factory whose get returns SdkModule.provideRoomDbController() on each call, with no
 * caching.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideRoomDbControllerFactory implements Factory<RoomDbController> {
    private final SdkModule module;

    private ProvideRoomDbControllerFactory(SdkModule module) {
        this.module = module;
    }

    @Override
    public RoomDbController get() {
        return provideInstance(this.module);
    }

    public static ProvideRoomDbControllerFactory create(SdkModule module) {
        return new ProvideRoomDbControllerFactory(module);
    }

    /**
     * Static form that get delegates to; a null from the module throws NullPointerException.
     */
    public static RoomDbController provideInstance(SdkModule module) {
        return Preconditions.checkNotNull(module.provideRoomDbController());
    }
}
