/*
 * Picks a list element with probability proportional to its weight, or a uniform element from an
 * int array, seeding a new Random from nanoTime on each call.
 */
package com.jaldavo.sdk.internal;

import java.util.List;
import java.util.Random;

public class WeightedRandom {

  public interface Weighted {
    int getWeight();
  }

  public static <T extends Weighted> T pickWeighted(List<T> items) {
    // A null or empty list returns null rather than throwing.
    if (items == null || items.isEmpty()) {
      return null;
    }
    int totalWeight = 0;
    for (T weighted : items) {
      totalWeight += weighted.getWeight();
    }
    Random random = new Random(System.nanoTime());
    // Example: weights 1 and 3 give a total of 4 and r in 0..3; r of 0 returns the first item, and
    // 1 to 3 return the second. A total of zero or less makes nextInt throw
    // IllegalArgumentException.
    int r = random.nextInt(totalWeight);

    int s = 0;
    for (int i = 0; i < items.size(); i++) {
      T weighted = items.get(i);
      s += weighted.getWeight();
      if (s > r) {
        return weighted;
      }
    }
    return items.get(0);
  }

  /**
   * An empty array makes nextInt(0) throw IllegalArgumentException.
   */
  public static int pickRandom(int[] items) {
    Random random = new Random(System.nanoTime());
    return items[random.nextInt(items.length)];
  }
}
