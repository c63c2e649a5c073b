/*
 * Adapts the module's cross-game repository method to the Factory interface. create() pairs a
 * module with a Provider of ApiServers, and each get() pulls an ApiServers value from that
 * provider and passes it to the module. The static provide method does the same work for callers
 * that already hold an ApiServers.
 */
package app.di.lanvitec;

import com.evrito.api.ApiServers;

import lanvitec.LanviTecRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the repository that LanviTecProviderFactory in this package consumes.
 */
public final class CrossGameRepositoryFactory implements Factory<LanviTecRepository> {
    private final LanviTecModule module;

    private final Provider<ApiServers> apiClient;

    private CrossGameRepositoryFactory(LanviTecModule module, Provider<ApiServers> apiClient) {
        this.module = module;
        this.apiClient = apiClient;
    }

    public static CrossGameRepositoryFactory create(LanviTecModule module,
            Provider<ApiServers> apiClient) {
        return new CrossGameRepositoryFactory(module, apiClient);
    }

    public static LanviTecRepository provideCrossGameRepository$app_marketNormalRelease(
            LanviTecModule module, ApiServers apiClient) {
        // A null return from the module is rejected by checkNotNullFromProvides with a
        // NullPointerException instead of being passed on.
        return Preconditions.checkNotNullFromProvides(module.provideCrossGameRepository$app_marketNormalRelease(apiClient));
    }

    @Override
    public LanviTecRepository get() {
        return provideCrossGameRepository$app_marketNormalRelease(module, apiClient.get());
    }
}
