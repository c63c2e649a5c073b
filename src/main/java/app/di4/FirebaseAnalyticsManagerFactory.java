/*
 * Supplies the FirebaseAnalyticsHelper from the module's provideFirebaseAnalyticsManager with no
 * other inputs. get() forwards to the static method, and nothing is stored beyond the module.
 */
package app.di4;

import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsManagerFactory implements Factory<FirebaseAnalyticsHelper> {
  private final AppModule module;

  private FirebaseAnalyticsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    return provideFirebaseAnalyticsManager(module);
  }

  public static FirebaseAnalyticsManagerFactory create(AppModule module) {
    return new FirebaseAnalyticsManagerFactory(module);
  }

  public static FirebaseAnalyticsHelper provideFirebaseAnalyticsManager(AppModule module) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalyticsManager());
  }
}
