package com.rentania.mpuzzle.android.game.cache;

import com.rentania.logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Wraps another cache so that puts run on a low-priority background thread, while clear, exits,
 * remove and get go straight to the wrapped cache. put only queues the pair. The worker takes
 * entries from the queue, writes them and reports each result through onPut. Queued puts are
 * written only after start has been called, and stopping the worker without a successor hands any
 * unwritten entries to onErrorPut.
 */
public class AsynCache<T, TypeKey> implements ICache<T, TypeKey> {
	private final ICache<T, TypeKey> mCache;
	private BlockingQueue<PutInfo> mQueue = new LinkedBlockingQueue<AsynCache<T, TypeKey>.PutInfo>();
	private CacheThread mCacheThread;

	private class PutInfo {
		public TypeKey key;
		public T value;

		public PutInfo(final TypeKey pKey, final T pValue) {
			this.key = pKey;
			this.value = pValue;
		}
	}

	public AsynCache(final ICache<T, TypeKey> pCache) {
		this.mCache = pCache;
	}

	@Override
	public void clear() {
		this.mCache.clear();
	}

	@Override
	public boolean exits(final TypeKey pKey) {
		return this.mCache.exits(pKey);
	}

	@Override
	public boolean remove(final TypeKey pKey) {
		return this.mCache.remove(pKey);
	}

	@Override
	public T get(final TypeKey pKey) {
		return this.mCache.get(pKey);
	}

	@Override
	public boolean put(final TypeKey pKey, final T pValue) {
		// Always returns true because the write has not happened yet; until the worker takes the
		// entry, get and exits on the wrapped cache do not see it.
		this.mQueue.add(new PutInfo(pKey, pValue));
		return true;
	}

	public void start() {
		if (this.mCacheThread != null) {
			// Marks the old worker as handed over, so it leaves its remaining queue entries for
			// the new worker instead of reporting them as failed.
			this.mCacheThread.mHandOver = true;
		}
		stop();
		
		this.mCacheThread = new CacheThread();
		this.mCacheThread.setPriority(Thread.MIN_PRIORITY);
		this.mCacheThread.start();
	}

	public void stop() {
		if (this.mCacheThread != null) {
			this.mCacheThread.interrupt();
			this.mCacheThread = null;
		}
	}

	public boolean isAlive() {
		return this.mCacheThread != null && this.mCacheThread.isAlive();
	}

	private class CacheThread extends Thread {
		volatile boolean mHandOver;

		public CacheThread() {
			super("AsynCache");
		}

		@Override
		public void run() {
			Logger.d("begin Tread "+getName());
			// poll does not wait, so the loop keeps spinning while the queue is empty until the
			// thread is interrupted.
			while (!this.isInterrupted() ) {
				final PutInfo pPutInfo = AsynCache.this.mQueue.poll();
				if (pPutInfo != null)
				{
					boolean result = AsynCache.this.mCache.put(pPutInfo.key, pPutInfo.value);
					AsynCache.this.onPut(pPutInfo.key, pPutInfo.value, result);
				}
			}
			
			// Puts still queued when the thread stops without a successor are reported through
			// onErrorPut and are not written.
			while (!this.mHandOver && ! AsynCache.this.mQueue.isEmpty() )
			{
				final PutInfo pPutInfo = AsynCache.this.mQueue.poll();
				if (pPutInfo != null)
					AsynCache.this.onErrorPut(pPutInfo.key, pPutInfo.value);
			}
			Logger.d("end Tread "+getName());
		}
	}
	
	protected void onErrorPut(final TypeKey pKey, final T pValue)
	{
	}
	
	protected void onPut(final TypeKey pKey, final T pValue, final boolean pResult)
	{
	}

}
