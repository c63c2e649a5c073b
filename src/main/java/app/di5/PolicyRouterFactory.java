/*
 * Supplies the LegalLinks object by passing the AppNavigator to AppModule2.providePolicyRouter.
 * get resolves the navigator on each call and delegates to the static providePolicyRouter, which
 * callers can also use with a navigator they already hold.
 */
package app.di5;

import app.legal.LegalLinks;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PolicyRouterFactory implements Factory<LegalLinks> {
    private final AppModule2 module;
    private final Provider<AppNavigator> navigatorProvider;

    private PolicyRouterFactory(AppModule2 module, Provider<AppNavigator> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    public static PolicyRouterFactory create(AppModule2 module, Provider<AppNavigator> navigatorProvider) {
        return new PolicyRouterFactory(module, navigatorProvider);
    }

    public static LegalLinks providePolicyRouter(AppModule2 module, AppNavigator navigator) {
        // A null from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.providePolicyRouter(navigator));
    }

    @Override
    public LegalLinks get() {
        return providePolicyRouter(this.module, this.navigatorProvider.get());
    }
}
