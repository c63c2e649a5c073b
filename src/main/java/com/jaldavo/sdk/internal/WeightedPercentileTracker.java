/*
 * Tracks a window of weighted float samples and answers weighted percentile queries over it. add
 * appends a sample in arrival order, then trims weight from the oldest samples until the total is
 * at most maxWeight. percentile sorts the same list by value and walks the cumulative weight. The
 * list switches between the two orders lazily via sortMode, so alternating calls sort each time,
 * while runs of the same call sort once.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Keeps weighted samples up to maxWeight in total, trimming the oldest weight first.
public class WeightedPercentileTracker {
   private static final Comparator<WeightedPercentileTracker.Sample> BY_VALUE = (s1, s2) -> {
      return Float.compare(s1.value, s2.value);
   };
   private static final Comparator<WeightedPercentileTracker.Sample> BY_ORDER = (s1, s2) -> {
      return s1.order - s2.order;
   };
   private final ArrayList<WeightedPercentileTracker.Sample> samples;
   private final int maxWeight;
   private final Sample[] pool = new WeightedPercentileTracker.Sample[5];
   private int poolSize;
   private int nextIndex;
   private int totalWeight;
   /**
    * -1 means unsorted, 0 sorted by value and 1 sorted by arrival order.
    */
   private int sortMode;

   public WeightedPercentileTracker(int maxWeight) {
      this.maxWeight = maxWeight;
      this.samples = new ArrayList<>();
      this.sortMode = -1;
   }

   private void sortByOrder() {
      if (this.sortMode != 1) {
         Collections.sort(this.samples, BY_ORDER);
         this.sortMode = 1;
      }

   }

   private void sortByValue() {
      if (this.sortMode != 0) {
         Collections.sort(this.samples, BY_VALUE);
         this.sortMode = 0;
      }

   }

   public void add(int weight, float value) {
      // The list must be in arrival order so that index 0 is the oldest sample during trimming.
      this.sortByOrder();
      WeightedPercentileTracker.Sample newSample;
      if (this.poolSize > 0) {
         --this.poolSize;
         newSample = this.pool[this.poolSize];
      } else {
         newSample = new WeightedPercentileTracker.Sample();
      }

      newSample.order = this.nextIndex++;
      newSample.weight = weight;
      newSample.value = value;
      this.samples.add(newSample);
      this.totalWeight += weight;

      while(this.totalWeight > this.maxWeight) {
         int excessWeight = this.totalWeight - this.maxWeight;
         WeightedPercentileTracker.Sample firstSample = this.samples.get(0);
         if (firstSample.weight <= excessWeight) {
            this.totalWeight -= firstSample.weight;
            this.samples.remove(0);
            // The pool holds at most five spare samples; further removed ones are simply dropped.
            if (this.poolSize < 5) {
               this.pool[this.poolSize++] = firstSample;
            }
         } else {
            // Example: with maxWeight 10 and samples of weight 6 and 3, adding weight 4 gives a
            // total of 13 and an excess of 3, so the first sample shrinks to weight 3 and the
            // total becomes 10.
            firstSample.weight -= excessWeight;
            this.totalWeight -= excessWeight;
         }
      }

   }

   public float percentile(float percentile) {
      this.sortByValue();
      // Example: weights 2, 3 and 5 with values 1, 4 and 9, and percentile 0.5, give a target of
      // 5; the cumulative weight reaches 2, then 5, so 4 is returned. Percentile 0 returns the
      // smallest value.
      float weightedPercentile = percentile * (float)this.totalWeight;
      int accumWeight = 0;

      for(int i = 0; i < this.samples.size(); ++i) {
         WeightedPercentileTracker.Sample sample = this.samples.get(i);
         accumWeight += sample.weight;
         if ((float)accumWeight >= weightedPercentile) {
            return sample.value;
         }
      }

      // Reached when the list is empty, giving NaN, or when the target exceeds the total weight,
      // as with a percentile above 1, giving the largest value.
      return this.samples.isEmpty() ? Float.NaN : this.samples.get(this.samples.size() - 1).value;
   }

   /**
    * Pooled samples and poolSize are left as they are, so reuse continues after a reset.
    */
   public void reset() {
      this.samples.clear();
      this.sortMode = -1;
      this.nextIndex = 0;
      this.totalWeight = 0;
   }

   private static class Sample {
      public int order;
      public int weight;
      public float value;

      private Sample() {
      }
   }
}
