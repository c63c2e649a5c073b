/*
 * Builds the AddRewardAction by passing a CoinsManager and a BoostsManager to
 * AppModule.provideRewardPresenter. create stores the module and both providers. get resolves the
 * coins provider first, then the boosts provider, and delegates to the static
 * provideAddCardReward.
 */
package app.di5;

import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddRewardAction;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AddCardRewardFactory implements Factory<AddRewardAction> {
    private final AppModule module;
    private final Provider<CoinsManager> coinsProvider;
    private final Provider<BoostsManager> boostsProvider;

    private AddCardRewardFactory(AppModule module, Provider<CoinsManager> coinsProvider, Provider<BoostsManager> boostsProvider) {
        this.module = module;
        this.coinsProvider = coinsProvider;
        this.boostsProvider = boostsProvider;
    }

    public static AddCardRewardFactory create(AppModule module, Provider<CoinsManager> coinsProvider, Provider<BoostsManager> boostsProvider) {
        return new AddCardRewardFactory(module, coinsProvider, boostsProvider);
    }

    public static AddRewardAction provideAddCardReward(AppModule module, CoinsManager coinsManager, BoostsManager boostsManager) {
        // A null from provideRewardPresenter is rejected here with a NullPointerException rather
        // than being injected.
        return Preconditions.checkNotNullFromProvides(module.provideRewardPresenter(coinsManager, boostsManager));
    }

    @Override
    public AddRewardAction get() {
        // Each call asks both providers anew; whether instances are shared across calls depends on
        // their scope.
        return provideAddCardReward(this.module, this.coinsProvider.get(), this.boostsProvider.get());
    }
}
