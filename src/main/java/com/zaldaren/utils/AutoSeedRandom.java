/*
 * A Random that reseeds itself from a pluggable SeedProvider, by default the current time in
 * milliseconds, after a fixed number of calls. Every overridden generator method, including the
 * protected next, first calls reseedIfNeed. That method counts calls under LOCK_COUNT and, when
 * the count reaches periodToReseed, resets it and calls setSeed with a fresh seed. The public
 * methods of Random are built on next, so one public call can advance the count more than once.
 */
package com.zaldaren.utils;

import java.util.Random;

public class AutoSeedRandom extends Random {

    private final Object LOCK_COUNT = new Object();
    private final Object LOCK_SEED_PROVIDER = new Object();
    private final int periodToReseed;
    private static final int MIN_PERIOD_TO_RESEED = 1;
    /**
     * Stays between 0 and periodToReseed - 1 between calls; it is reset to 0 on the call that
     * reaches the period.
     */
    private int count;
    private SeedProvider seedProvider;

    /**
     * Rejects a period below 1; with period 1, every counted call reseeds.
     */
    public AutoSeedRandom(int periodToReseed) {

        if (periodToReseed < MIN_PERIOD_TO_RESEED) {
            throw new IllegalArgumentException("You can't set periodToReseed to reseed less than 1");
        }

        this.periodToReseed = periodToReseed;
        this.seedProvider = new DefaultSeedProvider();
        this.count = 0;
    }

    private synchronized void reseedIfNeed() {

        synchronized (LOCK_COUNT) {

            count++;

            // With period 3, the third counted call resets count to 0 and reseeds before the value
            // is generated.
            if (count == periodToReseed) {
                count = 0;

                // Locks are always taken as the object monitor, then LOCK_COUNT, then
                // LOCK_SEED_PROVIDER. setSeedProvider takes only LOCK_SEED_PROVIDER.
                synchronized (LOCK_SEED_PROVIDER) {
                    this.setSeed(seedProvider.getSeed());
                }
            }
        }
    }

    @Override
    protected synchronized int next(int bits) {
        reseedIfNeed();
        return super.next(bits);
    }

    @Override
    public boolean nextBoolean() {
        reseedIfNeed();
        return super.nextBoolean();
    }

    @Override
    public void nextBytes(byte[] buffer) {
        reseedIfNeed();
        super.nextBytes(buffer);
    }

    @Override
    public double nextDouble() {
        reseedIfNeed();
        return super.nextDouble();
    }

    @Override
    public float nextFloat() {
        reseedIfNeed();
        return super.nextFloat();
    }

    @Override
    public synchronized double nextGaussian() {
        reseedIfNeed();
        return super.nextGaussian();
    }

    @Override
    public int nextInt() {
        reseedIfNeed();
        return super.nextInt();
    }

    @Override
    public int nextInt(int n) {
        reseedIfNeed();
        return super.nextInt(n);
    }

    @Override
    public long nextLong() {
        reseedIfNeed();
        return super.nextLong();
    }

    /**
     * Null is rejected; the swap happens under LOCK_SEED_PROVIDER, so it cannot interleave with a
     * reseed that is reading the provider.
     */
    public void setSeedProvider(SeedProvider seedProvider) {

        if (seedProvider == null){
            throw new IllegalArgumentException("you can't set seed provider to null");
        }

        synchronized (LOCK_SEED_PROVIDER) {
            this.seedProvider = seedProvider;
        }
    }

    public interface SeedProvider {

        long getSeed();
    }

    /**
     * Default seed provider for AutoSeedRandom; seeds with the current system time.
     */
    static class DefaultSeedProvider implements SeedProvider {

        @Override
        public long getSeed() {
            return System.currentTimeMillis();
        }
    }
}
