/*
 * Supplies the AudioAdConfigMapper binding by calling the module's parameterless
 * provideAudioAdMapper method; each get() calls the module again, and a null mapper makes
 * checkNotNullFromProvides throw a NullPointerException.
 */
package app.di.audioad;

import com.rentania.utils.audioad.AudioAdConfigMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioAdMapperFactory implements Factory<AudioAdConfigMapper> {
  private final AudioAdModule module;

  private AudioAdMapperFactory(AudioAdModule module) {
    this.module = module;
  }

  public static AudioAdMapperFactory create(AudioAdModule module) {
    return new AudioAdMapperFactory(module);
  }

  public static AudioAdConfigMapper provideAudioAdMapper(AudioAdModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioAdMapper());
  }

  @Override
  public AudioAdConfigMapper get() {
    return provideAudioAdMapper(this.module);
  }
}
