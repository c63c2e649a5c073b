/*
 * Dagger factory for a FileDownloader that needs no providers, only the ServiceModule2 given to
 * create, which it keeps for its whole lifetime.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsProviderFactory implements Factory<FileDownloader> {
    private final ServiceModule2 module;

    private SettingsProviderFactory(ServiceModule2 module) {
        this.module = module;
    }

    public static SettingsProviderFactory create(ServiceModule2 module) {
        return new SettingsProviderFactory(module);
    }

    /**
     * Takes no dependencies. Each call asks module.provideImageDownloader again and passes the
     * result through Preconditions.checkNotNullFromProvides.
     */
    public static FileDownloader provide(ServiceModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.provideImageDownloader());
    }

    @Override 
    public FileDownloader get() {
        // Adds nothing over provide(this.module); a null from provideImageDownloader throws
        // NullPointerException through either path.
        return provide(this.module);
    }
}
