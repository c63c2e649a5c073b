/*
 * Shows notifications in a RecyclerView as two sections laid end to end in a single position
 * space. Requests, meaning SO_YOUR_FRIEND_JOINED_APP notifications, come first, and every other
 * type follows as social. getItem, getSectionState and removeItem map a flat position to a section
 * and an offset within it by walking cumulative sizes. Incremental adds skip ids already present
 * and keep each section ordered newest first. Each row's view type is its notification type id,
 * and every holder receives a SectionState used for styling the start, middle or end of a section.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.game.fragments.account.holders.AccountNotificationHolders;

import java.util.ArrayList;
import java.util.List;

public class AccountNotificationsAdapter extends RecyclerView.Adapter<AccountNotificationHolders.NotificationBaseHolder> {

    public interface AccountNotificationListener {
        void notificationNeedUpdate(Notification notification);
        void onViewPressed(Notification notification);
        void onClosePressed(Notification notification);
    }

    /**
     * Fixed slots in mSortedList; the request section always comes before the social section in
     * adapter positions.
     */
    private static final int REQUEST_INDEX = 0;
    private static final int SOCIAL_INDEX = 1;

    private LayoutInflater mInflater;

    /**
     * Always exactly two lists, one per section, created in the constructor and never replaced.
     */
    private ArrayList<ArrayList<Notification>> mSortedList;


    private AccountNotificationListener mListener;

    AccountNotificationsAdapter(Activity activity, AccountNotificationListener listener) {
        mInflater =  LayoutInflater.from(activity);
        mListener = listener;

        mSortedList = new ArrayList<>();
        mSortedList.add(REQUEST_INDEX, new ArrayList<>());
        mSortedList.add(SOCIAL_INDEX, new ArrayList<>());
    }

    @Override
    public int getItemViewType(int position) {
        Notification.NotificationType type = getItem(position).getNotificationType();
        return type.getId();
    }

    /**
     * Several types share a layout but get different holders. Types not listed here fall through
     * to the generic text holder and layout.
     */
    @Override
    public AccountNotificationHolders.NotificationBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (Notification.NotificationType.getNotificationTypeById(viewType)) {
            case TEXT: {
                view = mInflater.inflate(R.layout.account_notification_ad_text, parent, false);
                return new AccountNotificationHolders.NotificationAdText(view, mListener);
            }
            case URL: {
                view = mInflater.inflate(R.layout.account_notification_ad_text, parent, false);
                return new AccountNotificationHolders.NotificationAdUrl(view, mListener);
            }
            case PACK: {
                view = mInflater.inflate(R.layout.account_notification_ad_pack, parent, false);
                return new AccountNotificationHolders.NotificationAdPack(view, mListener);
            }
            case DISCOUNT: {
                view = mInflater.inflate(R.layout.account_notification_ad_text, parent, false);
                return new AccountNotificationHolders.NotificationAdDiscount(view, mListener);
            }

            case SO_FRIEND_SHARE_PUZZLE: {
                view = mInflater.inflate(R.layout.account_notification_ad_pack, parent, false);
                return new AccountNotificationHolders.NotificationWasShared(view, mListener);
            }
            case SO_COMMENT_WAS_ADDED: {
                view = mInflater.inflate(R.layout.account_notification_ad_pack, parent, false);
                return new AccountNotificationHolders.NotificationWasCommented(view, mListener);
            }
            case SO_LIKE_WAS_ADDED: {
                view = mInflater.inflate(R.layout.account_notification_ad_pack, parent, false);
                return new AccountNotificationHolders.NotificationWasLiked(view, mListener);
            }
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST: {
                view = mInflater.inflate(R.layout.account_notification_ad_pack, parent, false);
                return new AccountNotificationHolders.NotificationBecameBest(view, mListener);
            }
            case SO_BEST_WEEK: {
                view = mInflater.inflate(R.layout.account_notification_best_week, parent, false);
                return new AccountNotificationHolders.BestWeekViewHolder(view, mListener);
            }
            case SO_YOUR_FRIEND_JOINED_APP: {
                view = mInflater.inflate(R.layout.account_notification_ad_text, parent, false);
                return new AccountNotificationHolders.NotificationFriendWasJoined(view, mListener);
            }

            case SO_FRIEND_ASK_OR_SEND: {
                view = mInflater.inflate(R.layout.account_notification_request_text, parent, false);
                return new AccountNotificationHolders.NotificationFriendAskUnlock(view, mListener);
            }
            case PRODUCTS_SET: {
                view = mInflater.inflate(R.layout.account_notification_products_set, parent, false);
                return new AccountNotificationHolders.NotificationProductsSetHolder(view, mListener);
            }
        }

        // default
        view = mInflater.inflate(R.layout.account_notification_item, parent, false);
        return new AccountNotificationHolders.NotificationTextBaseHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(AccountNotificationHolders.NotificationBaseHolder holder, int position) {
        holder.fillData(getItem(position), getSectionState(position));
    }

    /**
     * Linear scan by id, used so repeated deliveries of a notification are not inserted twice.
     */
    private boolean findIdInList(ArrayList<Notification> list, String id) {
        boolean isDublicate = false;
        for (Notification notification: list) {
            if (id.equals(notification.getId())) {
                isDublicate = true;
                break;
            }
        }
        return isDublicate;
    }

    /**
     * Returns one past the last entry strictly newer than the new one, which keeps a newest-first
     * list in order. Example: timestamps [50, 40, 30] with a new 35 give index 2, between 40 and
     * 30. An equal timestamp lands before the existing entry. Both timestamps are parsed with
     * Long.valueOf, so a non-numeric value throws NumberFormatException.
     */
    private int findIndexForInsert(ArrayList<Notification> list, String timeCreate) {
        Long timeStamp = Long.valueOf(timeCreate);
        int index = 0;
        for (int i = 0; i < list.size(); ++i) {
            Long dataSetTimeStamp = Long.valueOf(list.get(i).getCreateTimestamp());
            if (dataSetTimeStamp > timeStamp) {
                index = i + 1;
            }
        }
        return index;
    }

    /**
     * Inserts into the matching section, then computes the flat position of the new row. The rows
     * before and after it are refreshed because their start, middle or end state may change.
     */
    protected void addNewNotifications(List<Notification> notifications) {
        ArrayList<Notification> requestList = mSortedList.get(REQUEST_INDEX);
        ArrayList<Notification> socialList = mSortedList.get(SOCIAL_INDEX);

        for (Notification notification: notifications) {
            if (notification.getNotificationType().equals(Notification.NotificationType.SO_YOUR_FRIEND_JOINED_APP)) {
                if (findIdInList(requestList, notification.getId())) {
                    continue;
                }
                int index = findIndexForInsert(requestList , notification.getCreateTimestamp());
                requestList.add(index, notification);

                int notifIndex = findNotificationIndex(notification);
                if (notifIndex > 0) {
                    notifyItemChanged(notifIndex - 1);
                }
                notifyItemChanged(notifIndex);
                notifyItemChanged(notifIndex + 1);
                notifyItemInserted(notifIndex);
            } else {
                if (findIdInList(socialList, notification.getId())) {
                    continue;
                }
                int index = findIndexForInsert(socialList , notification.getCreateTimestamp());

                socialList.add(index, notification);

                int notifIndex = findNotificationIndex(notification);
                if (notifIndex > 0) {
                    notifyItemChanged(notifIndex - 1);
                }
                notifyItemChanged(notifIndex);
                notifyItemChanged(notifIndex + 1);
                notifyItemInserted(notifIndex);
            }
        }
    }

    /**
     * Replaces both sections wholesale, keeping the incoming order without sorting or removing
     * duplicates.
     */
    protected void setNotificationsList(List<Notification> notifications) {
        ArrayList<Notification> requestList = mSortedList.get(REQUEST_INDEX);
        requestList.clear();
        ArrayList<Notification> socialList = mSortedList.get(SOCIAL_INDEX);
        socialList.clear();

        for (Notification notification: notifications) {
            if (notification.getNotificationType().equals(Notification.NotificationType.SO_YOUR_FRIEND_JOINED_APP)) {
                requestList.add(notification);
            } else {
                socialList.add(notification);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getNotificationsSize();
    }

    /**
     * Ids are adapter positions, so an id follows the slot rather than the notification.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: a request section of 2 and a social section of 3 give flat position 3 a
     * sub-position of 1 in the social list, which is SECTION_MIDDLE. A single-item section reports
     * SECTION_START because that test comes first. Positions past the end report SECTION_MIDDLE.
     */
    public AccountNotificationHolders.SectionState getSectionState(int position) {
        int minInterval = 0;
        for (ArrayList<Notification> list: mSortedList) {
            minInterval += list.size();
            if (minInterval > position) {
                int subPosition = position - (minInterval - list.size());
                if (subPosition == 0) {
                    return AccountNotificationHolders.SectionState.SECTION_START;
                }
                if (subPosition == list.size() - 1) {
                    return AccountNotificationHolders.SectionState.SECTION_END;
                }
                return AccountNotificationHolders.SectionState.SECTION_MIDDLE;
            }
        }
        return AccountNotificationHolders.SectionState.SECTION_MIDDLE;
    }

    private int getNotificationsSize() {
        int count = 0;
        for (ArrayList<Notification> list: mSortedList) {
            count += list.size();
        }
        return count;
    }

    private void removeItem(int position) {
        int minInterval = 0;
        for (ArrayList<Notification> list: mSortedList) {
            minInterval += list.size();
            if (minInterval > position) {
                int subPosition = position - (minInterval - list.size());
                if (subPosition  >= 0) {
                    list.remove(subPosition);
                }
                return;
            }
        }
    }

    /**
     * Returns null for positions beyond the last item.
     */
    public Notification getItem(int position) {
        int minInterval = 0;
        for (ArrayList<Notification> list: mSortedList) {
            minInterval += list.size();
            if (minInterval > position) {
                int subPosition = position - (minInterval - list.size());
                return list.get(subPosition);
            }
        }
        return null;
    }

    /**
     * Flat position of the first notification with the same id, counting requests before social,
     * or -1 if none matches.
     */
    private int findNotificationIndex(Notification notification) {
        int id = 0;
        for (ArrayList<Notification> list: mSortedList) {
            for (Notification item: list) {
                if (item.getId().equals(notification.getId())) {
                    return id;
                }
                ++id;
            }
        }
        return -1;
    }

    public void notificationUpdated(Notification notification) {
        int position = findNotificationIndex(notification);
        notifyItemChanged(position);
    }

    /**
     * Does nothing for an unknown notification; otherwise removes it and refreshes the rows around
     * it.
     */
    public void notificationDeleted(Notification notification) {
        int position = findNotificationIndex(notification);
        if (position < 0) {
            return;
        }
        removeItem(position);

        // neighbours may change their section state
        if (position > 0) {
            notifyItemChanged(position - 1);
        }
        if (position < getItemCount()) {
            notifyItemChanged(position + 1);
        }

        notifyItemRemoved(position);
    }

    /**
     * True only when both sections are empty.
     */
    public boolean isEmpty() {
        for (List<Notification> list: mSortedList) {
            if (!list.isEmpty())
                return false;
        }
        return true;
    }
}
