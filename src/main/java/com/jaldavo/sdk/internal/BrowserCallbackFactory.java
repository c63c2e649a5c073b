/*
 * Dagger-style factory that builds a BrowserCallback by passing a NavigationListener and a
 * MainActivity to WelcomeComponent.createBrowserCallback. Preconditions.checkNotNull throws when
 * the module returns null, instead of handing null on.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrowserCallbackFactory implements Factory<BrowserCallback> {
	private final WelcomeComponent module;

	private final Provider<NavigationListener> navigationListenerProvider;

	private final Provider<MainActivity> activityProvider;

	private BrowserCallbackFactory(WelcomeComponent module, Provider<NavigationListener> navigationListenerProvider, Provider<MainActivity> activityProvider) {
		this.module = module;
		this.navigationListenerProvider = navigationListenerProvider;
		this.activityProvider = activityProvider;
	}

	public static BrowserCallbackFactory create(WelcomeComponent module, Provider<NavigationListener> navigationListenerProvider, Provider<MainActivity> activityProvider) {
		return new BrowserCallbackFactory(module, navigationListenerProvider, activityProvider);
	}

	public static BrowserCallback provide(WelcomeComponent module, NavigationListener navigationListener, MainActivity activity) {
		return Preconditions.checkNotNull(module.createBrowserCallback(navigationListener, activity));
	}

	@Override
	public BrowserCallback get() {
		// Both providers are read on every call, and nothing is cached here, so each get() asks
		// the module again.
		return provide(this.module, this.navigationListenerProvider.get(), this.activityProvider.get());
	}
}
