/*
 * Typed lookup by key. Implementers supply six two-argument getters that each take a default. The
 * interface adds one-argument versions that default to null, false, 0 or 0.0F, plus getMapped
 * variants that convert a raw object through a Function.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.Function;

public interface ValueStore<K> {
   @Nullable
   default Float getFloat(@NonNull K key) {
      return this.getFloat(key, null);
   }

   default boolean getBoolean(@NonNull K key) {
      return this.getBoolean(key, false);
   }

   default int getInt(@NonNull K key) {
      return this.getInt(key, 0);
   }

   @Nullable
   default <T> T getMapped(@NonNull K key, @NonNull Function<Object, T> mapper) {
      // Passes null as the default, so a mapper or lookup that throws yields null.
      return this.getMappedOrDefault(key, null, mapper);
   }

   /**
    * Fetches the raw object with defaultValue as the fallback and maps it. A null result returns
    * null, while any exception from the lookup or the mapper returns defaultValue. For example, a
    * mapper that throws NumberFormatException on a non-numeric string gives back defaultValue.
    */
   @Nullable
   default <T> T getMappedOrDefault(@NonNull K key, @Nullable T defaultValue, @NonNull Function<Object, T> mapper) {
      try {
         Object value = this.getObject(key, defaultValue);
         if (value == null) {
            return null;
         } else {
            return mapper.apply(value);
         }
      } catch (Exception e) {
         return defaultValue;
      }
   }

   @Nullable
   default String getString(@NonNull K key) {
      return this.getString(key, null);
   }

   @Nullable
   default Object getObject(@NonNull K key) {
      return this.getObject(key, null);
   }

   default float getFloatPrimitive(@NonNull K key) {
      return this.getFloatPrimitive(key, 0.0F);
   }

   @Nullable
   Float getFloat(@NonNull K key, @Nullable Float defaultValue);

   float getFloatPrimitive(@NonNull K key, float defaultValue);

   int getInt(@NonNull K key, int defaultValue);

   @Nullable
   String getString(@NonNull K key, @Nullable String defaultValue);

   @Nullable
   Object getObject(@NonNull K key, @Nullable Object defaultValue);

   boolean getBoolean(@NonNull K key, boolean defaultValue);
}
