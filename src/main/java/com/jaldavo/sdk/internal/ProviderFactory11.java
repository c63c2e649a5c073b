package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies BraneDorLogger instances. Nothing is cached, so each get() asks the factory for
 * a new logger.
 */
public final class ProviderFactory11 implements Factory<BraneDorLogger> {
    private final BraneDorFactory factory;

    private ProviderFactory11(BraneDorFactory braneDorFactory) {
        this.factory = braneDorFactory;
    }

    public static ProviderFactory11 create(BraneDorFactory braneDorFactory) {
        return new ProviderFactory11(braneDorFactory);
    }

    public static BraneDorLogger provideInstance(BraneDorFactory braneDorFactory) {
        return Preconditions.checkNotNull(braneDorFactory.createBraneDorLogger());
    }

    @Override
    public BraneDorLogger get() {
        return provideInstance(this.factory);
    }
}
