/*
 * Builds HowToSettings for Dagger by passing a Context from the injected provider to
 * FeatureModule.provideTutorialsSettings; instances come only from create because the constructor
 * is private.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class HowToSettingsFactory implements Factory<HowToSettings> {
    
    private final FeatureModule module;
    private final Provider<Context> contextProvider;
    
    private HowToSettingsFactory(final FeatureModule module, final Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        
    }
    
    public static HowToSettingsFactory create(final FeatureModule featureModule, final Provider<Context> provider) {
        return new HowToSettingsFactory(featureModule, provider);
    }
    
    /**
     * Dagger's Preconditions.checkNotNull throws when the module returns null, so callers never
     * receive null.
     */
    public static HowToSettings provideInstance(final FeatureModule featureModule, final Context context) {
        return Preconditions.checkNotNull(featureModule.provideTutorialsSettings(context));
    }
    
    @Override
    public HowToSettings get() {
        // Takes a fresh Context from the provider and calls the module on every get, with no
        // caching.
        return provideInstance(this.module, this.contextProvider.get());
    }
}
