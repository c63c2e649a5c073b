/*
 * A Random that counts calls and reseeds itself from a replaceable SeedProvider every
 * periodToReseed counts; the default provider uses the system clock in milliseconds. Every public
 * next* method and the protected next(bits) run the reseed check first. Inherited methods also
 * call next(bits), so one public call can count more than once: nextInt() counts twice, once
 * directly and once through next.
 */
package com.rentania.utils;

import java.util.Random;

/**
 * Создает генератор случайных чисел, который переинициализируется каждые n запросов
 * 
 *
 */
public class AutoSeedRandom extends Random
{
	private final static int MIN_PERIOD_TO_RESEED = 1;
	private SeedProvider mSeedProvider;
	private final int mPeriodToReseed;
	/**
	 * Stays in 0..periodToReseed-1 between calls.
	 */
	private int mCount;
	private final Object LOCK_COUNT = new Object();
	private final Object LOCK_SEED_PROVIDER = new Object();
	
	/**
	 * 
	 * @param periodToReseed [1..)
	 */
	public AutoSeedRandom(int periodToReseed)
	{
		if(periodToReseed < MIN_PERIOD_TO_RESEED)
			throw new IllegalArgumentException("You can't set periodToReseed to reseed less than 1");
		mPeriodToReseed = periodToReseed;
		// Used until setSeedProvider replaces it.
		mSeedProvider = new DefaultSeedProvider();
		mCount = 0;
	}
	
	/**
	 * A new provider is first used at the next reseed; null is rejected.
	 */
	public void setSeedProvider(SeedProvider newSeedProvider)
	{
		if(newSeedProvider == null)
			throw new IllegalArgumentException("you can't set seed provider to null");
		synchronized(LOCK_SEED_PROVIDER)
		{
			mSeedProvider = newSeedProvider;
		}
	}
	
	/**
	 * Counts every call and reseeds on each periodToReseed-th one. For example, with a period of
	 * 3, calls 3, 6 and 9 reseed. Lock order is always the object monitor, then LOCK_COUNT, then
	 * LOCK_SEED_PROVIDER. setSeedProvider takes only LOCK_SEED_PROVIDER.
	 */
	private synchronized void reseedIfNeed()
	{
		synchronized(LOCK_COUNT)
		{
			++mCount;
			// With a period of 1, every count reseeds, so with the default provider calls in the
			// same millisecond start from the same seed and return the same value.
			if(mCount == mPeriodToReseed)
			{
				mCount = 0;
			}
			else
			{
				return;
			}
			synchronized(LOCK_SEED_PROVIDER)
			{
				setSeed(mSeedProvider.getSeed());
			}
		}
	}
	
	@Override
	protected synchronized int next(int bits)
	{
		// Inherited generators call this method, so each value they draw is counted here as well.
		reseedIfNeed();
		return super.next(bits);
	}
	
	@Override
	public boolean nextBoolean()
	{
		reseedIfNeed();
		return super.nextBoolean();
	}
	
	@Override
	public void nextBytes(byte[] buf)
	{
		reseedIfNeed();
		super.nextBytes(buf);
	}
	
	@Override
	public double nextDouble()
	{
		reseedIfNeed();
		return super.nextDouble();
	}
	
	@Override
	public float nextFloat()
	{
		reseedIfNeed();
		return super.nextFloat();
	}
	
	@Override
	public synchronized double nextGaussian()
	{
		reseedIfNeed();
		return super.nextGaussian();
	}
	
	@Override
	public int nextInt()
	{
		reseedIfNeed();
		return super.nextInt();
	}
	
	@Override
	public int nextInt(int n)
	{
		reseedIfNeed();
		return super.nextInt(n);
	}
	
	@Override
	public long nextLong()
	{
		reseedIfNeed();
		return super.nextLong();
	}
	
	/**
	 * Two reseeds within the same millisecond get the same seed.
	 */
	private static class DefaultSeedProvider implements SeedProvider
	{
		@Override
		public long getSeed()
		{
			return System.currentTimeMillis();
		}
	}
	
	/**
	 * Called under LOCK_SEED_PROVIDER on each reseed.
	 */
	public static interface SeedProvider
	{
		public long getSeed();
	}
}
