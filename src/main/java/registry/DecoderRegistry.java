package registry;

import com.bumptech.glide.load.ResourceDecoder;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Provides and allows adding to ordered lists of {@link ResourceDecoder ResourceDecoders}. */
public class DecoderRegistry {
  /**
   * The bucket order decides result order. Each bucket maps to its own ordered list of decoders.
   */
  private final List<String> bucketPriorityList = new ArrayList<>();
  private final Map<String, List<DecoderEntry<?, ?>>> decoders = new HashMap<>();

  @NonNull
  private synchronized List<DecoderEntry<?, ?>> getOrAddEntryList(@NonNull String bucket) {
    // A new bucket goes last, so it has the lowest priority until setBucketPriorityList reorders
    // it.
    if (!bucketPriorityList.contains(bucket)) {
      // Add this bucket at the end by default. These are priority buckets so adding them last
      // means they'll be the lowest priority. If you want to change the ordering you can call
      // setBucketPriorityList.
      bucketPriorityList.add(bucket);
    }
    List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
    if (entries == null) {
      entries = new ArrayList<>();
      decoders.put(bucket, entries);
    }

    return entries;
  }

  /** Adds the given decoder with the given {@code dataClass} and {@code resourceClass} to the end
   * of the current list of decoders. */
  public synchronized <T, R> void append(@NonNull String bucket,
      @NonNull ResourceDecoder<T, R> decoder, @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    // Order changes only within the bucket; the bucket's place in the priority list stays the
    // same.
    getOrAddEntryList(bucket)
        .add(new DecoderEntry<>(dataClass, resourceClass, decoder));
  }

  /**
   * Adds the given decoder with the given {@code dataClass} and {@code resourceClass} to
   * the beginning of the current list of decoders so it will be considered first.
   */
  public synchronized <T, R> void prepend(@NonNull String bucket,
      @NonNull ResourceDecoder<T, R> decoder, @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    // First within its bucket only. Decoders in higher-priority buckets still come before it.
    getOrAddEntryList(bucket)
        .add(0, new DecoderEntry<>(dataClass, resourceClass, decoder));
  }

  /**
   * Sets a bucket priority list, which controls the order of {@link ResourceDecoder}s returned
   * by {@link #getDecoders(Class, Class)} for a given type signature. The default ordering is to
   * list buckets in the order they're added via {@link #append} and {@link #prepend}.
   *
   * <p>Any buckets omitted from the list are moved in a single block to the end of the list in
   * their default ordering.
   */
  public synchronized void setBucketPriorityList(@NonNull List<String> buckets) {
    // A snapshot is taken before clearing, so the omitted buckets can be re-appended in their old
    // order.
    List<String> previousBucketPriorityList = new ArrayList<>(bucketPriorityList);
    // Clear our priority list and use the provided list.
    bucketPriorityList.clear();
    // Example: with [A, B, C] and buckets [C, X], the result is [C, X, A, B]. Duplicate names are
    // kept, so that bucket's decoders would be listed twice.
    for (String bucket : buckets) {
      bucketPriorityList.add(bucket);
    }
    // Now add back the buckets from our original list that weren't in the provided list.
    for (String bucket : previousBucketPriorityList) {
      if (!buckets.contains(bucket)) {
        bucketPriorityList.add(bucket);
      }
    }
  }

  /** Returns a copy of all currently registered decoders for the given type signature. */
  @NonNull
  public synchronized <T, R> List<ResourceDecoder<T, R>> getDecoders(
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    List<ResourceDecoder<T, R>> result = new ArrayList<>();
    for (String bucket : bucketPriorityList) {
      List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
      // A bucket can be named in the priority list without any decoders registered for it.
      if (entries == null) {
        continue;
      }

      for (DecoderEntry<?, ?> entry : entries) {
        // The given data must be a subtype of the entry's data class. The entry's resource must be
        // a subtype of the requested one, so requesting Object matches every decoder for the data.
        if (entry.handles(dataClass, resourceClass)) {
          result.add((ResourceDecoder<T, R>) entry.decoder);
        }
      }
    }

    return result;
  }

  /**
   * Returns a list of registered {@code resourceClasses} that handle decoding {@code dataClass}
   * data to the {@code requestedResourceClass} resource type.
   */
  @NonNull
  public synchronized <T, R> List<Class<R>> getResourceClasses(
      @NonNull Class<T> dataClass,
      @NonNull Class<R> requestedResourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String bucket : bucketPriorityList) {
      List<DecoderEntry<?, ?>> entries = decoders.get(bucket);
      if (entries == null) {
        continue;
      }

      for (DecoderEntry<?, ?> entry : entries) {
        if (entry.handles(dataClass, requestedResourceClass)) {
          // Keeps only the first occurrence of each resource class, in priority order.
          if (!result.contains(entry.resourceClass)) {
            result.add((Class<R>) entry.resourceClass);
          }
        }
      }
    }

    return result;
  }

  private static class DecoderEntry<T, R> {
    private final Class<T> dataClass;
    final Class<R> resourceClass;
    final ResourceDecoder<T, R> decoder;

    public DecoderEntry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass,
                        ResourceDecoder<T, R> decoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.decoder = decoder;
    }

    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
