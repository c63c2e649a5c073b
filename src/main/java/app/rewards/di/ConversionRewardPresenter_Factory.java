/*
 * Supplies ConversionNewRewardPresenter instances for Dagger by delegating to
 * ConversionRewardModule. The factory holds the module and a GameSounds provider. Each get pulls a
 * GameSounds from the provider and passes it to the module's provide method, and the result must
 * not be null.
 */
package app.rewards.di;

import audio.GameSounds;

import conversion.reward.ConversionNewRewardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConversionRewardPresenter_Factory implements Factory<ConversionNewRewardPresenter> {

    private final ConversionRewardModule module;
    private final Provider<GameSounds> gameSoundsProvider;

    /**
     * The constructor is private, so instances are made only through create.
     */
    private ConversionRewardPresenter_Factory(ConversionRewardModule module, Provider<GameSounds> gameSounds) {
        this.module = module;
        gameSoundsProvider = gameSounds;
    }

    public static ConversionRewardPresenter_Factory create(ConversionRewardModule module,
                                                           Provider<GameSounds> gameSounds) {
        return new ConversionRewardPresenter_Factory(module, gameSounds);
    }

    /**
     * Dagger's checkNotNullFromProvides throws if the module method returns null, so a null
     * presenter fails here rather than later at the caller.
     */
    public static ConversionNewRewardPresenter provideConversionNewRewardViewPresenter(ConversionRewardModule module, GameSounds gameSounds) {
        return Preconditions.checkNotNullFromProvides(module.provideConversionNewRewardPresenter(gameSounds));
    }

    @Override
    public ConversionNewRewardPresenter get() {
        // The GameSounds provider is queried again on every call, and the module method runs once
        // per call.
        return provideConversionNewRewardViewPresenter(module, gameSoundsProvider.get());
    }
}
