/*
 * A Dagger factory for TermsOfUseDataStore, which TermsOfUseModule builds from the bound Context.
 * get() resolves the Context provider on each call and throws NullPointerException if the store is
 * null.
 */
package app.di4;

import android.content.Context;
import com.rentania.data.TermsOfUseDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TermsOfUseDataStoreFactory implements Factory<TermsOfUseDataStore> {
  private final TermsOfUseModule module;
  private final Provider<Context> contextProvider;

  private TermsOfUseDataStoreFactory(TermsOfUseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static TermsOfUseDataStoreFactory create(TermsOfUseModule module, Provider<Context> contextProvider) {
    return new TermsOfUseDataStoreFactory(module, contextProvider);
  }

  /**
   * TermsOfUseManagerFactory takes a TermsOfUseDataStore as its second input.
   */
  public static TermsOfUseDataStore provideTermsOfUseDataStore(TermsOfUseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseDataStore(context));
  }

  @Override
  public TermsOfUseDataStore get() {
    return provideTermsOfUseDataStore(this.module, this.contextProvider.get());
  }
}
