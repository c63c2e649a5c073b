/*
 * Supplies TermsOfUseConfirmationRouter instances to Dagger. Each get fetches a LegalLinks value
 * from navigatorProvider and hands it to TermsOfUseConfirmationModule, and a null return from the
 * module throws through Preconditions.checkNotNullFromProvides.
 */
package app.factory.termsofuse;

import app.legal.LegalLinks;

import com.rentania.presentation.confirmation.TermsOfUseConfirmationRouter;

import dagger.internal.Factory;
import injection.melritec.TermsOfUseConfirmationModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TermsOfUseConfirmationRouterFactory implements Factory<TermsOfUseConfirmationRouter> {
    private final TermsOfUseConfirmationModule module;
    /**
     * Provides the LegalLinks value the router is built with, and is asked again on every get
     * call.
     */
    private final Provider<LegalLinks> navigatorProvider;

    private TermsOfUseConfirmationRouterFactory(TermsOfUseConfirmationModule module, Provider<LegalLinks> navigatorProvider) {
        this.module = module;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public TermsOfUseConfirmationRouter get() {
        return provideTermsOfUseConfirmationRouter(this.module, this.navigatorProvider.get());
    }

    /**
     * The only way to build this factory, since the constructor is private.
     */
    public static TermsOfUseConfirmationRouterFactory create(TermsOfUseConfirmationModule module, Provider<LegalLinks> navigatorProvider) {
        return new TermsOfUseConfirmationRouterFactory(module, navigatorProvider);
    }

    public static TermsOfUseConfirmationRouter provideTermsOfUseConfirmationRouter(TermsOfUseConfirmationModule module, LegalLinks navigator) {
        return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseConfirmationRouter(navigator));
    }
}
