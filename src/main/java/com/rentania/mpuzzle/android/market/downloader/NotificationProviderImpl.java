/*
 * Shows the single download notification for the pack download service, using one fixed id so that
 * each post replaces the last one. createForegroundNotification builds the shared
 * NotificationCompat.Builder and puts the service in the foreground. The progress,
 * endless-progress and completion methods then change that same builder and post it again, so
 * createForegroundNotification must run first or mBuilder is still null.
 * stopForegroundNotification takes the service out of the foreground and removes the notification,
 * while closeNotification only cancels it by id.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResUtils;

public class NotificationProviderImpl implements NotificationProvider
{
	/**
	 * Every post, cancel and startForeground call here uses this id, so the completion notice
	 * replaces the progress notice instead of adding a second one.
	 */
	private final int NOTIFICATION_ID = 666;

	private Context context;
	private NotificationManager mNotifyManager;
	private Service mService;
	private NotificationCompat.Builder mBuilder;

	public NotificationProviderImpl(Context context, Service service)
	{
		this.context = context;
		this.mService = service;
		mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void createForegroundNotification(DownloadPackage pack)
	{
		String title = getTitle(pack);
		// The bar starts determinate at 0 of 100, the same scale that showNotificationProgress
		// later fills.
		mBuilder = new NotificationCompat.Builder(context, "PACK_DOWNLOADS_CHANNEL");
		mBuilder.setContentTitle(title)
				.setColor(ContextCompat.getColor(context, R.color.notification_bg_color))
				.setProgress(100, 0, false)
				.setSmallIcon(getNotificationIcon());

		Notification notification = mBuilder.build();
		mService.startForeground(NOTIFICATION_ID, notification);
	}

	@Override
	public void stopForegroundNotification()
	{
		mService.stopForeground(true);
	}

	@Override
	public void showNotificationComplete(DownloadPackage pack, PackDownloadSaveResult result)
	{
		long idPackageInfoInDB = result.getIdPackageInfoInDB();
		Intent resultIntent = new Intent(context, MainActivity.class);
		// An id of 0 or below adds no extra, so a tap opens MainActivity without a package to
		// open.
		if (idPackageInfoInDB > 0)
			resultIntent.putExtra("package_to_open", idPackageInfoInDB);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// with this pack's id.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		String completeStr = ResUtils.getInstance().getString(R.string.notification_download_complete);

		mBuilder.setContentIntent(resultPendingIntent);
		// A progress of 0 of 0 removes the bar, and auto-cancel dismisses the notice once it is
		// tapped.
		mBuilder.setContentText(completeStr)
				.setAutoCancel(true)
				.setProgress(0, 0, false);
		mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	@Override
	public void showNotificationProgress(long currentSize, long totalSize, int progress, String id)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(FileUtils.readableFileSize(currentSize));
		builder.append("/");
		builder.append(FileUtils.readableFileSize(totalSize));
		mBuilder.setContentText(builder.toString());
		// The progress value is read on the 0 to 100 scale set when the notification was created.
		mBuilder.setProgress(100, progress, false);

		mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	@Override
	public void showEndlessProgressNotification(DownloadPackage pack)
	{
		mBuilder.setContentTitle(getTitle(pack));
		mBuilder.setContentText(null);
		// Shows an indeterminate bar with no size text; the presenter posts this while it waits
		// between failed attempts.
		mBuilder.setProgress(0, 0, true);
		mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	@Override
	public void closeNotification()
	{
		mNotifyManager.cancel(NOTIFICATION_ID);
	}

	private String getTitle(DownloadPackage pack)
	{
		String title = pack.getName();
		// A pack with no name falls back to the app name as its title.
		if (title == null)
			title = ResUtils.getInstance().getString(R.string.app_name);
		return title;
	}

	@DrawableRes
	public static int getNotificationIcon()
	{
		// Lollipop and newer use the dedicated notification drawable, and older versions use the
		// launcher icon.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.icon_notification : R.mipmap.module_icon_launcher;
	}
}
