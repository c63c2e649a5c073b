package registry;

import transcode.UnitTranscoder;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.ResourceDecoder;

import util.MultiClassKey;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/** Cache for lookups of {@link LoadPath}s. */
public class LoadPathCache {
  // Stored in place of a null path so that a lookup with no path is still cached.
  private static final LoadPath<?, ?, ?> NO_PATHS_SIGNAL =
          new LoadPath<>(Object.class, Object.class, Object.class,
          Collections.singletonList(
                  new DecodePath<>(Object.class, Object.class, Object.class,
                                  Collections.<ResourceDecoder<Object, Object>>emptyList(),
                                  new UnitTranscoder<>(), null)),
          null);

  /**
   * Keyed by the three classes. Every access synchronizes on this map.
   */
  private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
      new androidx.collection.ArrayMap<>();

  /**
   * Holds at most one spare key, so most lookups allocate no new key.
   */
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  // Reuses a previously released key when one is available.
  private MultiClassKey getKey(
      Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // getAndSet(null) takes the spare key exclusively. A concurrent caller finds null and
    // allocates its own key.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  /**
   * Returns the {@link LoadPath} to use for the given classes or null if
   * no path exists.
   *
   * @param dataClass The given data class.
   * @param resourceClass The given resource class.
   * @param transcodeClass The given transcode class.
   */
  @SuppressWarnings("unchecked")
  @Nullable
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    LoadPath<Data, TResource, Transcode> result;
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The mutable key is handed back only after the lookup finishes, so no other thread changes it
    // mid-lookup.
    keyRef.set(key);

    return result;
  }

  public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
    // Tells a cached "no path" apart from a cache miss, which get returns as null.
    return NO_PATHS_SIGNAL.equals(path);
  }

  /**
   * Adds the given result to the cache for the given classes.
   *
   * @param dataClass The given data class.
   * @param resourceClass The given resource class.
   * @param transcodeClass The given transcode class.
   * @param path The {@link LoadPath} or null if no path exists.
   */
  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      // A fresh key is stored because the reused lookup key keeps being mutated. A null path is
      // stored as the sentinel so a repeat lookup still hits the cache.
      cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass),
              path == null ? NO_PATHS_SIGNAL : path);
    }
  }
}
