/*
 * A Dagger factory that exposes AppModule.provideSession() as the UserSession binding. It takes no
 * dependencies, and get() throws NullPointerException when the module returns null.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionFactory implements Factory<UserSession> {
  private final AppModule module;

  private SessionFactory(AppModule module) {
    this.module = module;
  }

  public static SessionFactory create(AppModule module) {
    return new SessionFactory(module);
  }

  public static UserSession provideSession(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSession());
  }

  @Override
  public UserSession get() {
    return provideSession(this.module);
  }
}
