/*
 * Dagger factory for GameSounds. create stores the AppModule and a MusicManager2 provider, and
 * get() resolves the provider and routes the value through a static method that null-checks the
 * module's result.
 */
package app.di5;

import audio.GameSounds;
import audio.MusicManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GameSounds from AppModule.provideGameSounds using the MusicManager2.
 * MissionsSoundManagerFactory draws on the same provider type.
 */
public final class RewardSoundProviderFactory implements Factory<GameSounds> {
	private final AppModule module;
	private final Provider<MusicManager2> soundProvider;

	private RewardSoundProviderFactory(AppModule module, Provider<MusicManager2> soundProvider) {
		this.module = module;
		this.soundProvider = soundProvider;
	}

	public static RewardSoundProviderFactory create(AppModule module, Provider<MusicManager2> soundProvider) {
		return new RewardSoundProviderFactory(module, soundProvider);
	}

	public static GameSounds provideRewardSoundProvider(AppModule module, MusicManager2 soundController) {
		// Throws instead of returning if module.provideGameSounds yields null, so this path cannot
		// hand out a null GameSounds.
		return Preconditions.checkNotNullFromProvides(module.provideGameSounds(soundController));
	}

	@Override
	public GameSounds get() {
		// Each get() resolves the MusicManager2 provider again and makes a new module call.
		return provideRewardSoundProvider(module, soundProvider.get());
	}
}
