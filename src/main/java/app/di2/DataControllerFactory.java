/*
 * Builds a ShopRepository for Dagger. get pulls a Context and a ProductFilterSource from their
 * providers and passes both to DataModule.provideDataController. The static create and
 * provideDataController methods let component code build the factory or call the module without an
 * instance.
 */
package app.di2;

import android.content.Context;

import com.rentania.mpuzzle.android.market.api.ShopRepository;

import products.filter.ProductFilterSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataControllerFactory implements Factory<ShopRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProductFilterSource> filterProvider;

  private DataControllerFactory(DataModule module, Provider<Context> contextProvider,
      Provider<ProductFilterSource> filterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.filterProvider = filterProvider;
  }

  @Override
  public ShopRepository get() {
    // Both providers are called again on every get, so each request goes through the module
    // method; any caching belongs to the providers or the component.
    return provideDataController(module, contextProvider.get(), filterProvider.get());
  }

  public static DataControllerFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<ProductFilterSource> filterProvider) {
    return new DataControllerFactory(module, contextProvider, filterProvider);
  }

  public static ShopRepository provideDataController(DataModule instance, Context context,
      ProductFilterSource filter) {
    // A null return from the module throws NullPointerException here and never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDataController(context, filter));
  }
}
