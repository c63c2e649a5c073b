/*
 * Keeps one process-wide list of notifications and pushes each change to registered listeners.
 * startUpdateNotifications fetches the server list on a background thread and hands it to
 * addNotifications. That method stores only server ids not already in the activity's database,
 * merges them with the saved entries not flagged hidden, sorts newest first and replaces the
 * shared list. addLocalNotification adds a client-made entry to both the database and the list.
 * The mUpdateStarted flag keeps fetches from overlapping, and listeners sit in a copy-on-write
 * list, so registering or removing one during a notify loop does not disturb the loop.
 */
package com.rentania.utils;

import android.util.Log;

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.builder.legacy.NotificationParamsBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.Notification;
import com.rentania.mpuzzle.android.api.model.legacy.NotificationResponse;
import com.rentania.mpuzzle.android.api.model.legacy.NotificationsChangeListener;
import com.rentania.mpuzzle.android.commonlibrary.R;
import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

public class NotificationManager {

    /**
     * addNotifications replaces this list outright, and the add and remove methods change it in
     * place; listeners and getNotifications receive this same list object.
     */
    protected static List<Notification> mLocalCurrentNotifications = new ArrayList<Notification>();
    protected static List<NotificationsChangeListener> mNotificationListeners = new CopyOnWriteArrayList<NotificationsChangeListener>();
    /**
     * Set under the class lock when a fetch begins and cleared by the worker thread after the
     * merge; volatile so the next caller sees the cleared value.
     */
    protected static volatile boolean mUpdateStarted = false;


    public static void addLocalNotification(FragmentLikeActivity activity, String text){

        Date now = new Date();
        Notification nResp = new Notification();
        String dateStart = "0";
        nResp.setText(text);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Times are kept as whole seconds since the epoch in string form, the form that the
            // sort in addNotifications parses with Long.valueOf.
            dateStart = "" + now.getTime() / 1000;
            // Sets an end date far in the future; SimpleDateFormat parses it in the device's
            // default time zone.
            Date date = format.parse("3016-06-27 00:00:00");
            String dateEnd =  "" + date.getTime()/1000;
            nResp.setDataEnd(dateEnd);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("Notification", e.toString());
        }
        nResp.setCreatedAt(dateStart);
        // Ids are the "LocalNotification" prefix plus the current millisecond time.
        nResp.setId("LocalNotification" + System.currentTimeMillis());

        if(nResp != null) {
            activity.addBDNotification(nResp);
            // Appended without re-sorting, so the entry stays at the end until the next
            // addNotifications rebuilds the list.
            mLocalCurrentNotifications.add(nResp);
            for(NotificationsChangeListener notificationListener : mNotificationListeners){
                notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, true);
            }
        }

    }
    public static void addNotifications(FragmentLikeActivity activity, ArrayList<Notification> notifications){
        ArrayList<Notification> result = new ArrayList<Notification>();
        List<Notification> savedNotifications = null;
        try{
            // If the database read fails, the merge stops and both the shared list and the
            // listeners are left as they were.
            savedNotifications = activity.getBDNotifications();
        } catch (Exception e){
            Crashlytics.logException(e);
            return;
        }

        //keep only server notifications that are not in DB yet
        boolean isAdd = false;
        // The nested scan compares ids, so its cost is server count times saved count; server ids
        // A and B against saved A leave only B in result.
        for(Notification _serverNotif : notifications) {
            isAdd = true;
            for (Notification _dbNotif : savedNotifications) {
                if (_dbNotif.getId().equals(_serverNotif.getId())) {
                    isAdd = false;
                    break;
                }
            }
            if(isAdd){
                result.add(_serverNotif);
                isAdd = false;
            }
        }
        //save only new
        activity.updateBDNotifications(result);

        //show all obtained
        for(Notification _dbNotification : savedNotifications){
            // Saved entries not flagged hidden are appended after the new ones; the newly fetched
            // entries are not filtered by this flag.
            if(!Boolean.valueOf(_dbNotification.getHideFlag())){
                result.add(_dbNotification);
            }
        }

        //sorting DESC
        Collections.sort(result, new Comparator<Notification>() {
            @Override
            public int compare(Notification lhs, Notification rhs) {
                // The operands are swapped (rhs first) to sort descending, so createdAt 200 comes
                // before 100; a non-numeric createdAt makes Long.valueOf throw
                // NumberFormatException.
                Long lReturn = Long.valueOf(rhs.getCreatedAt());
                Long rReturn = Long.valueOf(lhs.getCreatedAt());
                return
                        lReturn < rReturn ? -1
                                : lReturn > rReturn ? 1
                                : 0;
            }
        });

        // Assigns a new list object, so a listener holding the previous reference does not see
        // later in-place changes.
        mLocalCurrentNotifications = result;
        for(NotificationsChangeListener notificationListener : mNotificationListeners){
            notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, true);
        }
    }


    /**
     * Fetches on a background thread and skips the call while the flag is set. The caller sets the
     * flag before starting the thread, which clears it after merging.
     */
    public static void startUpdateNotifications(final FragmentLikeActivity activity){
        boolean start;
        // The test and the set happen together under the lock, so two callers cannot both start a
        // fetch.
        synchronized (NotificationManager.class) {
            start = !mUpdateStarted;
            mUpdateStarted = true;
        }
        if(start) {
            final Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            NotificationParamsBuilder nParams = new NotificationParamsBuilder();
                            nParams.addLang(activity.getString(R.string.server_lang));

                            ArrayList<Notification> item = new ArrayList<Notification>();
                            Call<NotificationResponse> call = Client.getInstance(activity).getLegacyService().getNotification(nParams.getGetParams());
                            // sendSync blocks this worker thread; a null response or list leaves
                            // item empty, and the merge still runs and shows the saved entries.
                            NotificationResponse response = Client.getInstance(activity).sendSync(null, call, Client.RequestType.UPDATE_NOTIFICATION, null);
                            if(response != null) {
                                List<Notification> remoteList = response.getNotificationList();
                                if(remoteList != null){
                                    item.addAll(remoteList);
                                }
                            }
                            //show all notification
                            addNotifications(activity, item);
                            // Clearing the flag after the merge lets the next call start a new
                            // fetch.
                            mUpdateStarted = false;
                        }
                    }
            );
            t.start();
        }
    }

    public static void removeNotification(Notification notification){
        if(notification != null) {
            // Removal depends on Notification equality; listeners are notified even when nothing
            // was removed.
            if (mLocalCurrentNotifications.contains(notification))
                mLocalCurrentNotifications.remove(notification);
            for (NotificationsChangeListener notificationListener : mNotificationListeners) {
                notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, true);
            }
        }
    }
    /**
     * Listeners receive false here, while the single removal passes true.
     */
    public static void removeNotificationList(List<Notification> notification){
        if(notification != null) {
            mLocalCurrentNotifications.removeAll(notification);
            for (NotificationsChangeListener notificationListener : mNotificationListeners) {
                notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, false);
            }
        }
    }
    public static void notificationWasViewed(Notification notification){
        if(notification != null) {
            for (NotificationsChangeListener notificationListener : mNotificationListeners) {
                // Null entries in the listener list are skipped here, but not in the add and
                // remove methods.
                if (notificationListener != null)
                    notificationListener.notificationDataWasViewed(notification);
            }
        }
    }
    public static void notificationDataWasChanged(){
        for(NotificationsChangeListener notificationListener : mNotificationListeners){
            if(notificationListener != null)
                notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, false);
        }
    }

    /**
     * The listener is called at once with the current list, even if it was already registered.
     */
    public static void addNotificationChangeListener(NotificationsChangeListener notificationListener){
        if(notificationListener != null){
            if(!mNotificationListeners.contains(notificationListener))
                mNotificationListeners.add(notificationListener);
            notificationListener.notificationDataWasChanged(mLocalCurrentNotifications, true);
        }
    }
    public static void removeNotificationChangeListener(NotificationsChangeListener notificationListener){
        if(notificationListener != null){
            if(mNotificationListeners.contains(notificationListener))
                mNotificationListeners.remove(notificationListener);
        }
    }

    /**
     * Returns the live shared list itself, which later calls may change or replace.
     */
    public static List<Notification> getNotifications(){
        return mLocalCurrentNotifications;
    }




}
