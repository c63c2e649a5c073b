package com.rentania.utils.notifications;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.utils.notifications.game.GameNotificationAddedEvent;
import com.rentania.utils.notifications.game.GameNotificationUpdatedEvent;
import com.squareup.otto.Subscribe;

/**
 * Keeps the top bar's unread indicator in step with the stored notifications.
 */
public class TopBarHelper {

	private static TopBarHelper instance;

	private MainActivity mActivity;

	public static TopBarHelper getInstance() {
		if (instance == null) {
			instance = new TopBarHelper();
		}
		return instance;
	}

	/**
	 * While one activity is held, later calls are ignored. Call unsubscribe before attaching
	 * another.
	 */
	public void subscribe(MainActivity activity) {
		if (mActivity != null) {
			return;
		}
		GameNotificationManager.getInstance().register(this);
		mActivity = activity;
	}

	public void unsubscribe() {
		if (mActivity != null) {
			GameNotificationManager.getInstance().unregister(this);
		}
		mActivity = null;
	}

	private boolean hasUnread() {
		for (Notification notification : GameNotificationManager.getInstance().getNotifications()) {
			if (!notification.getViewFlag()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * mActivity is checked again on the UI thread, since unsubscribe may clear it before the
	 * posted code runs.
	 */
	private void postNotificationsStatus(final boolean hasUnread) {
		if (mActivity == null) {
			return;
		}
		mActivity.runOnUiThread(() -> {
			if (TopBarHelper.this.mActivity == null || TopBarHelper.this.mActivity.getTopBarFragment() == null) {
				return;
			}
			TopBarHelper.this.mActivity.getTopBarFragment().setUnreadNotificationsAttentionVisibility(hasUnread);
		});
	}

	/**
	 * Only bulk and server updates refresh the indicator. NOTIFICATION_WAS_VIEWED is ignored here.
	 */
	@Subscribe
	public void notificationUpdated(final GameNotificationUpdatedEvent event) {
		// The unread scan runs on a new thread, off the thread that posted the event.
		new Thread(() -> {
			if (event.getType() != GameNotificationUpdatedEvent.ChangeType.NOTIFICATIONS_WAS_UPDATED &&
					event.getType() != GameNotificationUpdatedEvent.ChangeType.UPDATED_FROM_SERVER) {
				return;
			}
			boolean hasUnread = hasUnread();
			postNotificationsStatus(hasUnread);
		}).start();
	}

	@Subscribe
	public void notificationUpdated(final GameNotificationAddedEvent event) {
		new Thread(() -> {
			boolean hasUnread = hasUnread();
			postNotificationsStatus(hasUnread);
		}).start();
	}
}
