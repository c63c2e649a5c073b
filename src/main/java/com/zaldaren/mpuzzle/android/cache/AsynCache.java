package com.zaldaren.mpuzzle.android.cache;

import com.zaldaren.logging.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues put calls for a background thread. All other calls go straight to the wrapped cache.
 */
public class AsynCache<T,TypeKey>  implements ICache<T,TypeKey> {


	final ICache<T,TypeKey> mCache;
	
	
	
	public AsynCache(ICache<T, TypeKey> cache) {
		this.mCache = cache;
	}

	@Override
	public void clear() {
		mCache.clear();
	}

	@Override
	public boolean exits(TypeKey key) {
		return mCache.exits(key);
	}

	@Override
	public T get(TypeKey key) {
		return mCache.get(key);
	}
	public boolean isAlive(){
		return mCacheThread!= null&& mCacheThread.isAlive();
	}
	/**
	 * вызывается когда не удалось сохранить elem в кеш
	 * @param key
	 * @param elem
	 */
	protected void onErrorPut(TypeKey key, T elem){	
	}
	
	/**
	 * вызывается каждой попытке put
	 * @param key
	 * @param elem
	 * @param resultPut result = cache.put(key, elem)
	 */
	protected void onPut(TypeKey key, T elem, boolean  resultPut){
		
	}
	BlockingQueue<PutInfo> mQueue= new LinkedBlockingQueue<AsynCache<T,TypeKey>.PutInfo>();
	@Override
	public boolean put(TypeKey key, T elem) {
		PutInfo pI= new PutInfo(key, elem);
		mQueue.add(pI);
		// Always returns true; the real result comes later through onPut. Items queued before
		// start() wait until a thread runs.
		return  true;
	}

	private CacheThread mCacheThread;
	@Override
	public boolean remove(TypeKey key) {
		return mCache.remove(key);
	}
	
	public void start(){
		// Keeps a worker that is still running, so only one worker drains the queue.
		if(isAlive()) return;
		if(mCacheThread!= null) mCacheThread.mHandOver= true;
		stop();
		mCacheThread= new CacheThread();
		mCacheThread.setPriority(Thread.MIN_PRIORITY);
		mCacheThread.start();
	}

	public void stop(){
		if(mCacheThread!= null){
			mCacheThread.interrupt();
			mCacheThread= null;
		}
	}
	
	class CacheThread extends Thread{
		volatile boolean mHandOver;

		public CacheThread() {
			super("AsynCache");
		}

		@Override
		public void run() {
			Logger.d("begin Tread AsynCache");
			while(!Thread.currentThread().isInterrupted()){
				PutInfo pI= mQueue.poll();
				if(pI!= null){
					// The wrapped cache receives puts on this thread while other calls arrive on
					// the caller's thread.
					boolean result= mCache.put((TypeKey)pI.key, (T)pI.value);
					AsynCache.this.onPut((TypeKey)pI.key, (T)pI.value, result);
				}
			}
			// Once interrupted without a successor, queued items are no longer stored. Each one is
			// handed to onErrorPut instead.
			while(!mHandOver && !mQueue.isEmpty()){
				PutInfo pI= mQueue.poll();
				if(pI!=null) AsynCache.this.onErrorPut((TypeKey)pI.key, (T)pI.value );
			}
			Logger.d("end Tread AsynCache");
		}
		
	}
	
	class PutInfo{
		public Object key,value;
		public PutInfo(Object key,Object value) {
			this.key= key;
			this.value= value;
		}
		
		
	}
	

}
