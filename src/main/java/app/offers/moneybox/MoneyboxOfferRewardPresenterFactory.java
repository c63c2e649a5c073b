/*
 * Builds a MoneyboxOfferRewardPresenter from a MoneyboxOffer and a MoneyboxSoundsProvider that its
 * providers supply. create keeps the module together with both providers; each get pulls one value
 * from each and lets the module construct the presenter, with no instance kept between calls.
 */
package app.offers.moneybox;

import moneybox2.MoneyboxOffer;

import app.animation2.MoneyboxSoundsProvider;

import com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward.MoneyboxOfferRewardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MoneyboxOfferRewardPresenterFactory implements Factory<MoneyboxOfferRewardPresenter> {
    private final MoneyboxOfferRewardModule module;

    private final Provider<MoneyboxOffer> offerProvider;

    /**
     * Supplies the MoneyboxSoundsProvider, the same type that MoneyboxSoundsProviderFactory
     * produces from this module class.
     */
    private final Provider<MoneyboxSoundsProvider> routerProvider;

    private MoneyboxOfferRewardPresenterFactory(MoneyboxOfferRewardModule module, Provider<MoneyboxOffer> offerProvider, Provider<MoneyboxSoundsProvider> routerProvider) {
        this.module = module;
        this.offerProvider = offerProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public MoneyboxOfferRewardPresenter get() {
        return provideMoneyboxOfferRewardPresenter(module, offerProvider.get(), routerProvider.get());
    }

    public static MoneyboxOfferRewardPresenterFactory create(MoneyboxOfferRewardModule module, Provider<MoneyboxOffer> offerProvider, Provider<MoneyboxSoundsProvider> routerProvider) {
        return new MoneyboxOfferRewardPresenterFactory(module, offerProvider, routerProvider);
    }

    public static MoneyboxOfferRewardPresenter provideMoneyboxOfferRewardPresenter(MoneyboxOfferRewardModule instance, MoneyboxOffer offer, MoneyboxSoundsProvider router) {
        // A null from the module is turned into an exception here rather than being returned.
        return Preconditions.checkNotNullFromProvides(instance.provideMoneyboxOfferRewardPresenter(offer, router));
    }
}
