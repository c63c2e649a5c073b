package app.di5;

import com.rentania.mpuzzle.android.activities.FragmentManagerInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a FragmentManagerInitializer from AppModule.provideActivityState(). The module is asked
 * again on every get().
 */
public final class LifecycleLoggerFactory implements Factory<FragmentManagerInitializer> {
  private final AppModule component;

  private LifecycleLoggerFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public FragmentManagerInitializer get() {
    return provideLifecycleLogger(component);
  }

  public static LifecycleLoggerFactory create(AppModule component) {
    return new LifecycleLoggerFactory(component);
  }

  public static FragmentManagerInitializer provideLifecycleLogger(AppModule component) {
    // Throws NullPointerException instead of letting a null FragmentManagerInitializer be
    // injected.
    return Preconditions.checkNotNullFromProvides(component.provideActivityState());
  }

}
