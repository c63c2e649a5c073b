/*
 * Builds a BasePackagesInteractor for Dagger by pulling one value from each of five providers and
 * handing them, with the AppModule2 instance, to module.provideBasePackagesInteractor. The private
 * constructor leaves create as the only way to obtain the factory. get() resolves the providers
 * and delegates to the static provide method, which rejects a null result. Nothing is cached here,
 * so each get() call reaches the module again.
 */
package app.di5;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BasePackagesInteractorFactory implements Factory<BasePackagesInteractor>{
	/**
	 * Module instance whose provideBasePackagesInteractor method does the actual construction; it
	 * is held for the factory's lifetime.
	 */
	private final AppModule2 module;
	private final Provider<GameSettings> constantsProvider;
	private final Provider<SocialPuzzleStore> databaseProvider;
	private final Provider<PicturePackageModelsLoader> presenterProvider;
	private final Provider<ShopRepository> marketApiProvider;
	private final Provider<StartFlowAbTest> behaviourProvider;

	private BasePackagesInteractorFactory(AppModule2 module, Provider<GameSettings> constantsProvider,
										  Provider<SocialPuzzleStore> databaseProvider,
										  Provider<PicturePackageModelsLoader> presenterProvider,
										  Provider<ShopRepository> marketApiProvider,
										  Provider<StartFlowAbTest> behaviourProvider) {
		this.module = module;
		this.constantsProvider = constantsProvider;
		this.databaseProvider = databaseProvider;
		this.presenterProvider = presenterProvider;
		this.marketApiProvider = marketApiProvider;
		this.behaviourProvider = behaviourProvider;
	}

	public static BasePackagesInteractorFactory create(AppModule2 module, Provider<GameSettings> constantsProvider, Provider<SocialPuzzleStore> databaseProvider,
													   Provider<PicturePackageModelsLoader> presenterProvider, Provider<ShopRepository> marketApiProvider,
													   Provider<StartFlowAbTest> behaviourProvider) {
		return new BasePackagesInteractorFactory(module, constantsProvider, databaseProvider, presenterProvider, marketApiProvider, behaviourProvider);
	}

	/**
	 * Static, so a caller holding already resolved values can build the interactor without a
	 * factory instance. The argument order here is the order the module method receives them in,
	 * and usecase is the PicturePackageModelsLoader.
	 */
	public static BasePackagesInteractor provideBasePackagesInteractor(AppModule2 module, GameSettings constants, SocialPuzzleStore database, PicturePackageModelsLoader usecase, ShopRepository marketApi, StartFlowAbTest startFlowAbTest) {
		return Preconditions.checkNotNullFromProvides(module.provideBasePackagesInteractor(constants, database, usecase, marketApi, startFlowAbTest));
	}

	@Override
	public BasePackagesInteractor get() {
		// Providers are read in field order (constants, database, presenter, marketApi,
		// behaviour), each once per call.
		return provideBasePackagesInteractor(module, constantsProvider.get(), databaseProvider.get(), presenterProvider.get(), marketApiProvider.get(), behaviourProvider.get());
	}
}
