package com.jaldavo.sdk.internal;

import java.lang.reflect.Array;

/**
 * Returns an array to hold {@code newLength} elements, as {@code Collection.toArray(T[])} does:
 * a new, empty array of the same component type if the given one is too short, otherwise the
 * given array itself, with the slot right after the last element set to {@code null} when it
 * is longer. Elements are not copied.
 */
class ArrayResizer {
  static <T> T[] resize(
      T[] array,
      int newLength) {
    T[] result;
    if (array.length < newLength) {
      // Created by reflection so the result keeps the input's runtime component type, e.g.
      // String[] stays String[]; hence the unchecked cast.
      @SuppressWarnings("unchecked")
      T[] newArray = (T[]) Array
          .newInstance(array.getClass().getComponentType(), newLength);
      result = newArray;
    } else {
      result = array;
      if (array.length > newLength) {
        // With newLength 0 this nulls index 0; a negative newLength also lands here and throws
        // ArrayIndexOutOfBoundsException.
        result[newLength] = null;
      }
    }
    return result;
  }
}
