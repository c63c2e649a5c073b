/*
 * Supplies a RateItManager for Dagger from a GameConfigsManager, a StartConditionsChecker and
 * GameSettings, which module.provideRateItManager combines. get() resolves the three providers and
 * delegates to the static provide method, which turns a null module result into an exception.
 */
package app.di5;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RateItManagerFactory implements Factory<RateItManager> {
	private final AppModule module;
	/**
	 * Supplies the GameConfigsManager that is passed as the config argument.
	 */
	private final Provider<GameConfigsManager> configProvider;
	private final Provider<StartConditionsChecker> startProvider;
	private final Provider<GameSettings> constantsProvider;

	private RateItManagerFactory(AppModule module, Provider<GameConfigsManager> configProvider, Provider<StartConditionsChecker> startProvider, Provider<GameSettings> constantsProvider) {
		this.module = module;
		this.configProvider = configProvider;
		this.startProvider = startProvider;
		this.constantsProvider = constantsProvider;
	}

	public static RateItManagerFactory create(AppModule module, Provider<GameConfigsManager> configProvider,
											  Provider<StartConditionsChecker> startProvider,
											  Provider<GameSettings> constantsProvider) {
		return new RateItManagerFactory(module, configProvider, startProvider, constantsProvider);
	}

	public static RateItManager provideRateItManager(AppModule module, GameConfigsManager config, StartConditionsChecker start, GameSettings constants) {
		// Static, so a caller with resolved config, start and constants values can skip the
		// factory. The values reach the module in that order.
		return Preconditions.checkNotNullFromProvides(module.provideRateItManager(config, start, constants));
	}

	@Override
	public RateItManager get() {
		// Makes fresh provider lookups and a fresh module call on every get().
		return provideRateItManager(module, configProvider.get(), startProvider.get(), constantsProvider.get());
	}
}
