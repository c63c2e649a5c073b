/*
 * A Dagger factory for GamePreferences with no dependencies. get() asks
 * AppModule.provideCommonPreferences() and throws NullPointerException if it returns null.
 */
package app.di4;

import com.rentania.utils.GamePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonPreferencesFactory implements Factory<GamePreferences> {
  private final AppModule module;

  private CommonPreferencesFactory(AppModule module) {
    this.module = module;
  }

  public static CommonPreferencesFactory create(AppModule module) {
    return new CommonPreferencesFactory(module);
  }

  /**
   * The module is asked again on each call, and no result is cached here.
   */
  public static GamePreferences provideCommonPreferences(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCommonPreferences());
  }

  @Override
  public GamePreferences get() {
    return provideCommonPreferences(this.module);
  }
}
