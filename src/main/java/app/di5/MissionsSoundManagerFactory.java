/*
 * Supplies a GoalsSoundPlayer for Dagger from a MusicManager2, using an AppModule instance rather
 * than AppModule2. get() resolves the MusicManager2 provider and passes the value through the
 * static method.
 */
package app.di5;

import audio.MusicManager2;
import goals.sound.GoalsSoundPlayer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsSoundManagerFactory implements Factory<GoalsSoundPlayer>{
	private final AppModule module;
	private final Provider<MusicManager2> soundProvider;

	private MissionsSoundManagerFactory(AppModule module, Provider<MusicManager2> soundProvider) {
		this.module = module;
		this.soundProvider = soundProvider;
	}

	public static MissionsSoundManagerFactory create(AppModule module, Provider<MusicManager2> soundProvider) {
		return new MissionsSoundManagerFactory(module, soundProvider);
	}

	public static GoalsSoundPlayer provideMissionsSoundManager(AppModule module, MusicManager2 soundController) {
		// The GoalsSoundPlayer comes from module.provideStoreHelper, and Dagger's null check turns
		// a null return into an exception.
		return Preconditions.checkNotNullFromProvides(module.provideStoreHelper(soundController));
	}

	@Override
	public GoalsSoundPlayer get() {
		return provideMissionsSoundManager(module, soundProvider.get());
	}
}
