/*
 * Collects an id, text, type and either a list of BestWeekPuzzle objects or a social SoResponse,
 * then build turns them into a typed Notification2 from NotificationFactory. The type is set
 * directly or implied by a payload setter, and whichever of those setters runs last decides it.
 * build serialises the payload to JSON as the notification data and stamps creation and expiry
 * times in epoch seconds, with expiry 7 or 30 days ahead depending on the type.
 */
package com.rentania.utils.notifications;

import app.json.GsonProvider;
import app.puzzle.model.Notification2;
import app.puzzle.model.Notification2.NotificationType;
import com.rentania.mpuzzle.android.social.objects.SoPayload;
import com.rentania.mpuzzle.android.social.objects.SoResponse;
import com.rentania.utils.notifications.notification.BestWeekPuzzle;
import com.rentania.utils.notifications.notification.NotificationFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationBuilder {

    private String id;
    private String text;
    private NotificationType type;
    private SoResponse soMessage;
    private List<BestWeekPuzzle> bestWeekPuzzles;

    public Notification2 build()
    {
        // With no type, build returns null; setSoMessage leaves the type null for an unrecognised
        // command.
        if (!isValidType()) return null;

        Notification2 notification = NotificationFactory.buildNotificationByType(type);

        notification.setId(id);
        notification.setText(text);

        Date now = new Date();

        // Timestamps are epoch seconds, so 1,700,000,000,500 ms becomes 1,700,000,000.
        long startTimestamp = now.getTime() / 1000;
        // validDays switches on type, which the check above guarantees is non-null.
        long endTimestamp = addDays(now, validDays()).getTime() / 1000;
        String data = null;

        Gson gson = GsonProvider.getGson();

        // Best-week puzzles take precedence over a social message when both are set.
        if (bestWeekPuzzles != null && !bestWeekPuzzles.isEmpty()) {
            data = gson.toJson(bestWeekPuzzles);
        } else if (soMessage != null) {
            List<SoPayload> payloads = new ArrayList<>();
            // The message id is written into the args object held by the SoResponse, so the
            // message passed in is modified.
            SoPayload payload = soMessage.mObject.mArgs;
            payload.setMsgId(soMessage.mMsgId);
            payloads.add(payload);
            data = gson.toJson(payloads);
            // The creation time becomes the text before the first underscore of the message id,
            // e.g. "1500000000_42" gives 1500000000. Long.valueOf throws NumberFormatException if
            // that prefix is not a number. Expiry still counts from the current time.
            String startTimestampString = extractMessageIdPrefix(soMessage.mMsgId);
            startTimestamp = Long.valueOf(startTimestampString);
        }

        notification.setData(data);
        notification.setCreateTimestamp(startTimestamp);
        notification.setEndTimestamp(endTimestamp);

        return notification;
    }

    private Date addDays(Date date, int days)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries over into later months and years, so adding 30 days to 15 March gives
        // 14 April.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public String getId() {
        return id;
    }

    public boolean isValidType()
    {
        return type != null;
    }

    public NotificationBuilder setBestWeekPuzzles(List<BestWeekPuzzle> bestWeekPuzzles) {
        this.bestWeekPuzzles = bestWeekPuzzles;
        type = NotificationType.SO_BEST_WEEK;
        return this;
    }

    public NotificationBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public NotificationBuilder setNotificationType(NotificationType type)
    {
        this.type = type;
        return this;
    }

    public NotificationBuilder setSoMessage(SoResponse soMessage)
    {
        this.soMessage = soMessage;

        // soMessage, its object and its command must all be non-null, since a null string in a
        // switch throws NullPointerException.
        this.type = parseType(soMessage.mObject.mCommand);
        return this;
    }

    public NotificationBuilder setText(String text) {
        this.text = text;
        return this;
    }

    private NotificationType parseType(String command)
    {
        switch (command){
            case "puzzle_like": return NotificationType.SO_LIKE_WAS_ADDED;
            case "comment": return NotificationType.SO_COMMENT_WAS_ADDED;
            case "new_friend": return NotificationType.SO_YOUR_FRIEND_JOINED_APP;
            case "puzzle_share_friends":return NotificationType.SO_FRIEND_SHARE_PUZZLE;
            case "wls_approve": return NotificationType.SO_YOUR_PUZZLE_BECAME_WORLD_BEST;
            default: return null;
        }
    }

    private int validDays()
    {
        // Only SO_BEST_WEEK and SO_LOGIN_FB last 7 days; every other type, including each type
        // parseType can return, lasts 30.
        switch (type)
        {
            case SO_BEST_WEEK:
            case SO_LOGIN_FB:
                return 7;
            default: return 30;
        }
    }

    private String extractMessageIdPrefix(String messageId)
    {
        // A message id with no underscore is returned whole.
        return messageId.split("_")[0];
    }

    public static long getWeekNotificationValidMs()
    {
        // Seven days is 604,800,000 ms, the same span build gives best-week notifications, though
        // build works in seconds.
        return TimeUnit.DAYS.toMillis(7);
    }

}
