/*
 * Produces a MoneyboxSoundsProvider by handing a MusicManager2 from its provider to the module's
 * providerMoneyboxSoundsProvider. Each get asks the provider again and keeps nothing.
 */
package app.offers.moneybox;

import audio.MusicManager2;

import app.animation2.MoneyboxSoundsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MoneyboxSoundsProviderFactory implements Factory<MoneyboxSoundsProvider> {
    private final MoneyboxOfferRewardModule module;

    private final Provider<MusicManager2> appProvider;

    private MoneyboxSoundsProviderFactory(MoneyboxOfferRewardModule module, Provider<MusicManager2> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public MoneyboxSoundsProvider get() {
        return providerMoneyboxSoundsProvider(module, appProvider.get());
    }

    public static MoneyboxSoundsProviderFactory create(MoneyboxOfferRewardModule module,
            Provider<MusicManager2> appProvider) {
        return new MoneyboxSoundsProviderFactory(module, appProvider);
    }

    public static MoneyboxSoundsProvider providerMoneyboxSoundsProvider(MoneyboxOfferRewardModule instance,
            MusicManager2 app) {
        // The static form takes a ready MusicManager2, so it can be called without a provider; a
        // null result from the module raises an exception.
        return Preconditions.checkNotNullFromProvides(instance.providerMoneyboxSoundsProvider(app));
    }
}
