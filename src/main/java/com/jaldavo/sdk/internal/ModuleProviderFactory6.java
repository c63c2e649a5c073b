/*
 * Dagger factory that supplies a CoroutineScope by calling ServiceModule2.provideCoroutineScope
 * through the static provide on each get(). It throws instead of returning null when the module
 * yields none.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;

public final class ModuleProviderFactory6 implements Factory<CoroutineScope>
{
    private final ServiceModule2 module;

    private ModuleProviderFactory6(ServiceModule2 module)
    {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        return provide(this.module);
    }

    public static ModuleProviderFactory6 create(ServiceModule2 module) {
        return new ModuleProviderFactory6(module);
    }

    public static CoroutineScope provide(ServiceModule2 module) {
        return Preconditions.checkNotNull(module.provideCoroutineScope());
    }
}
