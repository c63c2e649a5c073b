/*
 * Keeps the app's notification list in the local database, in step with the server and the social
 * message box, and announces changes on an Otto bus. Server and social messages are handled on
 * background threads: new ids are stored, and Added, Updated or Removed events are posted through
 * the activity's UI thread. Viewed and removed social ids are queued as JSON lists in the
 * "notify_prefs" settings. When Session reports an FB session, the next update run sends them as
 * mbox read and delete requests, then requests the mbox and merges like, ask and comment
 * notifications for the same puzzle into the newest one. Views are batched by a timer and written
 * after a two-second pause; removals set a hide flag instead of deleting the row.
 */
package com.rentania.utils.notifications;

import android.content.Context;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.EventBus;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.api.builder.legacy.MsgParamsBuilder;
import com.rentania.mpuzzle.android.api.builder.legacy.NotificationParamsBuilder;
import com.rentania.mpuzzle.android.api.events.PictureWasUnlockEvent;
import com.rentania.mpuzzle.android.billing.ProductIds;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.constansts.Settings;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.market.api.DataController;
import com.rentania.mpuzzle.android.market.api.filters.notifications.NotificationFilterFactory;
import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;
import com.rentania.mpuzzle.android.social.objects.SoArgs;
import com.rentania.mpuzzle.android.social.objects.SoAskArgs;
import com.rentania.mpuzzle.android.social.objects.SoMessage;
import com.rentania.mpuzzle.android.social.objects.SoMessageArgs;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.database.extraInfo.ExtraAskInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.notifications.game.GameNotificationAddedEvent;
import com.rentania.utils.notifications.game.GameNotificationRemovedEvent;
import com.rentania.utils.notifications.game.GameNotificationUpdatedEvent;
import com.rentania.utils.notifications.notification.NotificationService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import game.scene.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class GameNotificationManager{
    /**
     * Id prefixes that mark where a notification came from. Only ids starting with
     * SOCIAL_NOTIFICATION_PREFIX are reported to the server as read or removed, and the prefix is
     * stripped first, e.g. "SO_42" becomes "42".
     */
    protected static final String LOCAL_NOTIFICATION_PREFIX = "LN_";
    protected static final String SERVER_NOTIFICATION_PREFIX = "SE_";
    protected static final String SOCIAL_NOTIFICATION_PREFIX = "SO_";

    /**
     * Settings keys holding JSON arrays of server message ids still to be sent as deleted or read;
     * an empty string means nothing is pending.
     */
    private static final String MBOX_NOTIFICATIONS_WAS_REMOVED_LIST = "notify_was_removed";
    private static final String MBOX_NOTIFICATIONS_WAS_VIEWED_LIST = "notify_was_viewed";
    /**
     * Settings key for the System.currentTimeMillis value saved when the week-best notification
     * was last added.
     */
    private static final String SETT_WEEK_BEST_ADDED_TIME = "week_best_added_time";



    /**
     * Lazily created by getInstance. The settings store is a static field made on first use with
     * the application context.
     */
    private static GameNotificationManager sInstance = null;
    private static Settings mSettings;

    /**
     * Created once, in the constructor, with ThreadEnforcer.MAIN, so every post made here from a
     * worker thread is wrapped in runOnUiThread.
     */
    private static volatile Bus mBus;
    /**
     * One timer thread runs the delayed, batched writes of viewed notifications. mUpdateTask is
     * the batch currently scheduled, or null when none is.
     */
    private Timer mUpdateTimer = new Timer();
    private UpdateTask mUpdateTask;

    /**
     * True while a server update or a social message parse runs; startUpdateNotifications returns
     * early while it is set.
     */
    private static volatile boolean mUpdateStarted = false;

    /**
     * Synchronized so that two threads calling at once cannot create two managers, and with them
     * two buses.
     */
    public static synchronized GameNotificationManager getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new GameNotificationManager();
        }

        return sInstance;
    }

    private GameNotificationManager()
    {
        mBus = new EventBus(ThreadEnforcer.MAIN);
    }

    /**
     * Creates the settings store named "notify_prefs" on the first call and reuses it afterwards;
     * the context is fetched on every call even when the store already exists.
     */
    private Settings getSettings()
    {
        Context context = ResUtils.getInstance().getAppContext();
        if(mSettings == null)
            mSettings = new Settings(context,"notify_prefs");

        return mSettings;
    }

    /**
     * Subscribers receive the Added, Updated and Removed events posted by this manager; the bus
     * enforces the main thread, so register and unregister from it.
     */
    public void register(Object instance)
    {
        mBus.register(instance);
    }

    public void unregister(Object instance)
    {
        mBus.unregister(instance);
    }

    /**
     * Only one run at a time: the flag is checked and set under the class lock, and a call made
     * while a run is in progress returns without doing anything.
     */
    public void startUpdateNotifications(final MainActivity activity) {
        synchronized (GameNotificationManager.class) {
            if (mUpdateStarted)
                return;
            mUpdateStarted = true;
        }

        // Network and database work runs off the UI thread, in this order: fetch and store server
        // notifications; then, for an FB session, flush the pending read/delete ids, request the
        // mbox and merge duplicates.
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Notification> list = getAdMassages();
                addNotifications(activity, list);
                if (Session.getInstance().isFbSession()) {
                    updateServerMboxMessages();
                    getMboxMassages();
                    sortAndCompressMessages();
                }

                // The flag is cleared before posting, so a new update may start as soon as
                // listeners react to UPDATED_FROM_SERVER; the event carries no single
                // notification.
                mUpdateStarted = false;
                activity.runOnUiThread(() -> mBus.post(new GameNotificationUpdatedEvent(null, GameNotificationUpdatedEvent.ChangeType.UPDATED_FROM_SERVER)));
            }
        });

        updateThread.start();
    }

    /**
     * Keeps only notifications whose hide flag is false, in their original order.
     */
    private List<Notification> getVisibleNotifications(List<Notification> list) {
        ArrayList<Notification> result = new ArrayList<>();
        for (Notification notification : list) {
            Boolean isHide = notification.getHideFlag();
            if (!isHide) {
                result.add(notification);
            }
        }

        return result;
    }

    /**
     * Runs on the calling thread. It reads the database rows, minus UNKNOWN and PRODUCTS_SET
     * types, drops hidden ones and sorts the rest newest first.
     */
    @WorkerThread
    public List<Notification> getNotifications() {
        List<Notification> notifications = getBDNotifications();
        notifications = getVisibleNotifications(notifications);
        notifications = sortNotifications(notifications);

        return notifications;
    }

    /**
     * Null is ignored, and an id that getNotificationWithId already finds is skipped rather than
     * overwritten. No event is posted here.
     */
    public void addNotification(Notification notification) {
        if (notification != null) {
            if (!isNotificationInBd(notification.getId())) {
                Log.v("BDNotification ", "Add notification type: " + notification.getNotificationType() + " id: " + notification.getId() + " text: " + notification.getText());
                updateBDNotification(notification);
            } else {
                Log.v("BDNotification ", "Ignore notification with id: " + notification.getId() + " type " + notification.getNotificationType());
            }
        }
    }

    /**
     * Drops notifications whose ids are already stored, writes the rest in one batch and posts
     * GameNotificationAddedEvent with only the new ones. If none are new, nothing is written or
     * posted. Entries within the incoming list are not compared with each other.
     */
    private void addNotifications(MainActivity mainActivity, List<Notification> notifications) {
        final List<Notification> filtered = new ArrayList<>();

        for (Notification notification : notifications) {
            if (!isNotificationInBd(notification.getId())) {
                filtered.add(notification);
            }
        }

        if (filtered.size() > 0) {
            updateBDNotifications(filtered);
            mainActivity.runOnUiThread(() -> mBus.post(new GameNotificationAddedEvent(filtered)));
        }
    }

    /**
     * True if no time was ever saved (the stored value is 0) or if more than seven days,
     * 604,800,000 ms, have passed. E.g. a last time of 1,000 ms and a current time of 604,801,001
     * ms give a gap of 604,800,001, so the result is true.
     */
    public boolean isNeedUpdateWeekBestNotification() {
        long lastTime = getSettings().load(SETT_WEEK_BEST_ADDED_TIME, 0l);
        long gpsTime = System.currentTimeMillis();
        long duration = TimeUnit.DAYS.toMillis(7);

        return lastTime == 0 || gpsTime - lastTime > duration;
    }

    /**
     * The timestamp is saved only when the builder returns a notification, so a null result leaves
     * isNeedUpdateWeekBestNotification true for a later retry. The notification goes through
     * addNotification, so an id that is already stored is not overwritten.
     */
    public void updateBestWeekNotification(List<SoPuzzle> puzzles) {
        Notification bestNotification = GameNotificationBuilder.getWeekBestNotification(puzzles);
        if (bestNotification != null) {
            GameNotificationManager.getInstance().addNotification(bestNotification);
            long gpsTime = System.currentTimeMillis();
            getSettings().save(SETT_WEEK_BEST_ADDED_TIME, gpsTime);
        }
    }

    /**
     * Sets mUpdateStarted while it runs, so startUpdateNotifications returns early during that
     * time.
     */
    public void parseSocialMessages(final MainActivity activity, final ArrayList<SoMessage> messages) {
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                mUpdateStarted = true;

                List<Notification> list = new ArrayList<>();
                if (messages != null) {
                    for (SoMessage message : messages) {
                        // Each built notification is passed to addNotification, which skips ids
                        // already stored, but it is added to the event list regardless, so the
                        // Added event can include notifications that were not newly written.
                        Notification notification = GameNotificationBuilder.getSocialMessageNotification(message);
                        if (notification != null) {
                            list.add(notification);
                            GameNotificationManager.getInstance().addNotification(notification);
                        }
                    }
                }

                if (list.size() > 0) {
                    activity.runOnUiThread(() -> mBus.post(new GameNotificationAddedEvent(list)));
                }
                mUpdateStarted = false;
            }
        });

        updateThread.start();
    }

    /**
     * Handles unlock requests from friends without creating notifications. Matching pictures are
     * unlocked in the package database and the server message is queued for deletion.
     */
    public void parseSocialHelpMessages(final MainActivity activity, final ArrayList<SoMessage> messages) {
        Thread updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (messages != null) {
                    for (SoMessage message : messages) {
                        SoArgs soArgs = message.mObject.mArgs.args;
                        String userName = message.mObject.mArgs.iam;
                        if (soArgs != null) {
                            SoAskArgs soAskArgs = soArgs.args;
                            if(soAskArgs != null) {
                                try {
                                    String type = soAskArgs.type;
                                    String userId = soAskArgs.userId;
                                    // puzzleId is read as "pictureName|packageId", e.g. "cat|42"
                                    // gives picture "cat" and package "42". A null id, or one
                                    // without '|', queues the message for deletion and moves on to
                                    // the next.
                                    if (type != null && type.equals("unlockPuzzle")) {
                                        String norsaTia = soAskArgs.puzzleId;
                                        if (norsaTia == null) {
                                            addNotificationIdToRemoveList(message.mMsgId);
                                            continue;
                                        }

                                        int idx = norsaTia.indexOf('|');
                                        if (idx < 0) {
                                            addNotificationIdToRemoveList(message.mMsgId);
                                            continue;
                                        }

                                        String pictureName = norsaTia.substring(0, idx);
                                        String packageId = norsaTia.substring(idx + 1, norsaTia.length());
                                        // The package id goes through
                                        // ProductIds.convertFromExtraDailyId before lookup. An
                                        // unknown package, or one with no picture list, skips the
                                        // message without queueing it for deletion.
                                        packageId = ProductIds.convertFromExtraDailyId(packageId);
                                        PackageInfo packageInfo = DBPackageInfo.getInstance().getPackageInfo(packageId);
                                        if (packageInfo == null) {
                                            continue;
                                        }

                                        List<PictureInfo> pictures = packageInfo.getPictures();
                                        if (pictures == null) {
                                            continue;
                                        }

                                        // Every picture whose name matches is unlocked with an
                                        // ExtraAskInfo holding the asking user's id and name. The
                                        // message id is queued for deletion and
                                        // PictureWasUnlockEvent is posted on AppEventBus from the
                                        // UI thread.
                                        for (final PictureInfo pict : pictures) {
                                            if (pict.getPictureName().equals(pictureName)) {
                                                ExtraAskInfo info = new ExtraAskInfo(1);
                                                info.setUnlockUserId(userId);
                                                info.setUnlockUserName(userName);
                                                DBPackageInfo.getInstance().unlock(pict.getPuzzleId(), pict.getParent().getPackageId(), pict.getImageCode(), info);

                                                addNotificationIdToRemoveList(message.mMsgId);

                                                activity.runOnUiThread(() -> AppEventBus.getInstance().post(new PictureWasUnlockEvent(null, pict.getId())));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // In debug builds a malformed message is logged and an
                                    // AssertionError is thrown, which ends this worker thread.
                                    // Otherwise the exception is reported through FabricUtils and
                                    // the loop goes on to the next message.
                                    if (GlobalConstants.DEBUG) {
                                        Log.v("BDNotification", "Bad notification format \n" + e);
                                        throw new AssertionError();
                                    }
                                    FabricUtils.logException(e);
                                }
                            }
                        }
                    }
                }
            }
        });

        updateThread.start();
    }

    /**
     * Sorts the given list in place by create timestamp, newest first, and returns that same list;
     * e.g. timestamps 10, 30, 20 become 30, 20, 10. Reading notification2 into time1 is what
     * reverses the natural order.
     */
    private List<Notification> sortNotifications(List<Notification> notifications) {
        Collections.sort(notifications, new Comparator<Notification>() {
            @Override
            public int compare(Notification notification1, Notification notification2) {
                Long time1 = Long.valueOf(notification2.getCreateTimestamp());
                Long time2 = Long.valueOf(notification1.getCreateTimestamp());

                if (time1 < time2)
                    return -1;
                if (time1 > time2)
                    return +1;

                return 0;
            }
        });

        return notifications;
    }


    /**
     * A blocking request, so it must stay on the update thread; the language comes from the
     * server_lang string resource. A null response or a null list gives an empty list, so the
     * caller can iterate without checks.
     */
    private List<Notification> getAdMassages() {
        Call<NotificationResponse> call = NotificationService.getNotification(new NotificationParamsBuilder().addLang(ResUtils.getInstance().getString(R.string.server_lang)).getGetParams());
        NotificationResponse response = Client.getInstance().sendSync(null, call, RequestType.UPDATE_NOTIFICATION, null);
        if (response != null) {
            List<Notification> list = response.getNotificationList();
            if (list != null) {
                return list;
            }
        }

        return new ArrayList<>();
    }

    /**
     * Sends queued read ids as SO_MBOX_READ and queued removed ids as SO_MBOX_DELETE, skipping a
     * request when its list is empty. The queues are not cleared here; they stay until
     * viewedMessagesWasUpdatedOnServer or removedMessagesWasUpdatedOnServer empties them.
     */
    private void updateServerMboxMessages() {
        List<String> listViwed = getServerNeedUpdateNotifications();
        if (listViwed.size() > 0) {
            MsgParamsBuilder builder = new MsgParamsBuilder();
            builder.addMessageIds(listViwed);
            Client.getInstance().executeRequest(RequestType.SO_MBOX_READ, builder.build());
        }

        List<String> listRemoved = getServerNeedRemoveNotifications();
        if (listRemoved.size() > 0) {
            MsgParamsBuilder builder = new MsgParamsBuilder();
            builder.addMessageIds(listRemoved);
            Client.getInstance().executeRequest(RequestType.SO_MBOX_DELETE, builder.build());
        }
    }

    /**
     * Only issues the SO_MBOX_GET request; its response is not handled in this class.
     */
    private void getMboxMassages() {
        Client.getInstance().executeRequest(RequestType.SO_MBOX_GET);
    }

    /**
     * Найдем все запросы к одному пазлу и объединим.
     */
    private void compressAskMessages(final List<Notification> notifications) {
        Gson gson = new Gson();
        HashMap<String, ArrayList<Notification>> map = new HashMap<>();

        // Groups visible friend ask/send notifications by the puzzleId of the first argument that
        // has ask args. A notification whose data yields no puzzleId is left out of every group
        // and stays unchanged.
        for (Notification notification : notifications) {
            Notification.NotificationType type = notification.getNotificationType();
            if (type.equals(Notification.NotificationType.SO_FRIEND_ASK_OR_SEND)) {
                Boolean hideFlag = notification.getHideFlag();
                if (hideFlag)
                    continue;

                // Notification data is a JSON array of SoMessageArgs; it is decoded here only to
                // find the grouping key.
                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                ArrayList<SoMessageArgs> messageArgs = gson.fromJson(notification.getData(), listType);
                String puzzleId = null;
                for (SoMessageArgs args : messageArgs) {
                    SoArgs soArgs = args.args;
                    if (soArgs == null)
                        continue;

                    SoAskArgs askArgs = soArgs.args;
                    if (askArgs != null) {
                        puzzleId = askArgs.puzzleId;
                        break;
                    }
                }

                if (puzzleId != null) {
                    ArrayList<Notification> nots = map.get(puzzleId);
                    if (nots == null)
                        nots = new ArrayList<>();

                    nots.add(notification);
                    map.put(puzzleId, nots);
                }
            }
        }

        Set<String> keys = map.keySet();
        for (String key : keys) {
            ArrayList<Notification> nots = map.get(key);
            // For a group of two or more, the newest notification (index 0 after sorting) receives
            // the argument lists of all the others, the others are hidden, and the whole group is
            // written back. E.g. asks at 10, 20 and 30 leave the one at 30 visible, holding the
            // args of all three.
            if (nots.size() > 1) {
                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                List<Notification> sorted = sortNotifications(nots);
                Notification not = sorted.get(0);

                ArrayList<SoMessageArgs> notMessageArgs = gson.fromJson(not.getData(), listType);
                for (int i = 1; i < sorted.size(); ++i) {
                    Notification note = sorted.get(i);
                    Boolean hideFlag = note.getHideFlag();
                    if (hideFlag)
                        continue;

                    note.setHideFlag(true);
                    ArrayList<SoMessageArgs> messageArgs = gson.fromJson(note.getData(), listType);
                    notMessageArgs.addAll(messageArgs);
                }

                not.setData(gson.toJson(notMessageArgs));
                updateBDNotifications(sorted);
            }
        }
    }

    /**
     * Найдем все лайки к одному пазлу и объединим.
     */
    private void compressLikeMessages(final List<Notification> notifications) {
        Gson gson = new Gson();
        HashMap<String, ArrayList<Notification>> map = new HashMap<>();

        for (Notification notification : notifications) {
            Notification.NotificationType type = notification.getNotificationType();
            // Same merge as for asks, but the key is the identifier of the first argument's
            // mPuzzle, so get(0) needs the data to hold at least one argument.
            if (type.equals(Notification.NotificationType.SO_LIKE_WAS_ADDED)) {
                Boolean hideFlag = notification.getHideFlag();
                if (hideFlag)
                    continue;

                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                ArrayList<SoMessageArgs> messageArgs = gson.fromJson(notification.getData(), listType);
                String puzzleId = messageArgs.get(0).mPuzzle.getIdentifier();

                ArrayList<Notification> nots = map.get(puzzleId);
                if (nots == null)
                    nots = new ArrayList<>();

                nots.add(notification);
                map.put(puzzleId, nots);
            }
        }

        Set<String> keys = map.keySet();
        for (String key : keys) {
            ArrayList<Notification> nots = map.get(key);
            // Groups of one are left alone. For larger groups the newest notification keeps the
            // combined likes, and the rest are hidden and saved.
            if (nots.size() > 1) {
                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                List<Notification> sorted = sortNotifications(nots);
                Notification not = sorted.get(0);

                ArrayList<SoMessageArgs> notMessageArgs = gson.fromJson(not.getData(), listType);
                for (int i = 1; i < sorted.size(); ++i) {
                    Notification note = sorted.get(i);
                    Boolean hideFlag = note.getHideFlag();
                    if (hideFlag)
                        continue;

                    note.setHideFlag(true);
                    ArrayList<SoMessageArgs> messageArgs = gson.fromJson(note.getData(), listType);
                    notMessageArgs.addAll(messageArgs);
                }

                not.setData(gson.toJson(notMessageArgs));
                updateBDNotifications(sorted);
            }
        }
    }

    /**
     * Найдем все комментарии к одному пазлу и объединим.
     */
    private void compressCommentMessages(final List<Notification> notifications) {
        Gson gson = new Gson();
        HashMap<String, ArrayList<Notification>> map = new HashMap<>();

        for (Notification notification : notifications) {
            Notification.NotificationType type = notification.getNotificationType();
            // Same merge again for comments, keyed by the first argument's puzzle identifier.
            if (type.equals(Notification.NotificationType.SO_COMMENT_WAS_ADDED)) {
                Boolean hideFlag = notification.getHideFlag();
                if (hideFlag)
                    continue;

                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                ArrayList<SoMessageArgs> messageArgs = gson.fromJson(notification.getData(), listType);
                String puzzleId = messageArgs.get(0).mPuzzle.getIdentifier();

                ArrayList<Notification> nots = map.get(puzzleId);
                if (nots == null)
                    nots = new ArrayList<>();

                nots.add(notification);
                map.put(puzzleId, nots);
            }
        }

        Set<String> keys = map.keySet();
        for (String key : keys) {
            ArrayList<Notification> nots = map.get(key);
            // The newest comment notification absorbs the argument lists of the older ones in its
            // group; the older ones are hidden and the whole group is written back.
            if (nots.size() > 1) {
                Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
                List<Notification> sorted = sortNotifications(nots);
                Notification not = sorted.get(0);

                ArrayList<SoMessageArgs> notMessageArgs = gson.fromJson(not.getData(), listType);
                for (int i = 1; i < sorted.size(); ++i) {
                    Notification note = sorted.get(i);
                    Boolean hideFlag = note.getHideFlag();
                    if (hideFlag)
                        continue;

                    note.setHideFlag(true);
                    ArrayList<SoMessageArgs> messageArgs = gson.fromJson(note.getData(), listType);
                    notMessageArgs.addAll(messageArgs);
                }

                not.setData(gson.toJson(notMessageArgs));
                updateBDNotifications(sorted);
            }
        }
    }

    /**
     * Reads all stored notifications once. If the read fails, the error is reported and no merging
     * happens. All three passes share this list, but each one works only on its own type.
     */
    private void sortAndCompressMessages() {
        List<Notification> notifications;
        try {
            notifications = getBDNotifications();
        } catch (Exception e) {
            FabricUtils.logException(e);
            return;
        }

        compressLikeMessages(notifications);
        compressAskMessages(notifications);
        compressCommentMessages(notifications);
    }

    /**
     * Removal is a soft delete: the hide flag is set and stored, a social id is queued for server
     * deletion, and GameNotificationRemovedEvent is posted on the UI thread.
     */
    public synchronized void notificationWasRemoved(MainActivity activity, Notification notification) {
        if (notification != null) {
            Log.v("BDNotification","Hide notification type: " + notification.getNotificationType() + " id: " + notification.getId() + " text: " + notification.getText());
            notification.setHideFlag(true);
            updateBDNotification(notification);
            removeNotificationServerUpdate(notification);
            activity.runOnUiThread(() -> mBus.post(new GameNotificationRemovedEvent(notification)));
        }
    }

    /**
     * A pending batch of viewed notifications. run writes the whole batch, clears it, drops itself
     * as the pending task and posts NOTIFICATIONS_WAS_UPDATED on the UI thread.
     */
    private class UpdateTask extends TimerTask
    {
        final ArrayList<Notification> mNotifications = new ArrayList<>();
        private MainActivity mActivity = null;

        UpdateTask(MainActivity activity)
        {
            mActivity = activity;
        }

        void addNotificationList(ArrayList<Notification> list) {
            mNotifications.addAll(list);
        }

        public ArrayList<Notification> getNotifications() {
            return mNotifications;
        }

        @Override
        public void run()
        {
            updateBDNotifications(mNotifications);
            mNotifications.clear();
            mUpdateTask.cancel();
            mUpdateTask = null;

            mActivity.runOnUiThread(() -> mBus.post(new GameNotificationUpdatedEvent(null, GameNotificationUpdatedEvent.ChangeType.NOTIFICATIONS_WAS_UPDATED)));
        }
    }

    /**
     * Debounce: a scheduled task is cancelled, its pending notifications move into a fresh task
     * together with the new one, and that task is scheduled 2,000 ms ahead, so a burst of views is
     * written about two seconds after the last. A fresh task is needed each time because
     * java.util.Timer rejects a task that was already scheduled or cancelled.
     */
    private synchronized void updateDelayed(MainActivity activity, Notification notification) {
        ArrayList<Notification> notifications;
        if (mUpdateTask == null) {
            mUpdateTask = new UpdateTask(activity);
            notifications = mUpdateTask.getNotifications();
        } else {
            mUpdateTask.cancel();
            notifications = mUpdateTask.getNotifications();
            mUpdateTask = new UpdateTask(activity);
        }

        notifications.add(notification);
        mUpdateTask.addNotificationList(notifications);
        mUpdateTimer.schedule(mUpdateTask, 2000);
    }

    /**
     * Viewing does not hide the notification. It is saved through the delayed batch and, if it is
     * social, its id is queued for SO_MBOX_READ.
     */
    public synchronized void notificationWasViewed(MainActivity activity, Notification note) {
        if (note != null) {
            updateDelayed(activity, note);
            readNotificationServerUpdate(note.getId());
        }
    }

    /**
     * Non-social ids are not reported. For social ids, String.replace drops the prefix ("SO_7"
     * becomes "7"), and the result is appended to the stored JSON read list.
     */
    private void readNotificationServerUpdate(String noteId) {
        if (noteId.startsWith(SOCIAL_NOTIFICATION_PREFIX)) {
            noteId = noteId.replace(SOCIAL_NOTIFICATION_PREFIX, "");
        } else {
            return;
        }

        List<String> list = new ArrayList<>(getServerNeedUpdateNotifications());
        list.add(noteId);

        Gson gson = new Gson();
        String json = gson.toJson(list);

        getSettings().save(MBOX_NOTIFICATIONS_WAS_VIEWED_LIST, json);
    }

    /**
     * Merged like and comment notifications hold every folded message in their data. Besides the
     * notification's own id, each non-null mMsgId found there is also queued for deletion.
     */
    private void removeNotificationServerUpdate(Notification note) {
        String noteId = note.getId();
        if (noteId.startsWith(SOCIAL_NOTIFICATION_PREFIX)) {
            noteId = noteId.replace(SOCIAL_NOTIFICATION_PREFIX, "");
        } else {
            return;
        }

        addNotificationIdToRemoveList(noteId);

        String noteStr = note.getData();
        if (noteStr != null && (note.getNotificationType().equals(Notification.NotificationType.SO_COMMENT_WAS_ADDED)
                || note.getNotificationType().equals(Notification.NotificationType.SO_LIKE_WAS_ADDED))) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<SoMessageArgs>>() {}.getType();
            ArrayList<SoMessageArgs> messageArgs = gson.fromJson(noteStr, listType);

            for (SoMessageArgs msgArgs : messageArgs) {
                String msgId = msgArgs.mMsgId;
                if (msgId != null)
                    addNotificationIdToRemoveList(msgId);
            }
        }
    }

    /**
     * Read-modify-write of the stored JSON array, with one id appended per call; e.g. ["1"] plus
     * "2" is saved as ["1","2"].
     */
    private void addNotificationIdToRemoveList(String noteId) {
        List<String> list = new ArrayList<>(getServerNeedRemoveNotifications());
        list.add(noteId);

        Gson gson = new Gson();
        String json = gson.toJson(list);
        getSettings().save(MBOX_NOTIFICATIONS_WAS_REMOVED_LIST, json);
    }

    /**
     * Empties the pending read queue by saving an empty string, which
     * getServerNeedUpdateNotifications turns back into an empty list.
     */
    public void viewedMessagesWasUpdatedOnServer() {
        getSettings().save(MBOX_NOTIFICATIONS_WAS_VIEWED_LIST, "");
    }

    /**
     * Empties the pending delete queue the same way, so the next update run sends no
     * SO_MBOX_DELETE request until new ids are queued.
     */
    public void removedMessagesWasUpdatedOnServer() {
        getSettings().save(MBOX_NOTIFICATIONS_WAS_REMOVED_LIST, "");
    }

    /**
     * Decodes the stored JSON array of ids; an empty or missing value gives a new empty list.
     */
    private List<String> getServerNeedUpdateNotifications() {
        String gsonStr = getSettings().load(MBOX_NOTIFICATIONS_WAS_VIEWED_LIST, "");
        if (gsonStr != null && gsonStr.length() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(gsonStr, new TypeToken<List<String>>() {}.getType());
        }

        return new ArrayList<>();
    }

    private List<String> getServerNeedRemoveNotifications() {
        String gsonStr = getSettings().load(MBOX_NOTIFICATIONS_WAS_REMOVED_LIST, "");
        if (gsonStr != null && gsonStr.length() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(gsonStr, new TypeToken<List<String>>() {}.getType());
        }

        return new ArrayList<>();
    }

    /**
     * Проверка того, что нотификация в БД уже существует.
     */
    protected boolean isNotificationInBd(String guid) {
        // A lookup error counts as "present", so callers skip inserting that notification.
        try {
            Notification note = getNotificationWithId(guid);
            if (note != null) {
                return true;
            }
        } catch (Exception e) {
            Log.e("BDNotification", e.toString());
            FabricUtils.logException(e);
            return true;
        }

        return false;
    }

    /**
     * Чтение нотификаций с БД.
     */
    @WorkerThread
    private List<Notification> getBDNotifications() {
        // The current time in milliseconds goes to the beforeEndDate filter, and Integer.MAX_VALUE
        // lifts any limit on the number of rows.
        long timestamp = Calendar.getInstance().getTime().getTime();
        List<Notification> notifications = DataController.getInstance().getNotifications(NotificationFilterFactory.beforeEndDate(timestamp), Integer.MAX_VALUE);
        List<Notification> result = new ArrayList<>();
        List<Notification> forRemove = new ArrayList<>();

        for (Notification not : notifications) {
            Notification.NotificationType type = not.getNotificationType();
            // Rows of UNKNOWN type are deleted from the database during this read. PRODUCTS_SET
            // rows are only left out of the result by filterSubscribeNotifications and stay
            // stored.
            if (type == Notification.NotificationType.UNKNOWN) {
                Log.v("BDNotification ", "Remove notification type: " + not.getNotificationType() + " id: " + not.getId() + " text: " + not.getText());
                forRemove.add(not);
                continue;
            }

            result.add(not);
        }

        for (Notification not : forRemove) {
            DataController.getInstance().removeNotification(not);
        }

        return filterSubscribeNotifications(result);
    }

    private List<Notification> filterSubscribeNotifications(List<Notification> notifications) {
        List<Notification> result = new ArrayList<>();
        for (Notification notification : notifications) {
            if (notification.getNotificationType() == Notification.NotificationType.PRODUCTS_SET) continue;
            result.add(notification);
        }
        return result;
    }

    /**
     * Чтение нотификации с БД по id
     */
    private Notification getNotificationWithId(String id) {
        return DataController.getInstance().getNotification(id);
    }

    /**
     * Обновление нотификации в БД.
     */
    private void updateBDNotification(Notification notification) {
        // A null or empty id means nothing is logged or written.
        if (notification.getId() == null || notification.getId().length() <= 0) {
            return;
        }

        Log.v("BDNotification ", "Update notification type: " + notification.getNotificationType() + " id: " + notification.getId() + " text: " + notification.getText());
        DataController.getInstance().updateNotification(notification);
    }

    /**
     * Обновление нотификаций в БД.
     */
    private void updateBDNotifications(List<Notification> list) {
        // Passes a copy, so clearing the caller's list afterwards, as UpdateTask.run does, leaves
        // the list handed to DataController unchanged.
        List<Notification> notifications = new ArrayList<>(list);
        DataController.getInstance().updateNotifications(notifications);
    }
}
