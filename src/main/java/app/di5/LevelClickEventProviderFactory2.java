/*
 * Supplies a FlagSource for Dagger straight from module.provideLevelClickEventProvider, which
 * takes no dependencies, so the factory holds only the AppModule2 instance.
 */
package app.di5;

import app.events.FlagSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LevelClickEventProviderFactory2 implements Factory<FlagSource> {
	private final AppModule2 module;

	private LevelClickEventProviderFactory2(AppModule2 module) {
		this.module = module;
	}

	public static LevelClickEventProviderFactory2 create(AppModule2 module) {
		return new LevelClickEventProviderFactory2(module);
	}

	public static FlagSource provideLevelClickEventProvider(AppModule2 module) {
		return Preconditions.checkNotNullFromProvides(module.provideLevelClickEventProvider());
	}

	@Override
	public FlagSource get() {
		// Each get() makes a new module call, and the static method checks its result for null.
		return provideLevelClickEventProvider(module);
	}
}
