/*
 * Dagger factory for SkinChanger2. create stores a ServiceModule6 and four providers. Each get()
 * call reads one value from every provider, in the order Context, SkinDownloader2, EventLogger2,
 * AnalyticsManager, and passes them with the module to the static provide, which calls
 * provideSkinDownloader. No result is kept between calls.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModuleProviderFactory2 implements Factory<SkinChanger2> {
    private final ServiceModule6 module;

    private final Provider<Context> contextProvider;
    /**
     * Named settingsProvider, but it yields the SkinDownloader2 passed as provide's second
     * argument.
     */
    private final Provider<SkinDownloader2> settingsProvider;
    private final Provider<EventLogger2> repositoryProvider;
    private final Provider<AnalyticsManager> sessionProvider;

    /**
     * Private, so instances come only from create, which checks none of its arguments.
     */
    private ModuleProviderFactory2(ServiceModule6 module, Provider<Context> contextProvider, Provider<SkinDownloader2> settingsProvider, Provider<EventLogger2> repositoryProvider, Provider<AnalyticsManager> sessionProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ModuleProviderFactory2 create(ServiceModule6 module, Provider<Context> contextProvider, Provider<SkinDownloader2> settingsProvider, Provider<EventLogger2> repositoryProvider, Provider<AnalyticsManager> sessionProvider) {
        return new ModuleProviderFactory2(module, contextProvider, settingsProvider, repositoryProvider, sessionProvider);
    }

    /**
     * Static form for callers that already hold the four dependencies. The module's result goes
     * through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SkinChanger2 provide(ServiceModule6 instance, Context context, SkinDownloader2 settingsRepository, EventLogger2 eventsRepository, AnalyticsManager sessionRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideSkinDownloader(context, settingsRepository, eventsRepository, sessionRepository));
    }

    @Override
    public SkinChanger2 get() {
        // Java evaluates the arguments left to right, so the four get() calls happen in field
        // order before provide runs.
        return provide(module, contextProvider.get(), settingsProvider.get(), repositoryProvider.get(), sessionProvider.get());
    }
}
