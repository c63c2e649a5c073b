/*
 * Supplies MessageLogger by calling the module's argument-free provideMelriTecLogger on every get,
 * through a static helper that throws NullPointerException if the module returns null. The factory
 * keeps only the module and caches nothing.
 */
package injection.melritec;

import com.evrito.feature.melritec.domain.MessageLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelriTecLoggerFactory implements Factory<MessageLogger> {
  private final MelriTecModule module;

  private MelriTecLoggerFactory(MelriTecModule module) {
    this.module = module;
  }

  public static MelriTecLoggerFactory create(MelriTecModule module) {
    return new MelriTecLoggerFactory(module);
  }

  public static MessageLogger provideMelriTecLogger(MelriTecModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMelriTecLogger());
  }

  @Override
  public MessageLogger get() {
    return provideMelriTecLogger(module);
  }
}
