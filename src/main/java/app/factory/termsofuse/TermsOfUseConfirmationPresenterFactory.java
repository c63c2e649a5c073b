/*
 * Supplies TermsOfUseConfirmationPresenter instances to Dagger through
 * TermsOfUseConfirmationModule. Each get call fetches a router and a ConfirmationGate from the two
 * providers and passes them to the module. A null result from the module throws through
 * Preconditions.checkNotNullFromProvides.
 */
package app.factory.termsofuse;

import com.rentania.domain.ConfirmationGate;
import com.rentania.presentation.confirmation.TermsOfUseConfirmationPresenter;
import com.rentania.presentation.confirmation.TermsOfUseConfirmationRouter;

import dagger.internal.Factory;
import injection.melritec.TermsOfUseConfirmationModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TermsOfUseConfirmationPresenterFactory implements Factory<TermsOfUseConfirmationPresenter> {
    private final TermsOfUseConfirmationModule module;
    private final Provider<TermsOfUseConfirmationRouter> routerProvider;
    /**
     * The provider for the ConfirmationGate, which is passed to the module as the second argument,
     * after the router.
     */
    private final Provider<ConfirmationGate> interactorProvider;

    private TermsOfUseConfirmationPresenterFactory(TermsOfUseConfirmationModule module, Provider<TermsOfUseConfirmationRouter> provider, Provider<ConfirmationGate> provider2) {
        this.module = module;
        this.routerProvider = provider;
        this.interactorProvider = provider2;
    }

    @Override
    public TermsOfUseConfirmationPresenter get() {
        return provideTermsOfUseConfirmationPresenter(this.module, this.routerProvider.get(), this.interactorProvider.get());
    }

    /**
     * The only way to build this factory. provider is the router source and provider2 is the
     * ConfirmationGate source.
     */
    public static TermsOfUseConfirmationPresenterFactory create(TermsOfUseConfirmationModule module, Provider<TermsOfUseConfirmationRouter> provider, Provider<ConfirmationGate> provider2) {
        return new TermsOfUseConfirmationPresenterFactory(module, provider, provider2);
    }

    /**
     * Static, so a caller that already holds a router and a gate can build the presenter directly.
     */
    public static TermsOfUseConfirmationPresenter provideTermsOfUseConfirmationPresenter(TermsOfUseConfirmationModule module, TermsOfUseConfirmationRouter router, ConfirmationGate interactor) {
        return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseConfirmationPresenter(router, interactor));
    }
}
