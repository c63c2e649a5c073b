/*
 * Dagger factory that produces a FocusPresenter. get resolves the FocusManager and analytics
 * providers afresh on every call and hands the instances to the module's provideFocusPresenter.
 * The static provide method can also be called directly, and checkNotNullFromProvides turns a null
 * from the module into an exception instead of passing it on.
 */
package di.focus;

import com.rentania.utils.analytics.EvritoAnalyticsManager;

import app.focus.FocusManager;
import app.focus.FocusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FocusPresenterFactory implements Factory<FocusPresenter> {

    private final FocusPresenterModule module;
    private final Provider<FocusManager> service;
    private final Provider<EvritoAnalyticsManager> analytics;

    private FocusPresenterFactory(FocusPresenterModule module, Provider<FocusManager> service, Provider<EvritoAnalyticsManager> analytics) {
        this.module = module;
        this.service = service;
        this.analytics = analytics;
    }

    public static FocusPresenterFactory create(FocusPresenterModule module, Provider<FocusManager> service, Provider<EvritoAnalyticsManager> analytics) {
        return new FocusPresenterFactory(module, service, analytics);
    }

    public static FocusPresenter provideFocusPresenter(FocusPresenterModule module, FocusManager service, EvritoAnalyticsManager analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideFocusPresenter(service, analytics));
    }

    @Override
    public FocusPresenter get() {
        return provideFocusPresenter(module, service.get(), analytics.get());
    }
}
