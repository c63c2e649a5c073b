/*
 * Dagger factory that builds TopBarMenuActions: each get call pulls a ScreenNavigator2 from the
 * injected provider and hands it to the module's createTopBarMenuRoute. The static provideValue
 * does the same work when the navigator is already in hand.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ModuleProviderFactory5 implements Factory<TopBarMenuActions> {

    private final TopBarMenuModule module;

    private final Provider<ScreenNavigator2> provider;

    private ModuleProviderFactory5(TopBarMenuModule module, Provider<ScreenNavigator2> provider) {

        this.module = module;
        this.provider = provider;

    }

    public static ModuleProviderFactory5 create(TopBarMenuModule module, Provider<ScreenNavigator2> provider) {

        return new ModuleProviderFactory5(module, provider);

    }

    public static TopBarMenuActions provideValue(TopBarMenuModule module, ScreenNavigator2 route) {

        // checkNotNull rejects a null result from the module, so this factory does not hand out
        // null.
        return Preconditions.checkNotNull(module.createTopBarMenuRoute(route));

    }

    @Override
    public TopBarMenuActions get() {

        return provideValue(module, provider.get());

    }

}
