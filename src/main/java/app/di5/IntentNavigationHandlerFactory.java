/*
 * Supplies an IntentNavigationHandler on demand. get() resolves the IntentTypeFactory provider
 * first and then the IntentHandlerFactory provider, and passes both with the stored AppModule to
 * the static provideIntentNavigationHandler, which asks AppModule.provideIntentFactory for the
 * result. Nothing is cached, so every get() queries both providers and the module again.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.navigation.intent.IntentHandlerFactory;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentNavigationHandler;
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentTypeFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IntentNavigationHandlerFactory implements Factory<IntentNavigationHandler> {
  private final AppModule component;

  private final Provider<IntentTypeFactory> intentTypeProvider;

  private final Provider<IntentHandlerFactory> intentNavigationProvider;

  private IntentNavigationHandlerFactory(AppModule component,
      Provider<IntentTypeFactory> intentTypeProvider,
      Provider<IntentHandlerFactory> intentNavigationProvider) {
    this.component = component;
    this.intentTypeProvider = intentTypeProvider;
    this.intentNavigationProvider = intentNavigationProvider;
  }

  @Override
  public IntentNavigationHandler get() {
    return provideIntentNavigationHandler(
        component,
        intentTypeProvider.get(),
        intentNavigationProvider.get());
  }

  public static IntentNavigationHandlerFactory create(AppModule component,
      Provider<IntentTypeFactory> intentTypeProvider,
      Provider<IntentHandlerFactory> intentNavigationProvider) {
    return new IntentNavigationHandlerFactory(component, intentTypeProvider, intentNavigationProvider);
  }

  public static IntentNavigationHandler provideIntentNavigationHandler(AppModule component,
      IntentTypeFactory intentTypeFactory, IntentHandlerFactory intentHandlerFactory) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so no
    // null handler is handed out. This static method can also be called without a factory
    // instance.
    return Preconditions.checkNotNullFromProvides(component.provideIntentFactory(intentTypeFactory, intentHandlerFactory));
  }

}
