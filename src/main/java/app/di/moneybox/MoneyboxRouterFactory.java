/*
 * Supplies a MoneyboxRouter by resolving an AppNavigator on each get() and passing it to
 * MoneyboxModule.provideMoneyboxRouter. The result is null-checked and is the router type
 * MoneyboxPresenterFactory consumes.
 */
package app.di.moneybox;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.animation2.MoneyboxRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoneyboxRouterFactory implements Factory<MoneyboxRouter> {
    private final MoneyboxModule module;
    /**
     * Resolved on every get(), so each router is built from whatever AppNavigator the provider
     * returns at that moment.
     */
    private final Provider<AppNavigator> navigator;

    private MoneyboxRouterFactory(MoneyboxModule module, Provider<AppNavigator> navigator) {
        this.module = module;
        this.navigator = navigator;
    }

    @Override
    public MoneyboxRouter get() {
        return provideMoneyboxRouter(module, navigator.get());
    }

    public static MoneyboxRouterFactory create(MoneyboxModule module, Provider<AppNavigator> navigator) {
        return new MoneyboxRouterFactory(module, navigator);
    }

    public static MoneyboxRouter provideMoneyboxRouter(MoneyboxModule instance, AppNavigator navigator) {
        return checkNotNullFromProvides(instance.provideMoneyboxRouter(navigator));
    }
}
