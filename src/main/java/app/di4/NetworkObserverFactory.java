/*
 * Produces an ObserverProvider from an Android Context: get() resolves the Context from its
 * provider and passes it to AppModule.createNetworkObserver. provideNetworkObserver does the same
 * for callers that already have a Context.
 */
package app.di4;

import android.content.Context;

import com.rentania.mpuzzle.android.ObserverProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkObserverFactory implements Factory<ObserverProvider> {
  private final AppModule appComponent;

  private final Provider<Context> contextProvider;

  private NetworkObserverFactory(AppModule appComponent, Provider<Context> contextProvider) {
    this.appComponent = appComponent;
    this.contextProvider = contextProvider;
  }

  @Override
  public ObserverProvider get() {
    // The Context is fetched again on every call, so which Context the observer receives depends
    // on how that provider is bound.
    return provideNetworkObserver(appComponent, contextProvider.get());
  }

  public static NetworkObserverFactory create(AppModule appComponent,
      Provider<Context> contextProvider) {
    return new NetworkObserverFactory(appComponent, contextProvider);
  }

  public static ObserverProvider provideNetworkObserver(AppModule appComponent, Context context) {
    return Preconditions.checkNotNullFromProvides(appComponent.createNetworkObserver(context));
  }
}
