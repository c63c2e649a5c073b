/*
 * Supplies the GameStarter by collecting an ActivityProvider, an AppNavigator, a VipAccountChecker
 * and a PuzzleContinueStore and passing them to AppModule2.provideStartGameRouter. create binds
 * the module and one provider per input. get resolves the four in parameter order and delegates to
 * the static provideStartGameRouter, which also serves callers that already hold the values.
 */
package app.di5;

import app.continuation.PuzzleContinueStore;
import app.rewards.ActivityProvider;
import com.rentania.mpuzzle.android.GameStarter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StartGameRouterFactory implements Factory<GameStarter> {
    private final AppModule2 module;
    private final Provider<ActivityProvider> appProvider;
    private final Provider<AppNavigator> navigatorProvider;
    /**
     * Yields the VipAccountChecker passed as the third module argument.
     */
    private final Provider<VipAccountChecker> billingProvider;
    /**
     * Yields the PuzzleContinueStore passed as continueStore.
     */
    private final Provider<PuzzleContinueStore> dataProvider;

    private StartGameRouterFactory(AppModule2 module, Provider<ActivityProvider> appProvider, Provider<AppNavigator> navigatorProvider, Provider<VipAccountChecker> billingProvider, Provider<PuzzleContinueStore> dataProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.navigatorProvider = navigatorProvider;
        this.billingProvider = billingProvider;
        this.dataProvider = dataProvider;
    }

    public static StartGameRouterFactory create(AppModule2 module, Provider<ActivityProvider> appProvider, Provider<AppNavigator> navigatorProvider, Provider<VipAccountChecker> billingProvider, Provider<PuzzleContinueStore> dataProvider) {
        return new StartGameRouterFactory(module, appProvider, navigatorProvider, billingProvider, dataProvider);
    }

    public static GameStarter provideStartGameRouter(AppModule2 module, ActivityProvider app, AppNavigator navigation, VipAccountChecker vipAccountChecker, PuzzleContinueStore continueStore) {
        // A null GameStarter from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideStartGameRouter(app, navigation, vipAccountChecker, continueStore));
    }

    @Override
    public GameStarter get() {
        // The four lookups run left to right before the module call, and they repeat on every get.
        return provideStartGameRouter(this.module, this.appProvider.get(), this.navigatorProvider.get(), this.billingProvider.get(), this.dataProvider.get());
    }
}
