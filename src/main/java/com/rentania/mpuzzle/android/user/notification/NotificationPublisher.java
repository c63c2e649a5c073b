/*
 * Receives an alarm broadcast, posts the notification carried in the intent, then does follow-up
 * work for the publish type that `i_2.a` finds for the notification id. For that type it calls
 * `r.f().Q` and, when `j()` holds, stores `true` under its key in the `notify_prefs` collection. A
 * JSON list of future times in the intent drives rescheduling, so each alarm sets up the next one.
 */
package com.rentania.mpuzzle.android.user.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rentania.mpuzzle.android.m2.f_2;
import com.rentania.utils.i1.r;
import com.rentania.utils.y0;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class NotificationPublisher extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {

		// The same id both replaces any earlier notification with that id and selects the publish
		// type; an absent extra yields 0.
		int id = intent.getIntExtra(g_2.e, 0);
		Notification notification = intent.getParcelableExtra(g_2.f);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, notification);

		i_2 publishType = i_2.a(id);
		// The notification is still shown for ids with no publish type; only the bookkeeping and
		// rescheduling are skipped.
		if (publishType == null) return;

		r.f().Q(publishType);
		if (publishType.j()) {
			f_2 sharedPrefsCollection = new f_2(context, "notify_prefs");
			sharedPrefsCollection.m(publishType.e(), true);
		}

		String nextTimesStr = intent.getStringExtra(g_2.g);
		if (y0.a(nextTimesStr)) return;

		Type type = new TypeToken<List<Long>>() {
		}.getType();
		List<Long> nextTimes = new Gson().fromJson(nextTimesStr, type);

		// Schedule the next alarm at the first pending time, carrying the remaining times along
		g_2 alarmFactory = new g_2(context);
		alarmFactory.h(publishType);
		// For times [t1, t2, t3], the next alarm fires at t1 and carries [t2, t3], so each firing
		// consumes one time.
		List<Long> tail = nextTimes.subList(1, nextTimes.size());
		alarmFactory.i(tail);

		AlarmManager servManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// `RTC_WAKEUP` takes wall-clock milliseconds and wakes the device to deliver the alarm.
		servManager.set(AlarmManager.RTC_WAKEUP, nextTimes.get(0), alarmFactory.a());

	}
}
