/*
 * Keeps one shared list of running package downloads and the listeners waiting for them. A
 * listener for a package id is attached at once to matching running downloads. Otherwise it is
 * parked by id and attached when startDownloadPackageById creates that download, before the
 * download is queued and its thread started. Purchase notifications are routed by product id to
 * matching downloads, which are woken with the pack name and path.
 */
package com.zaldaren.mpuzzle.android.market;

import android.app.Activity;

import com.zaldaren.mpuzzle.android.CurrentPremiumAccountInApps;
import com.zaldaren.mpuzzle.android.billing.IBillingSystem;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.utils.ad.AdBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QueueDownloadPackages
{
	/**
	 * Parked listeners for one package id, keyed by each listener's unique id.
	 */
	class AwaitListenerArray
	{
		HashMap<String, IDownloadPackageExtendListener> mListeners;
		final QueueDownloadPackages owner;
		
		AwaitListenerArray(QueueDownloadPackages owner)
		{
			this.owner = owner;
			mListeners = new HashMap<String, IDownloadPackageExtendListener>();	
		}
		
		public void bindListeners(DownloadPackage dp)
		{
			for(IDownloadPackageExtendListener listener:mListeners.values())
			{
				dp.addDownloadPackageListener(listener);
			}
		}
		
		/**
		 * put replaces any earlier listener with the same unique id, so each id is kept once.
		 */
		public void putListener(IDownloadPackageExtendListener listener)
		{
			IDownloadPackageListener existListener = mListeners.get(listener.getUniqueListenerId());
			if(existListener != null)
			{
				mListeners.remove(existListener);
			}
			mListeners.put(listener.getUniqueListenerId(), listener);
		}	
	}
	
	private static QueueDownloadPackages sQueueDownloadPackages = new QueueDownloadPackages();

	private List<DownloadPackage> mList;
	private HashMap<String, AwaitListenerArray> mWaitListeners; 
	
	private QueueDownloadPackages()
	{
		mWaitListeners = new HashMap<String, QueueDownloadPackages.AwaitListenerArray>();
		mList = new ArrayList<DownloadPackage>();
	}
	
	/**
	 * Returns the one shared instance rather than creating a new object.
	 */
	public static QueueDownloadPackages newInstance()
	{
		return sQueueDownloadPackages;
	}
	
	public synchronized void add(DownloadPackage object)
	{
		if(object != null)
		{
			mList.add(object);
		}
	}
	
	/**
	 * Scans the live list under the instance lock. The listener goes to every running download
	 * with this id and is parked only if none matched.
	 */
	public void addAwaitDownloadListener(String packageId, IDownloadPackageExtendListener listener)
	{
		boolean isAdded = false;
		synchronized(newInstance())
		{
			if(newInstance().isDownloadsExists())
			{
				for(DownloadPackage download : newInstance().getDownloadList())
				{
					if(download.getID().equals(packageId))
					{
						download.addDownloadPackageListener(listener);
						isAdded = true;
					}
				}
				
			}
		}
		
		if(!isAdded)
		{
			AwaitListenerArray pole = mWaitListeners.get(packageId);
			if(pole == null)
			{
				pole = new AwaitListenerArray(this);
				mWaitListeners.put(packageId, pole);
			}
			
			pole.putListener(listener);
		}
	}
	
	/**
	 * Parked listeners are not removed here, so they also bind to any later download of the same
	 * id until cleanAllAwaitWaitListeners.
	 */
	public void bindPackWithAwaitListeners(DownloadPackage dp)
	{
		AwaitListenerArray pole = mWaitListeners.get(dp.getID());
		if(pole != null)
		{
			pole.bindListeners(dp);
		}
	}
	
	public void cleanAllAwaitWaitListeners()
	{
		mWaitListeners.clear();
	}
	
	/**
	 * Empties the whole list. dp only decides whether anything happens.
	 */
	public synchronized void clear(DownloadPackage dp)
	{
		if(dp != null)
		{
			mList.clear();
		}
	}
	
	public synchronized boolean contains(String puzzleID)
	{
		for(DownloadPackage download : mList)
		{
			if(download.checkPuzzleID(puzzleID))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the live list, not a copy, so callers iterate it under the instance lock, as
	 * addAwaitDownloadListener does.
	 */
	public synchronized List<DownloadPackage> getDownloadList()
	{
		return mList;
	}
	
	/**
	 * Snapshot of id to progress. Downloads that share an id keep only the last one's value.
	 */
	public synchronized Map<String, Integer> getStatusesDownloads()
	{
		Map<String, Integer> properties = new HashMap<String, Integer>();
		for(DownloadPackage download:mList)
		{
			properties.put(download.getID(), download.getProgress());
		}
		return properties;
	}
		
	public boolean isDownloadsExists()
	{	
		return mList.size() > 0;
	}
	
	public synchronized void notifyByGoldenPack(String packName, String downloadPath)
	{
		for(DownloadPackage download : mList)
		{
			if(download.checkGoldenPack())
			{
				download.wake(packName, downloadPath);
			}
		}
	}
	
	public synchronized void notifyByPremiumAccount(String packName, String downloadPath)
	{
	}
	
	/**
	 * A premium in-app id or "full_application" needs a non-null name or path and then disables
	 * ads, with the latter waking every golden-pack download. Any other id wakes downloads whose
	 * checkPuzzleID accepts it. Example: ("full_application", null, null) does nothing.
	 */
	public synchronized void notifyByPuzzleID(String packId, String packName, String downloadPath)
	{
		if(CurrentPremiumAccountInApps.get().isPremiumAccountInApp(packId))
		{
			if(downloadPath != null || packName != null)
			{
				notifyByPremiumAccount(packName, downloadPath);
				AdBanner.newInstance().setUseAd(false);
			}
		}
		else
		if("full_application".equals(packId))
		{
			if(downloadPath != null || packName != null)
			{
				notifyByGoldenPack(packName, downloadPath);
				AdBanner.newInstance().setUseAd(false);
			}
		}
		else
		{
			for(DownloadPackage download : mList)
			{
				if(download.checkPuzzleID(packId))
				{
					download.wake(packName, downloadPath);
				}
			}
		}
	}
	
	public synchronized void remove(DownloadPackage dp)
	{
		if(dp != null)
		{
			mList.remove(dp);
		}
	}

	/**
	 * Ignores a null or already queued id. Listeners are bound before add, so the new thread
	 * reports to them from its start.
	 */
	public void startDownloadPackageById(String id, Activity context, IBillingSystem billing)
	{
		if(id != null && !contains(id))
		{		
			DownloadPackage dp = new DownloadPackage(context, id, billing, LocalPackages.getAbsolutePath(context));
			bindPackWithAwaitListeners(dp);
			add(dp);
			Thread downloader = new Thread(dp, "download_" + id);
			downloader.start();
		}
	}
}
