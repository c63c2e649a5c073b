/*
 * Turns pack download events into app broadcasts through the BroadcastManager singleton, and tags
 * each one with the pack's item id.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.content.Intent;

import com.rentania.mpuzzle.android.user.FavoriteManager;
import com.rentania.utils.broadcast.BroadcastManager;

public class PackDownloadProgressPublisherImpl implements PackDownloadProgressPublisher
{
	private BroadcastManager mBroadcastManager = BroadcastManager.getInstance();

	@Override
	public void onDownloadRequested(DownloadPackage pack)
	{
		// Requesting a download also removes the item from favorites before the request broadcast
		// goes out.
		FavoriteManager.getInstance().removeFavorite(pack.getItemId());
		mBroadcastManager.sendBroadcastWithPack("com.zaldaren.mpuzzle.action.PREPARE_ENDED", pack.getItemId());
	}

	@Override
	public void onStartDownload(String id)
	{
		mBroadcastManager.sendBroadcastWithPack("com.zaldaren.mpuzzle.action.DOWNLOAD_START", id);
	}

	@Override
	public void publishProgress(long currentSize, long totalSize, int progress, String id)
	{
		// Only the percent and the id are broadcast; the byte sizes are dropped.
		mBroadcastManager.sendUpdateDownload(progress, id);
	}

	@Override
	public void onFinishDownload(String id)
	{
		mBroadcastManager.sendBroadcastWithPack("com.zaldaren.mpuzzle.action.DOWNLOAD_FINISH", id);
	}

	@Override
	public void onFailDownload(String id)
	{
		// Failure uses an intent built here so that it can carry a fixed message extra next to the
		// id.
		Intent intent = new Intent("com.zaldaren.mpuzzle.action.FAIL_DOWNLOAD");
		intent.putExtra("com.zaldaren.mpuzzle.extra.MESSAGE", "Impossible");
		intent.putExtra("com.zaldaren.mpuzzle.extra.ID", id);
		mBroadcastManager.sendBroadcastIntent(intent);
	}

}
