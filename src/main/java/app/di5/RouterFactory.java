/*
 * Supplies a DailyRouter for Dagger from an AppNavigator and a SocialPuzzleStore, resolved from
 * providers and passed to the AppModule. create builds the factory, and get() delegates through
 * the static provideRouter, which rejects a null result.
 */
package app.di5;

import app.daily.navigation.DailyRouter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterFactory implements Factory<DailyRouter> {
	private final AppModule module;
	private final Provider<AppNavigator> navigationProvider;
	private final Provider<SocialPuzzleStore> databaseProvider;

	private RouterFactory(AppModule module, Provider<AppNavigator> navigationProvider, Provider<SocialPuzzleStore> databaseProvider) {
		this.module = module;
		this.navigationProvider = navigationProvider;
		this.databaseProvider = databaseProvider;
	}

	public static RouterFactory create(AppModule module, Provider<AppNavigator> navigationProvider, Provider<SocialPuzzleStore> databaseProvider) {
		return new RouterFactory(module, navigationProvider, databaseProvider);
	}

	public static DailyRouter provideRouter(AppModule module, AppNavigator router, SocialPuzzleStore database) {
		// The router comes from module.provideStatsRepository, which receives the navigator first
		// and the database second.
		return Preconditions.checkNotNullFromProvides(module.provideStatsRepository(router, database));
	}

	@Override
	public DailyRouter get() {
		// Both providers are resolved on every call, and nothing is cached.
		return provideRouter(module, navigationProvider.get(), databaseProvider.get());
	}
}
