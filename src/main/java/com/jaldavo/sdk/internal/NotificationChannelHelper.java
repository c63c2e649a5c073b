package com.jaldavo.sdk.internal;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import androidx.media3.common.util.Assertions;

@SuppressLint("InlinedApi")
public final class NotificationChannelHelper {

  /**
   * Creates a notification channel that notifications can be posted to.
   *
   * @param context A {@link Context}.
   * @param id The channel's id.
   * @param nameResourceId A string resource for the channel name.
   * @param descriptionResourceId A string resource for the channel description, or 0 for none.
   * @param importance The channel importance.
   */
  public static void createChannel(
      Context context,
      String id,
      int nameResourceId,
      int descriptionResourceId,
      int importance) {
    // Notification channels exist only from API 26; older releases return without doing anything.
    if (Build2.sdkInt < 26) {
      return;
    }
    NotificationManager notificationManager =
        Assertions.requireNonNull(
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    ChannelCompat.prepare();
    NotificationChannel channel =
        NotificationChannelBuilder.build(id, context.getString(nameResourceId), importance);
    // 0 means no description, so no string is looked up for it.
    if (descriptionResourceId != 0) {
      channel.setDescription(context.getString(descriptionResourceId));
    }
    // The platform keeps one channel per id, so calling again with the same id creates no
    // duplicate.
    notificationManager.createNotificationChannel(channel);
  }
}
