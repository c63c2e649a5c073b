/*
 * Supplies an AdBlockManager by taking an ApiServers, a GameSettings, a DeviceInfo and a
 * DeviceIdentityStore from their providers and passing them to AppModule.provideAdblockManager.
 * create stores the module and the four providers. Each get resolves the providers and delegates
 * to the static provideAdBlockManager, which callers that already hold the four values can also
 * call directly. No instance is kept between calls, so whether repeated get calls share one
 * manager depends on AppModule and on the providers passed in.
 */
package app.di5;

import com.rentania.mpuzzle.android.adblock.AdBlockManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import app.device.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdBlockManagerFactory implements Factory<AdBlockManager> {
    private final AppModule module;
    private final Provider<ApiServers> apiServersProvider;
    private final Provider<GameSettings> constantsProvider;
    private final Provider<DeviceInfo> serviceProvider;
    private final Provider<DeviceIdentityStore> xcfServerProvider;

    private AdBlockManagerFactory(AppModule module, Provider<ApiServers> apiServersProvider, Provider<GameSettings> constantsProvider, Provider<DeviceInfo> serviceProvider, Provider<DeviceIdentityStore> xcfServerProvider) {
        this.module = module;
        this.apiServersProvider = apiServersProvider;
        this.constantsProvider = constantsProvider;
        this.serviceProvider = serviceProvider;
        this.xcfServerProvider = xcfServerProvider;
    }

    public static AdBlockManagerFactory create(AppModule module, Provider<ApiServers> apiServersProvider, Provider<GameSettings> constantsProvider, Provider<DeviceInfo> serviceProvider, Provider<DeviceIdentityStore> xcfServerProvider) {
        return new AdBlockManagerFactory(module, apiServersProvider, constantsProvider, serviceProvider, xcfServerProvider);
    }

    public static AdBlockManager provideAdBlockManager(AppModule module, ApiServers apiServers, GameSettings gameSettings, DeviceInfo service, DeviceIdentityStore xcfServer) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null manager never reaches callers.
        return Preconditions.checkNotNullFromProvides(module.provideAdblockManager(apiServers, gameSettings, service, xcfServer));
    }

    @Override
    public AdBlockManager get() {
        // Java evaluates the arguments left to right, so the four providers are asked in field
        // order before the module runs; if any of them throws, the module is never called.
        return provideAdBlockManager(this.module, this.apiServersProvider.get(), this.constantsProvider.get(), this.serviceProvider.get(), this.xcfServerProvider.get());
    }
}
