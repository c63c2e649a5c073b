/*
 * Maps an AppNavigator to a CollectEventRouter, the type BoostPresenterFactory consumes. get()
 * resolves the navigator provider and passes it to BoostModule.provideBoostRouter. The static
 * method applies the non-null check to whatever the module returns.
 */
package boost;

import app.syvoria.dialog.CollectEventRouter;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BoostRouterFactory implements Factory<CollectEventRouter> {
    private final BoostModule module;

    private final Provider<AppNavigator> navigationRouter;

    private BoostRouterFactory(BoostModule module, Provider<AppNavigator> navigationRouter) {
        this.module = module;
        this.navigationRouter = navigationRouter;
    }

    public static BoostRouterFactory create(BoostModule module,
            Provider<AppNavigator> navigationRouter) {
        return new BoostRouterFactory(module, navigationRouter);
    }

    public static CollectEventRouter provideBoostRouter(BoostModule module,
            AppNavigator navigationRouter) {
        return Preconditions.checkNotNullFromProvides(module.provideBoostRouter(navigationRouter));
    }

    @Override
    public CollectEventRouter get() {
        // Nothing is cached here, so every call asks the module again.
        return provideBoostRouter(module, navigationRouter.get());
    }
}
