/*
 * Supplies whatever MainActivity AppModule.getActivity() returns, asking the module again on each
 * get().
 */
package app.di5;

import com.rentania.mpuzzle.android.activities.MainActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityFactory implements Factory<MainActivity> {
  private final AppModule component;

  private MainActivityFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public MainActivity get() {
    return provideMainActivity(component);
  }

  public static MainActivityFactory create(AppModule component) {
    return new MainActivityFactory(component);
  }

  public static MainActivity provideMainActivity(AppModule component) {
    // Throws NullPointerException when getActivity() returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(component.getActivity());
  }

}
