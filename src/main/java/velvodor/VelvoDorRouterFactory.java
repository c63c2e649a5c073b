/*
 * Dagger factory for PackAsGiftRouter: it keeps a VelvoDorModule and an AppNavigator provider.
 * Each get() fetches a navigator and passes it to the module's provideVelvoDorRouter via the
 * static helper.
 */
package velvodor;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import router.PackAsGiftRouter;

public final class VelvoDorRouterFactory implements Factory<PackAsGiftRouter> {
    private final VelvoDorModule module;

    private final Provider<AppNavigator> navigationProvider;

    private VelvoDorRouterFactory(VelvoDorModule paramVelvoDorModule, Provider<AppNavigator> paramProvider) {
        this.module = paramVelvoDorModule;
        this.navigationProvider = paramProvider;
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    public static VelvoDorRouterFactory create(VelvoDorModule paramVelvoDorModule, Provider<AppNavigator> paramProvider) {
        return new VelvoDorRouterFactory(paramVelvoDorModule, paramProvider);
    }

    public static PackAsGiftRouter provideVelvoDorRouter(VelvoDorModule paramVelvoDorModule, AppNavigator paramAppNavigator) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so
        // get never yields null.
        return Preconditions.<PackAsGiftRouter>checkNotNullFromProvides(paramVelvoDorModule.provideVelvoDorRouter(paramAppNavigator));
    }

    @Override
    public PackAsGiftRouter get() {
        return provideVelvoDorRouter(this.module, this.navigationProvider.get());
    }
}
