/*
 * Finds the Glide resource encoder for a resource class by scanning registrations from the front,
 * where prepend inserts and append adds at the end, all under the registry's lock.
 */
package registry;

import com.bumptech.glide.load.ResourceEncoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/** Keeps a list of {@link ResourceEncoder}s. */
public class ResourceEncoderRegistry {
  private final List<ResourceEncoderEntry<?>> encoders = new ArrayList<>();

  public synchronized <Z> void append(@NonNull Class<Z> resourceClass,
      @NonNull ResourceEncoder<Z> encoder) {
    encoders.add(new ResourceEncoderEntry<>(resourceClass, encoder));
  }

  @Nullable
  public synchronized <Z> ResourceEncoder<Z> get(
      @NonNull Class<Z> resourceClass) {
    int size = encoders.size();
    for (int i = 0; i < size; i++) {
      ResourceEncoderEntry<?> entry = encoders.get(i);
      // Returns the first entry registered for the requested class or one of its supertypes, so a
      // prepended encoder overrides earlier ones, and no match returns null.
      if (entry.handles(resourceClass)) {
        //noinspection unchecked
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public synchronized <Z> void prepend(@NonNull Class<Z> resourceClass,
      @NonNull ResourceEncoder<Z> encoder) {
    encoders.add(0, new ResourceEncoderEntry<>(resourceClass, encoder));
  }

  private static final class ResourceEncoderEntry<T> {
    private final Class<T> dataClass;
    final ResourceEncoder<T> encoder;

    ResourceEncoderEntry(@NonNull Class<T> dataClass,
        @NonNull ResourceEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    /**
     * The dataClass field holds the registered resource class, and matching is by assignability,
     * not equality.
     */
    boolean handles(@NonNull Class<?> resourceClass) {
      return dataClass.isAssignableFrom(resourceClass);
    }
  }
}
