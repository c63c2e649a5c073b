/*
 * Keeps an ordered list of Glide encoders keyed by data class. append adds at the end, prepend at
 * the front, and getEncoder scans from the front, so a prepended encoder wins over earlier
 * registrations. append, prepend and getEncoder all synchronize on the registry.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
  private final List<EncoderEntry<?>> encoders = new ArrayList<>();

  public synchronized <T> void append(@NonNull Class<T> dataClass,
      @NonNull Encoder<T> encoder) {
    encoders.add(new EncoderEntry<>(dataClass, encoder));
  }

  @Nullable
  public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
    int size = encoders.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry<?> entry = encoders.get(i);
      // The first entry whose class is the requested class or a supertype of it is returned, and
      // no match yields null.
      if (entry.handles(dataClass)) {
        //noinspection unchecked
        return (Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  public synchronized <T> void prepend(@NonNull Class<T> dataClass,
      @NonNull Encoder<T> encoder) {
    encoders.add(0, new EncoderEntry<>(dataClass, encoder));
  }

  private static final class EncoderEntry<T> {
    private final Class<T> dataClass;
    final Encoder<T> encoder;

    EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }

}
