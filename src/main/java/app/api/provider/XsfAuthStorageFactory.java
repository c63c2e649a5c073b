/*
 * Dagger factory that asks the module for a UserRegisterDataHolder built from an Android Context;
 * this is the type XsfServerFactory takes as xsfAuthStorage. A null from the module throws
 * NullPointerException, and each get() resolves the Context and calls the module again.
 */
package app.api.provider;

import android.content.Context;
import com.evrito.api.xcfserver.UserRegisterDataHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class XsfAuthStorageFactory implements Factory<UserRegisterDataHolder> {
  private final EvritoApiModule module;

  private final Provider<Context> contextProvider;

  private XsfAuthStorageFactory(EvritoApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRegisterDataHolder get() {
    return provideXsfAuthStorage(module, contextProvider.get());
  }

  public static XsfAuthStorageFactory create(EvritoApiModule module,
      Provider<Context> contextProvider) {
    return new XsfAuthStorageFactory(module, contextProvider);
  }

  /**
   * Forwards the Context unchanged and returns the module's result after the null check.
   */
  public static UserRegisterDataHolder provideXsfAuthStorage(EvritoApiModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideXsfAuthStorage(context));
  }
}
