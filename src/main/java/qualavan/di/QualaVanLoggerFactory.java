/*
 * Supplies a SaleLogger for Dagger by calling the module's provideQualaVanLogger each time get
 * runs; the logger needs no other inputs, so create takes only the module.
 */
package qualavan.di;

public final class QualaVanLoggerFactory implements dagger.internal.Factory<com.evrito.feature.qualavan.domain.SaleLogger> {
  private final QualaVanModule module;

  private QualaVanLoggerFactory(QualaVanModule module) {
    this.module = module;
  }

  @Override
  public com.evrito.feature.qualavan.domain.SaleLogger get() {
    return provideQualaVanLogger(module);
  }

  public static QualaVanLoggerFactory create(QualaVanModule module) {
    return new QualaVanLoggerFactory(module);
  }

  /**
   * Throws rather than returning null if the module gives no logger.
   */
  public static com.evrito.feature.qualavan.domain.SaleLogger provideQualaVanLogger(QualaVanModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQualaVanLogger());
  }
}
