/*
 * Dagger factory for EventQueue2: each get() pulls a Context from the injected provider and hands
 * it to SdkModule.provideEventQueue, and checkNotNullFromProvides turns a null result into an
 * exception. The static provide lets a caller skip the factory instance and pass a Context it
 * already has.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextProviderFactory4 implements Factory<EventQueue2> {
    private final Provider<Context> contextProvider;
    private final SdkModule module;

    private ContextProviderFactory4(SdkModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    public static ContextProviderFactory4 create(SdkModule module, Provider<Context> provider) {
        return new ContextProviderFactory4(module, provider);
    }

    public static EventQueue2 provide(SdkModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.provideEventQueue(context));
    }

    @Override 
    public EventQueue2 get() {
        return provide(this.module, this.contextProvider.get());
    }
}
