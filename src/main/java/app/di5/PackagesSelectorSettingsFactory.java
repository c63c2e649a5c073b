/*
 * Supplies the CollectionSettingsStore by passing an Android Context from the provider to
 * AppModule2.providePackagesSelectorSettings. create stores the module and the context provider.
 * get resolves the Context on each call and delegates to the static
 * providePackagesSelectorSettings.
 */
package app.di5;

import android.content.Context;

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackagesSelectorSettingsFactory implements Factory<CollectionSettingsStore> {
    private final AppModule2 module;
    private final Provider<Context> contextProvider;

    private PackagesSelectorSettingsFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static PackagesSelectorSettingsFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new PackagesSelectorSettingsFactory(module, contextProvider);
    }

    public static CollectionSettingsStore providePackagesSelectorSettings(AppModule2 module, Context context) {
        // A null store from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.providePackagesSelectorSettings(context));
    }

    @Override
    public CollectionSettingsStore get() {
        return providePackagesSelectorSettings(this.module, this.contextProvider.get());
    }
}
