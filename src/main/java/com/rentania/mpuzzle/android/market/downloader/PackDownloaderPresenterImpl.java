/*
 * Runs pack downloads through a BaseLoader, retries each one, saves it, then notifies and
 * broadcasts the outcome. startLoadCommand queues a pack only once per item id and hands
 * loadPackage to the loader. loadPackage marks the pack active, shows the foreground notification
 * and retries the download. It then removes the pack from the queue before the save, the
 * completion notice and the broadcasts. The static DownloadQueue is the shared state: it decides
 * duplicates, when the foreground notice stops and when the loader closes.
 */
package com.rentania.mpuzzle.android.market.downloader;

import androidx.annotation.WorkerThread;

import com.rentania.mpuzzle.android.market.downloader.base.BaseLoadPresenter;
import com.rentania.mpuzzle.android.market.downloader.base.BaseLoader;

public class PackDownloaderPresenterImpl implements BaseLoadPresenter<DownloadPackage>
{
	private static final int RESTART_ATTEMPTS = 5;
	private static final int RESTART_DELAY = 8000;

	private BaseLoader mLoader;
	private PackDownloadProgressPublisher mProgressPublisher;
	private NotificationProvider mNotificationManager;
	private PackDownloader mPackDownloader;
	private PackDownloadSaver mPackageSaver;
	private LowMemoryNotifier mLowMemoryNotifier;

	public PackDownloaderPresenterImpl(BaseLoader loader, PackDownloadProgressPublisher progressPublisher, NotificationProvider notificationManager,
									   PackDownloader packDownloader,
									   PackDownloadSaver packageSaver, LowMemoryNotifier lowMemoryNotifier)
	{
		this.mLoader = loader;
		this.mProgressPublisher = progressPublisher;
		this.mNotificationManager = notificationManager;
		this.mPackDownloader = packDownloader;
		this.mPackageSaver = packageSaver;
		this.mLowMemoryNotifier = lowMemoryNotifier;
		// The low-memory check runs once, when the presenter is built.
		this.mLowMemoryNotifier.checkAndNotify();
	}

	@Override
	public void startLoadCommand(final DownloadPackage downloadPackage)
	{
		// A pack whose item id is already queued is ignored, so repeated requests start only one
		// download.
		if (!DownloadQueue.isDownloadExist(downloadPackage.getItemId()))
		{
			DownloadQueue.add(downloadPackage);
			mProgressPublisher.onDownloadRequested(downloadPackage);
			startLoadTask(downloadPackage);
		}
	}

	private void startLoadTask(final DownloadPackage downloadPackage)
	{
		mLoader.loadTask(() -> loadPackage(downloadPackage));
	}

	@WorkerThread
	private void loadPackage(DownloadPackage downloadPackage)
	{
		boolean isSuccessful = false;
		DownloadResult downloadResult = null;
		int attempts = 0;

		DownloadQueue.setActiveDownload(downloadPackage);
		mNotificationManager.createForegroundNotification(downloadPackage);
		mProgressPublisher.onStartDownload(downloadPackage.getItemId());
		// At most five attempts are made, and each failure is followed by an 8000 ms wait,
		// including the fifth.
		while (!isSuccessful && attempts < RESTART_ATTEMPTS)
		{
			downloadResult = mPackDownloader.downloadPackage(downloadPackage, (current, total, progress) -> onPublishProgress(downloadPackage, current, total, progress));
			if (downloadResult != null)
			{
				isSuccessful = true;
			}
			else
			{
				attempts++;
				// Between attempts the bar turns indeterminate and the size text is cleared.
				mNotificationManager.showEndlessProgressNotification(downloadPackage);
				try
				{
					Thread.sleep(RESTART_DELAY);
				}
				catch (InterruptedException e)
				{
					// An interrupt keeps its flag and ends the attempts, so the download is reported as failed.
					e.printStackTrace();
					Thread.currentThread().interrupt();
					break;
				}
			}
		}

		// The pack leaves the queue before saving, so the foreground notice ends only when no
		// other pack is still queued.
		DownloadQueue.remove(downloadPackage);
		if (DownloadQueue.isEmpty())
		{
			mNotificationManager.stopForegroundNotification();
		}

		if (isSuccessful)
		{
			PackDownloadSaveResult saveResult = mPackageSaver.savePackage(downloadPackage, downloadResult);
			// The completion notice is posted after stopForeground and reuses the same builder and
			// id.
			mNotificationManager.showNotificationComplete(downloadPackage, saveResult);
			mProgressPublisher.onFinishDownload(downloadPackage.getItemId());
		}
		else
		{
			mProgressPublisher.onFailDownload(downloadPackage.getItemId());
		}
		DownloadQueue.setActiveDownload(null);

		if (DownloadQueue.isEmpty())
		{
			// The loader closes only when the queue is empty once this pack is done.
			mLoader.closeLoader();
		}
	}

	private void onPublishProgress(DownloadPackage downloadPackage, long currentSize, long totalSize, int progress)
	{
		String id = downloadPackage.getItemId();
		// The stored progress is at least 1, so a report of 0 still records 1; the listeners get
		// the raw value.
		downloadPackage.setProgress(Math.max(progress, 1));
		mProgressPublisher.publishProgress(currentSize, totalSize, progress, id);
		mNotificationManager.showNotificationProgress(currentSize, totalSize, progress, id);
	}
}
