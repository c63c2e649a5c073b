/*
 * Turns a Context into the per-package store by way of the module. Each get() asks the Context
 * provider for a value and hands it to the module's provide method. The static provide method does
 * the same work for callers that already hold a Context.
 */
package app.di.lanvitec;

import android.content.Context;

import com.rentania.utils.lanvitec.PlayableForPackageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the per-package store that LanviTecFactory takes as its last dependency.
 */
public final class LanviTecDataStoreFactory implements Factory<PlayableForPackageStore> {
    private final LanviTecModule module;

    private final Provider<Context> context;

    private LanviTecDataStoreFactory(LanviTecModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static LanviTecDataStoreFactory create(LanviTecModule module,
            Provider<Context> context) {
        return new LanviTecDataStoreFactory(module, context);
    }

    public static PlayableForPackageStore provideLanviTecDataStore$app_marketNormalRelease(
            LanviTecModule module, Context context) {
        // A null result from the module fails here with a NullPointerException, so get() never
        // yields null.
        return Preconditions.checkNotNullFromProvides(module.provideLanviTecDataStore$app_marketNormalRelease(context));
    }

    @Override
    public PlayableForPackageStore get() {
        return provideLanviTecDataStore$app_marketNormalRelease(module, context.get());
    }
}
