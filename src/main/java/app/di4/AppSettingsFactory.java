/*
 * Hands out GameSettings by passing each get() to AppModule.createGameSettings. Nothing is cached,
 * so sharing one settings object is up to the module.
 */
package app.di4;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsFactory implements Factory<GameSettings> {
  private final AppModule appComponent;

  private AppSettingsFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public GameSettings get() {
    return provideAppSettings(appComponent);
  }

  public static AppSettingsFactory create(AppModule appComponent) {
    return new AppSettingsFactory(appComponent);
  }

  public static GameSettings provideAppSettings(AppModule appComponent) {
    // A null settings object throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appComponent.createGameSettings());
  }
}
