/*
 * Keeps one shared Downloader, with up to three concurrent transfers, for social puzzle archives.
 * Items are looked up by puzzle identifier, so starting a download that is already known does
 * nothing, and cancelling affects only a found item.
 */
package com.rentania.mpuzzle.android.social.downloader;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.downloader.Downloader;

public class FeedDownloader extends Downloader{

	private static FeedDownloader instance;
	
	public static FeedDownloader getInstance(){
		if(instance == null){
			instance = new FeedDownloader();
		}
		return instance;
	}

	@Override
	protected int getMaxConcurrentDownloads() {
		return 3;
	}
	
	public void startDownloadSocialPuzzle(SoPuzzle puzzle){
		// A new item is created only when no item is found under the puzzle's identifier, which
		// prevents duplicate downloads.
		FeedDownloadItem item = dequeueDownloadItemForPuzzle(puzzle);
		if(item == null){
			addDownloadItem(new FeedDownloadItem(puzzle));
		}
	}
	
	public void cancelDownloadSocialPuzzle(SoPuzzle puzzle){
		FeedDownloadItem item = dequeueDownloadItemForPuzzle(puzzle);
		if(item != null){
			item.cancel();
		}
	}
	public FeedDownloadItem dequeueDownloadItemForPuzzle(SoPuzzle puzzle){
		// Finds the item by the identifier that FeedDownloadItem passes to its base constructor.
		return (FeedDownloadItem) dequeueItemWithID(puzzle.getIdentifier());
	}
	
}
