/*
 * Supplies the AppNavigator by collecting an ActivityProvider, a FragmentNavigator, a
 * DialogNavigator, an AdProvider and a MaintenanceManager and passing them to
 * AppModule2.provideNavigation. create captures the module with one provider per collaborator. get
 * resolves all five in parameter order and delegates to the static provideNavigation, which also
 * serves callers that already hold the values. The result is null-checked and not stored, so every
 * get reaches the module again.
 */
package app.di5;

import app.rewards.ActivityProvider;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.maintenance.MaintenanceManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NavigationFactory implements Factory<AppNavigator> {
    private final AppModule2 module;
    /**
     * Supplies the ActivityProvider passed as the app argument.
     */
    private final Provider<ActivityProvider> appProvider;
    private final Provider<FragmentNavigator> navigatorProvider;
    private final Provider<DialogNavigator> dialogNavigatorProvider;
    private final Provider<AdProvider> adProvider;
    private final Provider<MaintenanceManager> maintenanceProvider;

    private NavigationFactory(AppModule2 module, Provider<ActivityProvider> appProvider, Provider<FragmentNavigator> navigatorProvider, Provider<DialogNavigator> dialogNavigatorProvider, Provider<AdProvider> adProvider, Provider<MaintenanceManager> maintenanceProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.navigatorProvider = navigatorProvider;
        this.dialogNavigatorProvider = dialogNavigatorProvider;
        this.adProvider = adProvider;
        this.maintenanceProvider = maintenanceProvider;
    }

    public static NavigationFactory create(AppModule2 module, Provider<ActivityProvider> appProvider, Provider<FragmentNavigator> navigatorProvider, Provider<DialogNavigator> dialogNavigatorProvider, Provider<AdProvider> adProvider, Provider<MaintenanceManager> maintenanceProvider) {
        return new NavigationFactory(module, appProvider, navigatorProvider, dialogNavigatorProvider, adProvider, maintenanceProvider);
    }

    public static AppNavigator provideNavigation(AppModule2 module, ActivityProvider app, FragmentNavigator navigator, DialogNavigator dialogNavigator, AdProvider adProvider, MaintenanceManager maintenanceManager) {
        // checkNotNullFromProvides throws a NullPointerException when the module yields null, so a
        // missing navigator fails at injection time.
        return Preconditions.checkNotNullFromProvides(module.provideNavigation(app, navigator, dialogNavigator, adProvider, maintenanceManager));
    }

    @Override
    public AppNavigator get() {
        // The five provider lookups run left to right before the module call; if one throws,
        // provideNavigation is never reached.
        return provideNavigation(module, this.appProvider.get(), this.navigatorProvider.get(), this.dialogNavigatorProvider.get(), this.adProvider.get(), this.maintenanceProvider.get());
    }
}
