/*
 * Picks list items at random in proportion to their weights, or an int array element uniformly,
 * seeding a fresh Random from System.nanoTime on every call.
 */
package app.missions.config;

import java.util.List;
import java.util.Random;

public class WeightedRandom {
    public static <T extends Weighted> T selectByWeight(List<T> items) {
        if (items == null || items.isEmpty()) return null;

        int totalWeight = 0;
        for (final T w : items) totalWeight += w.getWeight();

        final Random rnd = new Random(System.nanoTime());
        // The total weight must be positive, or nextInt throws IllegalArgumentException; null or
        // empty input has already returned null above.
        final int r = rnd.nextInt(totalWeight);

        // Walk the cumulative weights until the random point falls inside an item's range
        int cur = 0;
        for (int i = 0; i < items.size(); i++) {
            final T w = items.get(i);
            cur += w.getWeight();
            // With weights 1 and 3, r runs from 0 to 3: r of 0 returns the first item, and r of 1
            // to 3 the second.
            if (cur > r) return w;
        }

        return items.get(0);
    }

    public static int selectRandomInt(int[] array) {
        final Random rnd = new Random(System.nanoTime());
        // An empty array makes nextInt(0) throw IllegalArgumentException.
        return array[rnd.nextInt(array.length)];
    }

    public interface Weighted {

        int getWeight();
    }
}
