/*
 * Supplies a PicturePackageModelsLoader to Dagger by resolving a ShopRepository, a
 * SocialPuzzleStore and a StatsRepository from providers and passing them to
 * module.provideCreateSinglePuzzleModelsUseCase. get() does the provider lookups and delegates to
 * the static method, which throws if the module returns null.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CreateSinglePuzzleModelsUseCaseFactory implements Factory<PicturePackageModelsLoader>{
	private final AppModule2 module;
	private final Provider<ShopRepository> marketApiProvider;
	private final Provider<SocialPuzzleStore> databaseProvider;
	private final Provider<StatsRepository> statsProvider;

	private CreateSinglePuzzleModelsUseCaseFactory(AppModule2 module, Provider<ShopRepository> marketApiProvider, Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider) {
		this.module = module;
		this.marketApiProvider = marketApiProvider;
		this.databaseProvider = databaseProvider;
		this.statsProvider = statsProvider;
	}

	public static CreateSinglePuzzleModelsUseCaseFactory create(AppModule2 module, Provider<ShopRepository> marketApiProvider, Provider<SocialPuzzleStore> databaseProvider, Provider<StatsRepository> statsProvider) {
		return new CreateSinglePuzzleModelsUseCaseFactory(module, marketApiProvider, databaseProvider, statsProvider);
	}

	/**
	 * Arguments reach the module in the order marketApi, database, statsRepository, which is also
	 * the field order of this factory.
	 */
	public static PicturePackageModelsLoader provideCreateSinglePuzzleModelsUseCase(AppModule2 module, ShopRepository marketApi, SocialPuzzleStore database, StatsRepository statsRepository) {
		return Preconditions.checkNotNullFromProvides(module.provideCreateSinglePuzzleModelsUseCase(marketApi, database, statsRepository));
	}

	@Override
	public PicturePackageModelsLoader get() {
		// Each call resolves all three providers afresh and builds a new loader through the
		// module; this class keeps no instance between calls.
		return provideCreateSinglePuzzleModelsUseCase(module, marketApiProvider.get(), databaseProvider.get(), statsProvider.get());
	}
}
