/*
 * Builds a GdprPresenter for Dagger by passing ApiServers from a provider to
 * GdprModule.provideGdprPresenter. A null result is rejected.
 */
package app.gdpr;

import com.evrito.api.ApiServers;

import app.di.view.GdprPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GdprPresenterFactory implements Factory<GdprPresenter> {
  private final GdprModule module;

  /**
   * This field supplies ApiServers, the module's input, not the presenter.
   */
  private final Provider<ApiServers> presenterProvider;

  private GdprPresenterFactory(GdprModule module, Provider<ApiServers> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GdprPresenter get() {
    return provideGdprPresenter(module, presenterProvider.get());
  }

  public static GdprPresenterFactory create(GdprModule module,
      Provider<ApiServers> presenterProvider) {
    return new GdprPresenterFactory(module, presenterProvider);
  }

  public static GdprPresenter provideGdprPresenter(GdprModule instance, ApiServers presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGdprPresenter(presenter));
  }
}
