package app.di4;

import com.rentania.mpuzzle.billing.VipAccountChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the VipAccountChecker that the module's createVipAccountChecker returns. Nothing is cached
 * here, so every get() calls into the module.
 */
public final class VipAccountStorageFactory implements Factory<VipAccountChecker> {
  private final AppModule module;

  private VipAccountStorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VipAccountChecker get() {
    return provideVipAccountStorage(module);
  }

  public static VipAccountStorageFactory create(AppModule module) {
    return new VipAccountStorageFactory(module);
  }

  public static VipAccountChecker provideVipAccountStorage(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.createVipAccountChecker());
  }
}
