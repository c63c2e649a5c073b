/*
 * Supplies an IntentTypeFactory by calling AppModule.provideIntentHolder() again on every get(),
 * with no caching.
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.navigation.intent.IntentTypeFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentTypeFactoryFactory implements Factory<IntentTypeFactory> {
  private final AppModule component;

  private IntentTypeFactoryFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public IntentTypeFactory get() {
    return provideIntentTypeFactory(component);
  }

  public static IntentTypeFactoryFactory create(AppModule component) {
    return new IntentTypeFactoryFactory(component);
  }

  /**
   * A null from the module becomes a NullPointerException rather than a null IntentTypeFactory.
   */
  public static IntentTypeFactory provideIntentTypeFactory(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideIntentHolder());
  }

}
