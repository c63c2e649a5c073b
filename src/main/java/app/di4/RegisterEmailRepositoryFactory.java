/*
 * Provides a RegisterEmailRepository from an Android Context via RegisterEmailModule. get()
 * resolves the context provider and forwards the context, with the module, to the static
 * provideRegisterEmailRepository. That static method can also be called directly when a Context is
 * already at hand.
 */
package app.di4;

import android.content.Context;

import com.rentania.data.registeremail.RegisterEmailRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RegisterEmailRepositoryFactory
    implements Factory<RegisterEmailRepository> {
  private final RegisterEmailModule registerEmailModule;

  private final Provider<Context> contextProvider;

  private RegisterEmailRepositoryFactory(RegisterEmailModule registerEmailModule,
      Provider<Context> contextProvider) {
    this.registerEmailModule = registerEmailModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterEmailRepository get() {
    // The Context is resolved on each call, and the repository is not cached here.
    return provideRegisterEmailRepository(registerEmailModule, contextProvider.get());
  }

  public static RegisterEmailRepositoryFactory create(
      RegisterEmailModule registerEmailModule, Provider<Context> contextProvider) {
    return new RegisterEmailRepositoryFactory(registerEmailModule, contextProvider);
  }

  public static RegisterEmailRepository provideRegisterEmailRepository(
      RegisterEmailModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideRegisterEmailRepository(context));
  }
}
