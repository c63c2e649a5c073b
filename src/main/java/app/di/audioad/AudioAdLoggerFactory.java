/*
 * Supplies the AudioAdLogger binding by calling the module's no-argument provideAudioAdLogger
 * method. No dependencies are involved; each get() asks the module again, and a null logger throws
 * a NullPointerException through checkNotNullFromProvides.
 */
package app.di.audioad;

import com.rentania.utils.audioad.AudioAdLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioAdLoggerFactory implements Factory<AudioAdLogger> {
  private final AudioAdModule module;

  private AudioAdLoggerFactory(AudioAdModule module) {
    this.module = module;
  }

  public static AudioAdLoggerFactory create(AudioAdModule module) {
    return new AudioAdLoggerFactory(module);
  }

  public static AudioAdLogger provideAudioAdLogger(AudioAdModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioAdLogger());
  }

  @Override
  public AudioAdLogger get() {
    return provideAudioAdLogger(this.module);
  }
}
