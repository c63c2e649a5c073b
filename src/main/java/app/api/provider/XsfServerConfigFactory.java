/*
 * Dagger factory that builds the XsfServerConfig from an Android Context through the module;
 * XsfServerFactory takes this type as its first argument. A null from the module throws
 * NullPointerException.
 */
package app.api.provider;

import android.content.Context;
import com.evrito.api.xcfserver.XsfServerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class XsfServerConfigFactory implements Factory<XsfServerConfig> {
  private final EvritoApiModule module;

  private final Provider<Context> contextProvider;

  private XsfServerConfigFactory(EvritoApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public XsfServerConfig get() {
    return provideXsfServerConfig(module, contextProvider.get());
  }

  public static XsfServerConfigFactory create(EvritoApiModule module,
      Provider<Context> contextProvider) {
    return new XsfServerConfigFactory(module, contextProvider);
  }

  /**
   * Forwards the Context unchanged; each call asks the module again.
   */
  public static XsfServerConfig provideXsfServerConfig(EvritoApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideXsfServerConfig(context));
  }
}
