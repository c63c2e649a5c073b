/*
 * Supplies an AnalyticsDataStore for Dagger by passing a Context to
 * AnalyticsModule.provideAnalyticsDataStore. The instance form looks up the Context only when
 * get() runs. The static method serves callers that already hold a Context.
 */
package app.di4;

import android.content.Context;
import com.rentania.domain.AnalyticsDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnalyticsDataStoreFactory implements Factory<AnalyticsDataStore> {

  private final AnalyticsModule module;
  private final Provider<Context> context;

  private AnalyticsDataStoreFactory(AnalyticsModule module,
      Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AnalyticsDataStore get() {
    // Nothing is cached here, so every get() fetches the Context again and asks the module for a
    // new result.
    return provideAnalyticsDataStore(module, context.get());
  }

  public static AnalyticsDataStoreFactory create(AnalyticsModule module,
      Provider<Context> context) {
    return new AnalyticsDataStoreFactory(module, context);
  }

  public static AnalyticsDataStore provideAnalyticsDataStore(AnalyticsModule module,
      Context context) {
    // A null return from the module fails here with a NullPointerException instead of reaching the
    // object being injected.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsDataStore(context));
  }
}
