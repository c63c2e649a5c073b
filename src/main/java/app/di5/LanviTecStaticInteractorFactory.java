/*
 * Produces a LanviTecClickHandler for Dagger by handing an Android Context, a LanviTecTracker and
 * an EvritoAnalyticsManager to module.provideLanviTecStaticInteractor. create builds the factory
 * around those three providers. Each get() call resolves them and goes through the static provide
 * method, which throws on a null result.
 */
package app.di5;

import android.content.Context;
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.LanviTecTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a LanviTecClickHandler. It needs an Android Context plus two trackers, all taken
 * lazily from providers.
 */
public final class LanviTecStaticInteractorFactory implements Factory<LanviTecClickHandler>{
	private final AppModule2 module;
	private final Provider<Context> contextProvider;
	/**
	 * Supplies the LanviTecTracker; get() passes its value as the analyticsManager argument.
	 */
	private final Provider<LanviTecTracker> analyticsProvider;
	/**
	 * Supplies the EvritoAnalyticsManager, which is passed on as trackerInteractor.
	 */
	private final Provider<EvritoAnalyticsManager> trackerProvider;

	private LanviTecStaticInteractorFactory(AppModule2 module, Provider<Context> contextProvider, Provider<LanviTecTracker> analyticsProvider, Provider<EvritoAnalyticsManager> trackerProvider) {
		this.module = module;
		this.contextProvider = contextProvider;
		this.analyticsProvider = analyticsProvider;
		this.trackerProvider = trackerProvider;
	}

	public static LanviTecStaticInteractorFactory create(AppModule2 module, Provider<Context> contextProvider, Provider<LanviTecTracker> analyticsProvider,
														   Provider<EvritoAnalyticsManager> trackerProvider) {
		return new LanviTecStaticInteractorFactory(module, contextProvider, analyticsProvider, trackerProvider);
	}

	/**
	 * LanviTecTracker and AnalyticsTracker are distinct types, so swapping analyticsManager and
	 * trackerInteractor fails to compile rather than mixing them up silently.
	 */
	public static LanviTecClickHandler provideLanviTecStaticInteractor(AppModule2 module, Context context, LanviTecTracker analyticsManager, EvritoAnalyticsManager trackerInteractor) {
		// Arguments reach the module in the order context, analyticsManager, trackerInteractor.
		// The null check covers only the returned handler, not the inputs.
		return Preconditions.checkNotNullFromProvides(module.provideLanviTecStaticInteractor(context, analyticsManager, trackerInteractor));
	}

	@Override
	public LanviTecClickHandler get() {
		return provideLanviTecStaticInteractor(module, contextProvider.get(), analyticsProvider.get(), trackerProvider.get());
	}
}
