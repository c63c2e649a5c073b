package app.di5;

import com.rentania.mpuzzle.android.activities.LifecycleLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a LifecycleLogger from AppModule.provideActivityState(). The module is asked
 * again on every get().
 */
public final class LifecycleLoggerFactory implements Factory<LifecycleLogger> {
  private final AppModule component;

  private LifecycleLoggerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LifecycleLogger get() {
    return provideLifecycleLogger(component);
  }

  public static LifecycleLoggerFactory create(AppModule component) {
    return new LifecycleLoggerFactory(component);
  }

  public static LifecycleLogger provideLifecycleLogger(AppModule component) {
    // Throws NullPointerException instead of letting a null LifecycleLogger be
    // injected.
    return Preconditions.checkNotNullFromProvides(component.provideActivityState());
  }

}
