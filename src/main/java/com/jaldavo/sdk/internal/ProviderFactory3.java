/*
 * Dagger factory that supplies a FileLogger by asking AppComponent for one, with a CoroutineScope
 * pulled from its provider on each get. Preconditions.checkNotNull turns a null result into a
 * NullPointerException. The private constructor makes create the only way to build the factory,
 * while provideInstance can be called directly with a scope already in hand.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Provider;

public final class ProviderFactory3 implements Factory<FileLogger> {
    private final AppComponent appComponent;
    private final Provider<CoroutineScope> scopeProvider;

    private ProviderFactory3(AppComponent appComponent, Provider<CoroutineScope> provider3) {
        this.appComponent = appComponent;
        this.scopeProvider = provider3;
    }

    public static ProviderFactory3 create(AppComponent appComponent, Provider<CoroutineScope> provider3) {
        return new ProviderFactory3(appComponent, provider3);
    }

    public static FileLogger provideInstance(AppComponent appComponent, CoroutineScope coroutineScope) {
        return Preconditions.checkNotNull(appComponent.provideFileLogger(coroutineScope));
    }

    @Override
    public FileLogger get() {
        return provideInstance(this.appComponent, this.scopeProvider.get());
    }
}
