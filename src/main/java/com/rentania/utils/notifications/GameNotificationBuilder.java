/*
 * Turns incoming social messages, text events and week-best puzzle lists into Notification objects
 * that are ready to store. Each builder derives a prefixed id and returns null if
 * GameNotificationManager already holds that id. It then gets a typed instance from
 * NotificationBuilder.buildNotificationByType and sets creation and expiry timestamps in Unix
 * seconds. Social and week-best notifications also get a JSON data payload. The builders are
 * static synchronized, so calls to them never overlap.
 */
package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.api.events.local.AddTextGameNotificationEvent;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoMessageArgs;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.notifications.notification.NotificationBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GameNotificationBuilder {

	protected static synchronized Notification getSocialMessageNotification(final SoMessage msg) {

		// Each source gets its own id prefix (SO_ for social messages, SE_ for server text, LN_
		// for local ones), so the same raw id from different sources cannot clash in the store.
		String notificationId = "SO_" + msg.mMsgId;

		String notificationType = msg.mObject.mCommand;

		if (GameNotificationManager.getInstance().isNotificationInBd(notificationId)) {
			return null;
		}

		Date currentDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.add(Calendar.DATE, 30);

		// Expiry is 30 calendar days after now, in seconds. The creation time comes from the
		// message id, not the clock.
		String endTimestamp = calendar.getTime().getTime() / 1000 + "";
		String createTimestamp = getServerTimeFromMessageId(msg.mMsgId) + "";

		Notification notification = null;

		Gson gson = new GsonBuilder().create();

		ArrayList<SoMessageArgs> args = new ArrayList<>();
		SoMessageArgs soMessageArgs = msg.mObject.mArgs;
		// This writes the message id into the message's own args object, so the serialized JSON
		// carries it.
		soMessageArgs.setMsgId(msg.mMsgId);

		args.add(soMessageArgs);

		String json = null;

		Notification.NotificationType type = null;
		switch (notificationType) {
			case "puzzle_share_friends":
				type = Notification.NotificationType.SO_FRIEND_SHARE_PUZZLE;
				json = gson.toJson(args);
				break;
			case "comment":
				type = Notification.NotificationType.SO_COMMENT_WAS_ADDED;
				json = gson.toJson(args);
				break;
			case "puzzle_like":
				type = Notification.NotificationType.SO_LIKE_WAS_ADDED;
				json = gson.toJson(args);
				break;
			case "new_friend":
				type = Notification.NotificationType.SO_YOUR_FRIEND_JOINED_APP;
				json = gson.toJson(args);
				break;
			case "wls_approve":
				type = Notification.NotificationType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST;
				json = gson.toJson(args);
				break;
			case "friend_ask":
				// only unlock requests become notifications
				for (SoMessageArgs soMsgArgs : args) {
					// Any other friend_ask kind leaves type null, and the check below then returns
					// null. The list holds only the one args object.
					if (soMsgArgs.args != null && soMsgArgs.args.args != null && soMsgArgs.args.args.type.equals("askUnlockPuzzle")) {
						type = Notification.NotificationType.SO_FRIEND_ASK_OR_SEND;
						json = gson.toJson(args);
					}
				}
				break;
			default:
				return null;
		}

		if (type == null) {
			return null;
		}

		notification = NotificationBuilder.buildNotificationByType(type);
		notification.setCreateTimestamp(createTimestamp);
		notification.setEndTimestamp(endTimestamp);
		notification.setId(notificationId);
		notification.setData(json);
		return notification;
	}

	public static synchronized Notification getTextMessageNotification(AddTextGameNotificationEvent event) {

		String text = event.getMessage();

		String id;

		if (event.getType() == AddTextGameNotificationEvent.TextNotificationType.SERVER) {
			id = "SE_" + event.getId();
		}
		else {
			// Local ids use the current millisecond, so two local notifications built in the same
			// millisecond get the same id.
			id = "LN_" + System.currentTimeMillis();
		}

		Notification notification = NotificationBuilder.buildNotificationByType(Notification.NotificationType.TEXT);
		notification.setText(text);

		if (GameNotificationManager.getInstance().isNotificationInBd(id)) {
			return null;
		}

		Date currentDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		calendar.add(Calendar.DATE, 30);

		String endTimestamp = calendar.getTime().getTime() / 1000 + "";
		String createTimestamp = currentDate.getTime() / 1000 + "";

		notification.setCreateTimestamp(createTimestamp);
		notification.setEndTimestamp(endTimestamp);
		notification.setId(id);

		return notification;
	}

	protected static synchronized Notification getWeekBestNotification(List<SoPuzzle> puzzles) {
		// An empty list gives no notification; a null list throws here.
		if (puzzles.size() == 0) {
			return null;
		}

		String id = "LN_" + System.currentTimeMillis();
		Gson gson = new GsonBuilder().create();
		String json = gson.toJson(puzzles);

		if (GameNotificationManager.getInstance().isNotificationInBd(id)) {
			return null;
		}

		Notification notification = NotificationBuilder.buildNotificationByType(Notification.NotificationType.SO_BEST_WEEK);

		Date currentDate = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		// Week-best notifications expire after 7 days instead of 30.
		calendar.add(Calendar.DATE, 7);

		String endTimestamp = calendar.getTime().getTime() / 1000 + "";
		String createTimestamp = currentDate.getTime() / 1000 + "";

		notification.setCreateTimestamp(createTimestamp);
		notification.setEndTimestamp(endTimestamp);
		notification.setId(id);
		notification.setData(json);

		return notification;
	}

	/**
	 * Parses the part before the first underscore as a long, so "123_abc" gives 123. A prefix that
	 * is not numeric throws NumberFormatException.
	 */
	private static Long getServerTimeFromMessageId(String messageId) {
		String[] arr = messageId.split("_");
		return Long.valueOf(arr[0]);
	}
}
