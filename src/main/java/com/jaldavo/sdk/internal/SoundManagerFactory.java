/*
 * Dagger factory whose only dependency is SdkModule. get and the static provide call
 * provideSoundManager each time and throw a NullPointerException if it returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoundManagerFactory implements Factory<SoundManager> {
    private final SdkModule sdkModule;

    private SoundManagerFactory(final SdkModule sdkModule) {
        this.sdkModule = sdkModule;
    }

    public static SoundManagerFactory create(final SdkModule sdkModule) {
        return new SoundManagerFactory(sdkModule);
    }

    public static SoundManager provide(final SdkModule sdkModule) {
        return Preconditions.checkNotNullFromProvides(sdkModule.provideSoundManager());
    }

    @Override
    public SoundManager get() {
        return provide(this.sdkModule);
    }
}
