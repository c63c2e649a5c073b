/*
 * Coordinates download items. Each added item gets a listener that moves it through the
 * DownloadItem lifecycle and posts a DownloadItemEvent on AppEventBus for every state and progress
 * change. A QUEUED item starts only while fewer than getMaxConcurrentDownloads items are
 * IN_PROGRESS. A finished item is removed, and the first item still QUEUED is then tried. Listener
 * callbacks arrive on the main thread, so the list is updated there while the items work on their
 * own threads.
 */
package com.rentania.utils.downloader;

import android.util.Log;

import com.jaldavo.sdk.internal.AppEventBus;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Downloader
{
	/**
	 * The list is created on the first add, and every reader treats null as empty.
	 */
	private CopyOnWriteArrayList<DownloadItem> mDownloadItems;
	
	public void addDownloadItem(DownloadItem item) 
	{
		if(mDownloadItems == null)
		{
			mDownloadItems = new CopyOnWriteArrayList<DownloadItem>();
		}

		// Duplicates are detected by identifier through DownloadItem.equals.
		if(containsDownloadItem(item))
		{
			return;
		}
		
		item.setListener(new IDownloadListener() {
			
			@Override
			public void onChangedState(DownloadItem item) 
			{
				switch(item.getState())
				{
					case QUEUED:
					{
						tryDownloadItem(item);
						break;
					}
					case POST_PROCESSING:
					{
						// The item is already in POST_PROCESSING, so postProcess's own setState
						// does nothing and only starts makePostProcessing.
						postProcessItem(item);
						break;
					}
					case SUCCEEDED:
					case FAILED:
					{
						downloadFinished(item);
						break;
					}
					default: 
					{
						break;
					}	
				}
				// This event is posted for every state, including those the switch ignores, such
				// as IN_PROGRESS and CANCELED.
				DownloadItemEvent event = new DownloadItemEvent(item, DownloadItemEvent.DownloadItemEventType.UPDATE_STATE);
				AppEventBus.getInstance().post(event);
			}
			
			@Override
			public void onChangedProgress(DownloadItem item)
			{
				publishProgress(item);
			}
		});

		mDownloadItems.add(item);

		// The item is listed before prepare, so downloadNext can find it later if it cannot start
		// at once.
		item.prepare();
	}
	
	public void removeDownloadItem(DownloadItem item)
	{
		if(mDownloadItems != null)
		{
			mDownloadItems.remove(item);
		}
	}

	public boolean containsDownloadItem(DownloadItem item)
	{
		if(mDownloadItems != null)
		{
			return mDownloadItems.contains(item);
		}

		return false;
	}
	
	/**
	 * Looks an item up by identifier without removing it, and returns null if none matches.
	 */
	public DownloadItem dequeueItemWithID(String identifier)
	{
		if (mDownloadItems != null) 
		{
			for (DownloadItem item : mDownloadItems) 
			{
				if(item.getIdentifier().equals(identifier))
				{
					return item;
				}
			}
		}

		return null;
	}

	private void tryDownloadItem(DownloadItem item)
	{
		// An item that does not fit stays QUEUED until downloadFinished calls downloadNext. With
		// the default limit of 1, a second item waits until the first succeeds or fails.
		if(getDownloadingItemsCount() < getMaxConcurrentDownloads())
		{
			item.download();
		}
	}

	private void downloadNext()
	{
		if(mDownloadItems != null)
		{
			for (DownloadItem item : mDownloadItems) 
			{
				if(item.getState() == DownloadItem.DownloadItemState.QUEUED)
				{
					tryDownloadItem(item);
					// Only one item is started per finished item, matching the one slot just
					// freed.
					return;
				}
			}
		}
	}

	private void postProcessItem(DownloadItem item)
	{
		item.postProcess();
	}

	private void downloadFinished(DownloadItem item)
	{
		Exception e = item.getException();
		if(e != null)
		{
			Log.v("Downloader", "Download failed: " + e.getLocalizedMessage());
		}

		removeDownloadItem(item);

		downloadNext();
	}

	private int getDownloadingItemsCount()
	{
		int count = 0;
		if(mDownloadItems != null)
		{
			for (DownloadItem item : mDownloadItems)
			{
				if (item.getState() == DownloadItem.DownloadItemState.IN_PROGRESS)
				{
					count++;
				}
			}
		}
		return count;
	}

	private void publishProgress(DownloadItem item)
	{
		DownloadItemEvent event = new DownloadItemEvent(item, DownloadItemEvent.DownloadItemEventType.UPDATE_PROGRESS);
		AppEventBus.getInstance().post(event);
	}
	
	protected int getMaxConcurrentDownloads()
	{
		//Override this to increase allowed downloads, default is 1
		return 1;
	}
}
