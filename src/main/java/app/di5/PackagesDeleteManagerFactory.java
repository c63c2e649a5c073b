/*
 * Supplies a PackageDeleter for Dagger, built by the AppModule from a SocialPuzzleStore that get()
 * takes from its provider.
 */
package app.di5;

import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackagesDeleteManagerFactory implements Factory<PackageDeleter>{
	private final AppModule module;
	private final Provider<SocialPuzzleStore> databaseProvider;

	private PackagesDeleteManagerFactory(AppModule module, Provider<SocialPuzzleStore> databaseProvider) {
		this.module = module;
		this.databaseProvider = databaseProvider;
	}

	public static PackagesDeleteManagerFactory create(AppModule module, Provider<SocialPuzzleStore> databaseProvider) {
		return new PackagesDeleteManagerFactory(module, databaseProvider);
	}

	public static PackageDeleter providePackagesDeleteManager(AppModule module, SocialPuzzleStore database) {
		// The deleter is produced by module.providePackageSelectorPresenter with the database as
		// its only input. A null result throws rather than being injected.
		return Preconditions.checkNotNullFromProvides(module.providePackageSelectorPresenter(database));
	}

	@Override
	public PackageDeleter get() {
		// Makes one provider lookup and one module call per get().
		return providePackagesDeleteManager(module, databaseProvider.get());
	}
}
