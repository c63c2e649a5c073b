/*
 * Supplies a DialogNavigator from BillingModule.provideFragmentTransationParamsProvider. That
 * method takes no arguments, so the factory needs only the module and asks for no providers.
 */
package app.di;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import dagger.internal.Factory;

public final class FragmentTransationParamsProviderFactory implements Factory<DialogNavigator> {
    private final BillingModule module;

    private FragmentTransationParamsProviderFactory(BillingModule module) {
        this.module = module;
    }

    @Override
    public DialogNavigator get() {
        // Each call goes back to the module; this factory keeps no DialogNavigator between calls.
        return provideFragmentTransationParamsProvider(module);
    }

    public static FragmentTransationParamsProviderFactory create(BillingModule module) {
        return new FragmentTransationParamsProviderFactory(module);
    }

    public static DialogNavigator provideFragmentTransationParamsProvider(BillingModule instance) {
        // Throws NullPointerException when the module returns null.
        return checkNotNullFromProvides(instance.provideFragmentTransationParamsProvider());
    }


}
