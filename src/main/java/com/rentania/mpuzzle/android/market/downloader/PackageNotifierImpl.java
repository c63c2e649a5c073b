/*
 * Posts download notifications on the PACK_DOWNLOADS_CHANNEL channel, keyed by the id of the event
 * type given at construction. A create method must run first to build the shared builder; the show
 * methods then change that builder and repost it under the same id, so title, text and progress
 * carry over between calls. Completion uses its own id and a fresh builder whose tap opens
 * MainActivity, and showDecoratedPush posts a custom-layout notification on DEFAULT_CHANNEL with
 * the fixed id 1.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ColorResourceIds;
import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.utils.AppContext;
import com.rentania.utils.FileUtils;

public class PackageNotifierImpl implements PackageNotifier {

    private DownloadEventType notificationType;
    /**
     * Null until one of the create methods runs, so those must be called before getNotification or
     * any show method that uses it.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private Context context;


    public PackageNotifierImpl(DownloadEventType type, Context context) {
        this.notificationType = type;
        this.context = context;
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Base builder with title, brand color and small icon; callers add progress, text or a tap
     * intent.
     */
    private NotificationCompat.Builder createBuilder(String pack) {
        return new NotificationCompat.Builder(context, "PACK_DOWNLOADS_CHANNEL")
                .setContentTitle(pack)
                .setColor(ContextCompat.getColor(context, ColorResourceIds.notification_bg_color))
                .setSmallIcon(getNotificationIcon());
    }

    public static int getNotificationIcon() {
        return DrawableResourceIds.icon_notification;
    }

    @Override
    public void closeNotification() {
        notificationManager.cancel(notificationType.getId());
    }

    @Override
    public void createForegroundNotification(String pack) {
        // Replaces any earlier builder, dropping its text and progress; unlike the progress
        // variant, the title is used as given, with no app-name fallback.
        builder = createBuilder(pack);
    }

    @Override
    public void createProgressForegroundNotification(String pack) {
        // Starts a determinate bar at 0 of 100; a null or empty title becomes the app name.
        builder = createBuilder(titleOrDefault(pack))
                .setProgress(100, 0, false);
    }

    @Override
    public Notification getNotification() {
        // Builds from the shared builder's current state without posting it.
        return builder.build();
    }

    @Override
    public int getNotificationId() {
        return notificationType.getId();
    }

    @Override
    public void showDecoratedPush() {
        RemoteViews notificationView = new RemoteViews(context.getPackageName(), ViewIdResources.push_layout);
        notificationView.setTextViewText(AppResourceIds.push_title, context.getString(StringResourceIds.new_mission_push_title));
        notificationView.setTextViewText(AppResourceIds.push_text, context.getString(StringResourceIds.new_mission_push_text));
        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "DEFAULT_CHANNEL");

        // One layout serves as the collapsed, expanded and legacy content view.
        notification.setSmallIcon(getNotificationIcon())
                .setCustomContentView(notificationView)
                .setCustomBigContentView(notificationView)
                .setContent(notificationView)
                .setContentIntent(pIntent);

        Notification notice = notification.build();
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // With the fixed id 1, each new push replaces the previous one.
        notificationManager.notify(1, notice);
    }

    @Override
    public void showEndlessProgressNotification(DownloadPackage pack) {
        builder.setContentTitle(titleOrDefault(pack.getName()));
        builder.setContentText(null);
        // A max of 0 with indeterminate set shows an endless bar, and clearing the text removes
        // any byte counts left from earlier progress.
        builder.setProgress(0, 0, true);
        notificationManager.notify(notificationType.getId(), builder.build());
    }

    @Override
    public void showNotificationComplete(DownloadPackage pack, PackageDownloadState state) {
        // The previous completion notice is removed before the new one is posted under the same
        // id.
        notificationManager.cancel(DownloadEventType.PACKAGE_DOWNLOAD_COMPLETE.getId());

        Intent intent = new Intent(context, MainActivity.class);
        // Only a positive database id is passed to MainActivity; with 0 or less, a tap just opens
        // the activity without the extra.
        if (state.getDbPackageId() > 0) {
            final PackageNotification packNotification = new PackageNotification(state.getDbPackageId(), state.isDbPackageCompleted());
            intent.putExtra("package_notification", packNotification);
        }
        // showDecoratedPush uses a different request code, so its PendingIntent stays separate from
        // this one. FLAG_UPDATE_CURRENT replaces this one's extras with this intent's extras.
        PendingIntent launchIntent = PendingIntent.getActivity(context, 0
                , intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String title = AppContext.getInstance().getString(StringResourceIds.notification_download_complete);

        // A local builder, so the shared progress builder stays as it was.
        NotificationCompat.Builder builder = createBuilder(pack.getName());
        builder.setContentIntent(launchIntent);
        // Auto-cancel removes the notice once it is tapped.
        builder.setContentText(title)
                .setAutoCancel(true);

        notificationManager.notify(DownloadEventType.PACKAGE_DOWNLOAD_COMPLETE.getId(), builder.build());

    }

    @Override
    public void showNotificationProgress(long readBytes, long contentLength, int progress) {
        // The text shows read and total sizes in readable form, while the bar is set from the
        // caller's progress value, not from a ratio computed here.
        String progressText = FileUtils.readableFileSize(readBytes) + "/" + FileUtils.readableFileSize(contentLength);
        builder.setContentText(progressText);
        showNotificationProgress(progress);
    }

    @Override
    public void showNotificationTitle(String title) {
        builder.setContentTitle(titleOrDefault(title));
        notificationManager.notify(notificationType.getId(), builder.build());
    }

    @Override
    public void showNotificationProgress(int progress) {
        // The bar is out of 100; the value is passed through unchanged.
        builder.setProgress(100, progress, false);
        notificationManager.notify(notificationType.getId(), builder.build());
    }

    /**
     * Null or empty titles fall back to the app name.
     */
    private String titleOrDefault(String pack) {
        if (pack == null || pack.isEmpty()) {
            return AppContext.getInstance().getString(StringResourceIds.app_name);
        } else {
            return pack;
        }
    }

}
