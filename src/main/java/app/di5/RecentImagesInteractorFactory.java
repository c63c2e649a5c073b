/*
 * Supplies a RecentImagesInteractor for Dagger, built by the AppModule from an Android Context
 * that get() pulls from its provider on every call.
 */
package app.di5;

import android.content.Context;
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecentImagesInteractorFactory implements Factory<RecentImagesInteractor> {
	private final AppModule module;
	private final Provider<Context> contextProvider;

	private RecentImagesInteractorFactory(AppModule module, Provider<Context> contextProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
	}

	public static RecentImagesInteractorFactory create(AppModule module, Provider<Context> contextProvider) {
		return new RecentImagesInteractorFactory(module, contextProvider);
	}

	public static RecentImagesInteractor provideRecentImagesInteractor(AppModule module, Context context) {
		// The interactor comes from module.provideRecentImagesRepository with the Context as its
		// sole input. A null result throws instead of being returned.
		return Preconditions.checkNotNullFromProvides(module.provideRecentImagesRepository(context));
	}

	@Override
	public RecentImagesInteractor get() {
		return provideRecentImagesInteractor(module, contextProvider.get());
	}
}
