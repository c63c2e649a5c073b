/*
 * Schedules local notifications as AlarmManager alarms that broadcast to NotificationPublisher
 * with a ready-built Notification and its id. initNotifications schedules the first-game,
 * show-daily, new-daily and inactivity alarms, and clearNotifications cancels them by rebuilding
 * matching PendingIntents. A "single" type stops for good once cancelSingleNotification saves true
 * under its code in notify_prefs, and needNotify checks that flag. Tapping a notification opens
 * MainActivity with a page extra that NotificationHandler turns into navigation.
 */
package com.rentania.mpuzzle.android.user.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.AppSettings;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyHelperDataProvider;
import com.rentania.mpuzzle.android.market.downloader.NotificationProviderImpl;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StringUtils;

import java.util.Calendar;

public class NotificationScheduler
{
	/**
	 * Created lazily in getInstance without synchronisation. The constructor reads the application
	 * context from ResUtils, so ResUtils must already hold one.
	 */
	private static NotificationScheduler instance;
	
	private AlarmManager alarmManager;
	private Settings settings;
	
	private NotificationScheduler()
	{
		alarmManager = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
		settings = new Settings(getContext(), "notify_prefs");
	}
	
	public static NotificationScheduler getInstance()
	{
		if(instance == null)
		{
			instance = new NotificationScheduler();
		}
		return instance;
	}
	
	private Context getContext()
	{
		return ResUtils.getInstance().getAppContext();
	}
	
	private boolean needNotify(NotificationType type)
	{
		// Non-single types always pass. A single type passes until its code has been saved as
		// true.
		return !type.isSingle() || !settings.load(type.getCode(), false);
	}
	
	public void cancelSingleNotification(int notificationId)
	{
		// Ids that match no type are ignored.
		NotificationType type = NotificationType.getById(notificationId);
		if(type != null)
		{
			cancelSingleNotification(type);
		}
	}
	
	public void cancelSingleNotification(NotificationType type)
	{
		if(type.isSingle())
		{
			settings.save(type.getCode(), true);
		}
	}
	
	public void initNotifications()
	{
		// FINISH_FIRST_GAME gates the whole first-game chain, so once it is cancelled
		// START_FIRST_GAME is not scheduled either.
		if(needNotify(NotificationType.FINISH_FIRST_GAME))
		{
			scheduleFirstGameNotifications();
		}
		if(needNotify(NotificationType.SHOW_DAILY))
		{
			scheduleShowDailyNotification();
		}
		scheduleDailyNotification();
		scheduleInactiveNotifications();
	}
	
	public void clearNotifications()
	{
		if(needNotify(NotificationType.FINISH_FIRST_GAME))
		{
			cancel(NotificationType.START_FIRST_GAME);
			cancel(NotificationType.FINISH_FIRST_GAME);
		}
		if(needNotify(NotificationType.SHOW_DAILY))
		{
			cancel(NotificationType.SHOW_DAILY);
		}
		// Both inactive types are cancelled because either one may be the pending alarm.
		cancel(NotificationType.NEW_DAILY);
		cancel(NotificationType.INACTIVE_NO_DAILY);
		cancel(NotificationType.INACTIVE_WITH_DAILY);
	}
	
	private void scheduleFirstGameNotifications()
	{
		Calendar calendar = Calendar.getInstance();
		PendingIntent pendingIntent = null;
		
		// While START_FIRST_GAME is still pending, it fires 5 minutes from now. After it is
		// cancelled, FINISH_FIRST_GAME fires in 30 minutes, but only if the first puzzle was
		// started; otherwise no alarm is set.
		if(needNotify(NotificationType.START_FIRST_GAME))
		{
			calendar.add(Calendar.MINUTE, 5);
			pendingIntent = createPendingIntent(
					NotificationType.START_FIRST_GAME,
					createContentIntent(NotificationType.START_FIRST_GAME));
		}
		else if(AppSettings.getInstance().isFirstPuzzleStarted())
		{
			calendar.add(Calendar.MINUTE, 30);
			pendingIntent = createPendingIntent(
					NotificationType.FINISH_FIRST_GAME,
					createContentIntent(NotificationType.FINISH_FIRST_GAME));
		}
		
		if(pendingIntent != null)
		{
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}
	}
	
	private void scheduleShowDailyNotification()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR, 24);
		PendingIntent pendingIntent = createPendingIntent(
				NotificationType.SHOW_DAILY,
				createContentIntent(NotificationType.SHOW_DAILY));
		
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}
	
	private void scheduleDailyNotification()
	{
		Calendar calendar = Calendar.getInstance();
		int calendarDay = calendar.get(Calendar.DAY_OF_MONTH);
		int calendarHour = calendar.get(Calendar.HOUR_OF_DAY);
		
		// the daily pack is published on the 3rd of each month at 17:00
		if(calendarDay > 3 || (calendarDay == 3 && calendarHour >= 17))
		{
			calendar.add(Calendar.MONTH, 1); 
		}
		
		// Example: on the 10th the target becomes the 3rd of next month at 17:00, while on the 3rd
		// at 16:59 it stays today at 17:00. Seconds and milliseconds keep their current values.
		calendar.set(Calendar.DAY_OF_MONTH, 3);
		calendar.set(Calendar.HOUR_OF_DAY, 17);
		calendar.set(Calendar.MINUTE, 0);
		
		// No alarm is set when the pack for that date is already downloaded.
		if(!DailyHelperDataProvider.isDailyPackDownloaded(calendar))
		{
			PendingIntent pendingIntent = createPendingIntent(
					NotificationType.NEW_DAILY,
					createContentIntent(NotificationType.NEW_DAILY));
			alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}
	}
	
	private void scheduleInactiveNotifications()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.HOUR, 72);
		
		// Both inactive types fire 72 hours from now, and the type depends only on whether the
		// last daily pack exists.
		NotificationType type = (DailyHelperDataProvider.isLastDailyPackExist() ? 
				NotificationType.INACTIVE_WITH_DAILY : NotificationType.INACTIVE_NO_DAILY);
		PendingIntent pendingIntent = createPendingIntent(
				type, 
				createContentIntent(type));
		
		alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
	}
	
	private PendingIntent createPendingIntent(NotificationType type, PendingIntent contentIntent)
	{
		Intent intent = new Intent(getContext(), NotificationPublisher.class);
		intent.putExtra(NotificationPublisher.NOTIFICATION_ID, type.getId());
		intent.putExtra(NotificationPublisher.NOTIFICATION, createNotification(type, contentIntent));

		// The type id is the request code, so each type has its own PendingIntent.
		// FLAG_UPDATE_CURRENT refreshes its extras, and set() with an equal PendingIntent replaces
		// that type's earlier alarm instead of adding a second one.
		return PendingIntent.getBroadcast(getContext(), type.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private PendingIntent createContentIntent(NotificationType type)
	{
		Intent intent = new Intent(getContext(), MainActivity.class);
		intent.putExtra(NotificationHandler.EXTRA_PAGE_TO_OPEN, getNavigationPage(type));
		return PendingIntent.getActivity(getContext(), type.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	private String getNavigationPage(NotificationType type)
	{
		return NotificationType.hasDailyNavigation(type) ? "365 days" : "MyCollection";
	}
	
	private Notification createNotification(NotificationType type, PendingIntent contentIntent)
	{
		// Only the body text is unescaped, while the title is used as stored. The body also fills
		// BigTextStyle so that long text can expand.
		String text = StringUtils.unescape(ResUtils.getInstance().getString(type.getTextId()));
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), "DEFAULT_CHANNEL");
		builder.setSmallIcon(NotificationProviderImpl.getNotificationIcon())
				.setContentTitle(ResUtils.getInstance().getString(type.getTitleId()))
				.setContentText(text)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(text))
				.setAutoCancel(true);
		
		if(contentIntent != null)
		{
			builder.setContentIntent(contentIntent);
		}
		
		return builder.build();
	}
	
	private void cancel(NotificationType type)
	{
		// AlarmManager.cancel matches on an equal Intent and request code, not on extras, so a
		// freshly built PendingIntent for the same type cancels the scheduled alarm.
		PendingIntent pendingIntent = createPendingIntent(type, createContentIntent(type));
		alarmManager.cancel(pendingIntent);
	}
}
