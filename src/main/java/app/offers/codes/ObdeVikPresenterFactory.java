/*
 * Wires an ObdeVikPresenter from an offers manager, an ObdeVik value and a billing system. create
 * stores the module and three providers; get reads one value from each and passes them to
 * provideObdeVikPresenter, which delegates to the module.
 */
package app.offers.codes;

import obdevik.ObdeVikPresenter;

import app.weldedex.codes.ObdeVik;

import com.rentania.mpuzzle.android.billing.BillingSystem;

import com.evrito.feature.offerssystem.domain.OffersManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for ObdeVikPresenter. It keeps no instance, so every get() calls the module
 * again with fresh provider values.
 */
public final class ObdeVikPresenterFactory implements Factory<ObdeVikPresenter> {
    private final ObdeVikModule module;

    private final Provider<OffersManager> offersProvider;

    private final Provider<ObdeVik> offerTypesProvider;

    private final Provider<BillingSystem> userProvider;

    private ObdeVikPresenterFactory(ObdeVikModule module, Provider<OffersManager> offersProvider, Provider<ObdeVik> offerTypesProvider, Provider<BillingSystem> userProvider) {
        this.module = module;
        this.offersProvider = offersProvider;
        this.offerTypesProvider = offerTypesProvider;
        this.userProvider = userProvider;
    }

    @Override
    public ObdeVikPresenter get() {
        // Java evaluates the arguments left to right, so the providers are asked in the order
        // offers, offer type, billing.
        return provideObdeVikPresenter(module, offersProvider.get(), offerTypesProvider.get(), userProvider.get());
    }

    public static ObdeVikPresenterFactory create(ObdeVikModule module, Provider<OffersManager> offersProvider, Provider<ObdeVik> offerTypesProvider, Provider<BillingSystem> userProvider) {
        return new ObdeVikPresenterFactory(module, offersProvider, offerTypesProvider, userProvider);
    }

    public static ObdeVikPresenter provideObdeVikPresenter(ObdeVikModule instance, OffersManager offersManager, ObdeVik offerType, BillingSystem user) {
        // checkNotNullFromProvides throws if the module returns null, so get never hands out null.
        return Preconditions.checkNotNullFromProvides(instance.provideObdeVikPresenter(offersManager, offerType, user));
    }
}
