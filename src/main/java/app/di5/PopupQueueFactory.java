/*
 * Supplies a PopupQueue for Dagger by passing a FragmentNavigator to the AppModule; get() resolves
 * the navigator from its provider on each call.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.navigation.FragmentNavigator;
import com.rentania.mpuzzle.android.activities.navigation.PopupQueue;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PopupQueueFactory implements Factory<PopupQueue> {
	private final AppModule module;
	private final Provider<FragmentNavigator> navigationProvider;

	private PopupQueueFactory(AppModule module, Provider<FragmentNavigator> navigationProvider) {
		this.module = module;
		this.navigationProvider = navigationProvider;
	}

	public static PopupQueueFactory create(AppModule module, Provider<FragmentNavigator> navigationProvider) {
		return new PopupQueueFactory(module, navigationProvider);
	}

	public static PopupQueue providePopupQueue(AppModule module, FragmentNavigator router) {
		// The queue comes from module.provideNavigationRouter with the navigator as its argument,
		// and the result is checked for null before it is returned. The method is static, so it
		// also works with a navigator already in hand.
		return Preconditions.checkNotNullFromProvides(module.provideNavigationRouter(router));
	}

	@Override
	public PopupQueue get() {
		return providePopupQueue(module, navigationProvider.get());
	}
}
