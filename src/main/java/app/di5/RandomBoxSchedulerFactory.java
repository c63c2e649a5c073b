/*
 * Supplies a RandomboxController for Dagger from five inputs: a RewardCalculator, a
 * BehaviourConfig, AdSettings, a StartConditionsChecker and GameSettings, all handed to
 * module.provideSelectorInteractor. create wraps the providers. Each get() call resolves all five
 * and passes them through the static provide method, which throws if the module returns null.
 */
package app.di5;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.ad.settings.AdSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RandomBoxSchedulerFactory implements Factory<RandomboxController>{
	private final AppModule module;
	/**
	 * Yields the RewardCalculator that becomes the user argument.
	 */
	private final Provider<RewardCalculator> userProvider;
	private final Provider<BehaviourConfig> behaviourProvider;
	private final Provider<AdSettings> adProvider;
	private final Provider<StartConditionsChecker> startProvider;
	/**
	 * Yields the GameSettings passed last, as constants.
	 */
	private final Provider<GameSettings> constantsProvider;

	private RandomBoxSchedulerFactory(AppModule module, Provider<RewardCalculator> userProvider, Provider<BehaviourConfig> behaviourProvider, Provider<AdSettings> adProvider, Provider<StartConditionsChecker> startProvider, Provider<GameSettings> constantsProvider) {
		this.module = module;
		this.userProvider = userProvider;
		this.behaviourProvider = behaviourProvider;
		this.adProvider = adProvider;
		this.startProvider = startProvider;
		this.constantsProvider = constantsProvider;
	}

	public static RandomBoxSchedulerFactory create(AppModule module, Provider<RewardCalculator> userProvider, Provider<BehaviourConfig> behaviourProvider, Provider<AdSettings> adProvider,
												   Provider<StartConditionsChecker> startProvider, Provider<GameSettings> constantsProvider) {
		return new RandomBoxSchedulerFactory(module, userProvider, behaviourProvider, adProvider, startProvider, constantsProvider);
	}

	public static RandomboxController provideRandomBoxScheduler(AppModule module, RewardCalculator user, BehaviourConfig behaviourConfig, AdSettings adSettings, StartConditionsChecker startConditionsChecker, GameSettings constants) {
		// The module receives the arguments in the order user, behaviourConfig, adSettings,
		// startConditionsChecker, constants. A caller with resolved values can use this static
		// method without a factory instance.
		return Preconditions.checkNotNullFromProvides(module.provideSelectorInteractor(user, behaviourConfig, adSettings, startConditionsChecker, constants));
	}

	@Override
	public RandomboxController get() {
		// Providers are read in the order user, behaviour, ad, start, constants, each once per
		// call, and no result is cached here.
		return provideRandomBoxScheduler(module, userProvider.get(), behaviourProvider.get(), adProvider.get(), startProvider.get(), constantsProvider.get());
	}
}
