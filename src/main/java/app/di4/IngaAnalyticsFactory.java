/*
 * Gives the dependency graph an IngaAnalytics by resolving Context, LocalIngaEventsStore and
 * ApiServers, in that order, on each get() and forwarding them through the static
 * provideIngaAnalytics to AppModule. The static method also serves callers that already hold the
 * three values, and it applies the same null check.
 */
package app.di4;

import android.content.Context;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.ad.inga.LocalIngaEventsStore;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds IngaAnalytics through module.createIngaAnalytics from a Context, a LocalIngaEventsStore and
 * ApiServers.
 */
public final class IngaAnalyticsFactory implements Factory<IngaAnalytics> {
  private final AppModule module;

  private final Provider<Context> context;

  /**
   * Provider of the local events store, which is passed as the second module argument.
   */
  private final Provider<LocalIngaEventsStore> ingaProvider;

  private final Provider<ApiServers> api;

  private IngaAnalyticsFactory(AppModule module, Provider<Context> context,
      Provider<LocalIngaEventsStore> ingaProvider, Provider<ApiServers> api) {
    this.module = module;
    this.context = context;
    this.ingaProvider = ingaProvider;
    this.api = api;
  }

  @Override
  public IngaAnalytics get() {
    // Arguments are evaluated left to right, so if the context provider throws, the other two
    // providers are never asked.
    return provideIngaAnalytics(module, context.get(), ingaProvider.get(), api.get());
  }

  public static IngaAnalyticsFactory create(AppModule module, Provider<Context> context,
      Provider<LocalIngaEventsStore> ingaProvider, Provider<ApiServers> api) {
    return new IngaAnalyticsFactory(module, context, ingaProvider, api);
  }

  /**
   * NullPointerException if createIngaAnalytics returns null.
   */
  public static IngaAnalytics provideIngaAnalytics(AppModule module, Context context,
      LocalIngaEventsStore ingaProvider, ApiServers api) {
    return Preconditions.checkNotNullFromProvides(module.createIngaAnalytics(context, ingaProvider, api));
  }
}
