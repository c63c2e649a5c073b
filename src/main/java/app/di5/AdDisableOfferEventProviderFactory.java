/*
 * Supplies an AdDisableOfferEventProvider by calling AppModule.provideAddisableOffer, which takes
 * no inputs. Both get and the static method go through that call, and checkNotNullFromProvides
 * turns a null result into a NullPointerException.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDisableOfferEventProviderFactory implements Factory<AdDisableOfferEventProvider> {
    private final AppModule module;

    private AdDisableOfferEventProviderFactory(AppModule module) {
        this.module = module;
    }

    public static AdDisableOfferEventProviderFactory create(AppModule module) {
        return new AdDisableOfferEventProviderFactory(module);
    }

    public static AdDisableOfferEventProvider provideAdDisableOfferEventProvider(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAddisableOffer());
    }

    @Override
    public AdDisableOfferEventProvider get() {
        // Holds no cached value, so each get calls the module again.
        return provideAdDisableOfferEventProvider(this.module);
    }
}
