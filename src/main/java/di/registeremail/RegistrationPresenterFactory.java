/*
 * Dagger factory that builds a RegisterEmailPresenter. On every get call it pulls five
 * dependencies from their providers and passes them to the module's provideRegistrationPresenter.
 * Instances come only from the static create, since the constructor is private. A null result from
 * the module is turned into an exception by checkNotNullFromProvides.
 */
package di.registeremail;

import app.legal.LegalLinks;

import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.presentation.registeremail.RegisterEmailPresenter;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.AdvertisingIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RegistrationPresenterFactory implements Factory<RegisterEmailPresenter> {
    private final RegisterEmailModule module;
    /**
     * Match these fields by type rather than name: api holds the LegalLinks provider, apiClient
     * the ApiServers one and xcfServer the AdvertisingIdProvider one.
     */
    private final Provider<LegalLinks> api;
    private final Provider<RegisterEmailRepository> registerEmailRepository;
    private final Provider<ApiServers> apiClient;
    private final Provider<AdvertisingIdProvider> xcfServer;
    private final Provider<AppNavigator> navigator;

    /**
     * The parameter named presenter is stored as api, and the one named client as apiClient. The
     * six parameters keep the same order in create, this constructor and the static provide
     * method.
     */
    private RegistrationPresenterFactory(RegisterEmailModule module, Provider<LegalLinks> presenter,
                                         Provider<RegisterEmailRepository> repository, Provider<ApiServers> client,
                                         Provider<AdvertisingIdProvider> xcfServer, Provider<AppNavigator> navigator) {
        this.module = module;
        this.api = presenter;
        this.registerEmailRepository = repository;
        this.apiClient = client;
        this.xcfServer = xcfServer;
        this.navigator = navigator;
    }

    public static RegistrationPresenterFactory create(RegisterEmailModule module, Provider<LegalLinks> presenter,
                                                      Provider<RegisterEmailRepository> repository, Provider<ApiServers> client,
                                                      Provider<AdvertisingIdProvider> xcfServer, Provider<AppNavigator> navigator) {
        return new RegistrationPresenterFactory(module, presenter, repository, client, xcfServer, navigator);
    }

    public static RegisterEmailPresenter provideRegistrationPresenter(RegisterEmailModule module, LegalLinks api,
                                                                      RegisterEmailRepository repository, ApiServers client,
                                                                      AdvertisingIdProvider xcfServer, AppNavigator navigator) {
        return Preconditions.checkNotNullFromProvides(module.provideRegistrationPresenter(api, repository, client, xcfServer, navigator));
    }

    @Override
    public RegisterEmailPresenter get() {
        // Providers are resolved in the order the module method takes them: legal links,
        // repository, servers, advertising-id provider, navigator.
        return provideRegistrationPresenter(module, api.get(), registerEmailRepository.get(), apiClient.get(), xcfServer.get(), navigator.get());
    }
}
