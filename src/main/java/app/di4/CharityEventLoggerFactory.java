/*
 * Supplies the charity event Logger2 straight from CharityEventModule, which needs no other
 * inputs.
 */
package app.di4;

import com.rentania.domain.Logger2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CharityEventLoggerFactory implements Factory<Logger2> {

  private final CharityEventModule module;

  private CharityEventLoggerFactory(CharityEventModule module) {
    this.module = module;
  }

  @Override
  public Logger2 get() {
    // There is no provider to resolve, so get() only forwards to the static method; a null from
    // the module throws a NullPointerException.
    return provideCharityEventLogger(module);
  }

  public static CharityEventLoggerFactory create(CharityEventModule module) {
    return new CharityEventLoggerFactory(module);
  }

  public static Logger2 provideCharityEventLogger(CharityEventModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCharityEventLogger());
  }
}
