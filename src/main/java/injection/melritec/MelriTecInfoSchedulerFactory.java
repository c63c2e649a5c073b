/*
 * Supplies MelriTecDataHolder from the module's argument-free provideMelriTecInfoScheduler, so the
 * factory holds only the module. Each get call invokes that module method again through the static
 * helper, which rejects a null result with NullPointerException; any reuse of one holder has to
 * come from scoping outside this class.
 */
package injection.melritec;

import com.evrito.feature.melritec.data.MelriTecDataHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MelriTecDataHolder. The module method takes no arguments.
 */
public final class MelriTecInfoSchedulerFactory implements Factory<MelriTecDataHolder> {
  private final MelriTecModule module;

  private MelriTecInfoSchedulerFactory(MelriTecModule module) {
    this.module = module;
  }

  public static MelriTecInfoSchedulerFactory create(MelriTecModule module) {
    return new MelriTecInfoSchedulerFactory(module);
  }

  public static MelriTecDataHolder provideMelriTecInfoScheduler(
      MelriTecModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMelriTecInfoScheduler());
  }

  @Override
  public MelriTecDataHolder get() {
    return provideMelriTecInfoScheduler(module);
  }
}
