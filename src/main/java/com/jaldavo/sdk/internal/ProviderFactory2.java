/*
 * Dagger-style factory that turns a GameSettings provider into a VibrationController. get()
 * resolves the provider on every call and passes the value to provide. provide delegates to the
 * module's createVibrationController and refuses a null result.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Each get() resolves the GameSettings provider and builds a new controller.
 */
public final class ProviderFactory2 implements Factory<VibrationController> {
	/**
	 * Module that performs the actual construction.
	 */
	private final ActivityComponentFactory module;

	private final Provider<GameSettings> dependency;

	private ProviderFactory2(ActivityComponentFactory module, Provider<GameSettings> dependency
	) {
		this.module = module;
		this.dependency = dependency;
	}

	@Override
  public VibrationController get() {
		// The provider is called anew on every get(), never cached here.
		return provide(module, dependency.get());
	}

	public static ProviderFactory2 create(
      ActivityComponentFactory module,
      Provider<GameSettings> dependency) {
    return new ProviderFactory2(module,dependency);
  }

  public static VibrationController provide(ActivityComponentFactory module,
      GameSettings dependency) {
    // Preconditions.checkNotNull throws NullPointerException when createVibrationController
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.createVibrationController(dependency));
  }
}
