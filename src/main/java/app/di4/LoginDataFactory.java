/*
 * Gives the graph a LoginDataStorage made from an Android Context. get() resolves the context
 * provider and passes the value through the static provideLoginData, which null-checks the
 * module's result.
 */
package app.di4;

import android.content.Context;

import com.rentania.mpuzzle.android.api.LoginDataStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies LoginDataStorage, which is obtained from AppModule.createLoginDataStorage.
 */
public final class LoginDataFactory implements Factory<LoginDataStorage> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private LoginDataFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginDataStorage get() {
    // Each call reaches the module again, because this factory stores nothing but its inputs.
    return provideLoginData(appModule, contextProvider.get());
  }

  public static LoginDataFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new LoginDataFactory(appModule, contextProvider);
  }

  public static LoginDataStorage provideLoginData(AppModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.createLoginDataStorage(context));
  }
}
