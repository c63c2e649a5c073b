package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Cache for lookups of class lists. */
public class TypeListCache {
  /**
   * One spare key reused across lookups, taken and returned atomically.
   */
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
  private final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache =
      new androidx.collection.ArrayMap<>();

  /**
   * Drops all cached lists. Later get calls return null until put runs again.
   */
  public void clear() {
    synchronized (cache) {
      cache.clear();
    }
  }

  /**
   * Returns the list of classes to use for the given classes or null if
   * no list exists.
   *
   * @param dataClass The given data class.
   * @param resourceClass The given resource class.
   * @param transcodeClass The given transcode class.
   */
  @Nullable
  public List<Class<?>> get(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    List<Class<?>> result;
    // Taking the key with getAndSet(null) keeps two threads from mutating the same key.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }

    synchronized (cache) {
      result = cache.get(key);
    }
    // Returned only after the lookup, so the key is never changed while the map reads it.
    keyRef.set(key);
    return result;
  }

  /**
   * Adds the given result to the cache for the given classes.
   *
   * @param dataClass The given data class.
   * @param resourceClass The given resource class.
   * @param transcodeClass The given transcode class.
   * @param transcodeClasses The list of classes.
   */
  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @NonNull List<Class<?>> transcodeClasses) {
    synchronized (cache) {
      // Uses a new key because stored keys must never be mutated. The list is non-null, so a null
      // from get always means a miss.
      cache.put(new MultiClassKey(dataClass, resourceClass,
              transcodeClass), transcodeClasses);
    }
  }
}
