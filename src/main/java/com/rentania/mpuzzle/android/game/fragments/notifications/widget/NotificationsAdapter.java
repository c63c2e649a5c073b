package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.model.Notification2;

import com.rentania.mpuzzle.android.ViewIdResources;

import app.ui.binding3.NotificationItemBestPuzzleBinding;
import app.ui.binding3.NotificationItemBestWeekBinding;
import app.ui.binding3.NotificationItemFriendJoinedBinding;
import app.ui.binding3.NotificationItemLoginFbBinding;
import app.ui.binding3.NotificationItemPackBinding;
import app.ui.binding3.NotificationItemPuzzleSoBinding;
import app.ui.binding3.NotificationSaleItemBinding;
import app.ui.binding3.NotificationTextItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter position 0 is a header row, and notifications follow at positions 1 to n. When the list
 * is non-empty, one more non-notification row follows them. For example, 3 notifications give 5
 * items: the header at 0, notifications at 1 to 3, and the extra row at 4.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

    private List<Notification2> notifications = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private NotificationListener listener;

    public interface NotificationListener {
        void onClosePressed(Notification2 notification2);

        void onViewPressed(Notification2 notification2);
    }

    public NotificationsAdapter(Context context, NotificationListener listener) {
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Adapter shows only one if there are no notifications, and only two if there are.
     * This method returns 1 if there are no notifications and 2 otherwise.
     *
     * @return number of header views that is showing to the user and depends on notification items
     * in notifications list.
     */
    private int getHeaderCount() {
        // The extra row after the notifications exists only when the list is non-empty.
        return notifications.isEmpty() ? 1 : 2;
    }

    /**
     * Adapter shows one view before notifications and needs to skip it
     *
     * @param notificationPos position of notification that depends on notifications list
     * @return position of notification in the adapter
     */
    private int toAdapterPosition(int notificationPos) {
        // Skips the leading header. For example, list index 0 becomes adapter position 1.
        return notificationPos + 1;
    }

    /**
     * Returns notification that placed at pos in the adapter, if it exists at this position, otherwise returns null
     *
     * @param adapterPos position in the adapter of interest
     * @return notification that placed at pos in the adapter, if it exists at this position, otherwise returns null
     */
    private Notification2 getNotificationAt(int adapterPos) {
        // This is the inverse of toAdapterPosition. Position 0 and the trailing row map outside
        // the list and return null.
        int listPos = adapterPos - 1;
        return (listPos >= 0 && listPos < notifications.size()) ? notifications.get(listPos) : null;
    }

    /**
     * Returns position of notification in notifications list
     *
     * @param notification notification to find, compared by id
     * @return position of notification in notifications list, if notification doesn't exist in list, it returns -1
     */
    private int indexOfNotification(Notification2 notification) {
        for (int i = 0; i < notifications.size(); i++) {
            // Matches by id using equals, so every listed notification must have a non-null id.
            if (notifications.get(i).getId().equals(notification.getId()))
                return i;
        }
        return -1;
    }

    public void addNewNotifications(List<Notification2> newNotifications) {
        // New notifications are prepended, so they appear directly after the leading header.
        notifications.addAll(0, newNotifications);
        if (notifications.size() > newNotifications.size()) {
            notifyItemRangeInserted(toAdapterPosition(0), newNotifications.size());
        } else {
            // If the list was empty before, the header count may have changed from 1 to 2, and a
            // range insert would not cover that. A full refresh is done instead.
            notifyDataSetChanged();
        }
    }

    public void deleteNotification(Notification2 notification) {
        int pos = indexOfNotification(notification);
        if (pos < 0)
            return;

        notifications.remove(pos);
        if (notifications.isEmpty()) {
            // Removing the last item also removes the trailing row, so a single-item removal
            // notice would be wrong. A full refresh is done instead.
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(toAdapterPosition(pos));
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size() + getHeaderCount();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not follow its notification when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Notification2 notification2 = getNotificationAt(position);
        if (notification2 != null) {
            return notification2.getNotificationType().getId();
        }

        //this is not a notification
        return -2;
    }

    public int getNotificationsItemCount() {
        return notifications.size();
    }

    public void setNotificationsList(List<Notification2> notifications) {
        // The given list is kept, not copied. Later adds and deletes change it, so it must be
        // mutable.
        this.notifications = notifications;
        notifyDataSetChanged();
    }

    public void updateNotification(Notification2 notification) {
        int pos = indexOfNotification(notification);
        if (pos >= 0) {
            // Only signals a rebind. The rebind reads the entry already stored at that index, not
            // the argument.
            notifyItemChanged(toAdapterPosition(pos));
        }
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        Notification2 notification2 = getNotificationAt(position);
        // Header rows are bound with null.
        holder.bind(notification2);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both header rows share this layout and holder.
        if (viewType == -2) {
            View itemView = layoutInflater.inflate(ViewIdResources.notification_item_header, parent,
                    false);
            return new EmptyNotificationViewHolder(itemView);
        }

        // TEXT and URL share the text layout. Any type without its own case falls back to the base
        // holder with the text layout.
        switch (Notification2.NotificationType.getNotificationTypeById(viewType)) {
            case TEXT:
            case URL: {
                NotificationTextItemBinding itemBinding = NotificationTextItemBinding.inflate(layoutInflater, parent, false);
                return new TextNotificationViewHolder(itemBinding, listener);
            }
            case DISCOUNT: {
                NotificationSaleItemBinding itemBinding = NotificationSaleItemBinding.inflate(layoutInflater, parent, false);
                return new DefaultNotificationViewHolder(itemBinding, listener);
            }
            case PACK: {
                NotificationItemPackBinding itemBinding = NotificationItemPackBinding.inflate(layoutInflater, parent, false);
                return new PreviewNotificationViewHolder(itemBinding, listener);
            }
            case SO_BEST_WEEK: {
                NotificationItemBestWeekBinding itemBinding = NotificationItemBestWeekBinding.inflate(layoutInflater, parent, false);
                return new BestWeekNotificationViewHolder(itemBinding, listener);
            }
            case SO_FRIEND_SHARE_PUZZLE: {
                NotificationItemPuzzleSoBinding itemBinding = NotificationItemPuzzleSoBinding.inflate(layoutInflater, parent, false);
                return new ShareNotificationViewHolder(itemBinding, listener);
            }
            case SO_COMMENT_WAS_ADDED: {
                NotificationItemPuzzleSoBinding itemBinding = NotificationItemPuzzleSoBinding.inflate(layoutInflater, parent, false);
                return new CommentNotificationViewHolder(itemBinding, listener);
            }
            case SO_LIKE_WAS_ADDED: {
                NotificationItemPuzzleSoBinding itemBinding = NotificationItemPuzzleSoBinding.inflate(layoutInflater, parent, false);
                return new LikeNotificationViewHolder(itemBinding, listener);
            }
            case SO_YOUR_PUZZLE_BECAME_WORLD_BEST: {
                NotificationItemBestPuzzleBinding itemBinding = NotificationItemBestPuzzleBinding.inflate(layoutInflater, parent, false);
                return new LinkNotificationViewHolder(itemBinding, listener);
            }
            case SO_YOUR_FRIEND_JOINED_APP: {
                NotificationItemFriendJoinedBinding itemBinding = NotificationItemFriendJoinedBinding.inflate(layoutInflater, parent, false);
                return new FriendRegisteredViewHolder(itemBinding, listener);
            }
            case SO_LOGIN_FB: {
                NotificationItemLoginFbBinding itemBinding = NotificationItemLoginFbBinding.inflate(layoutInflater, parent, false);
                return new FacebookNotificationViewHolder(itemBinding, listener);
            }
            default: {
                NotificationTextItemBinding itemBinding = NotificationTextItemBinding.inflate(layoutInflater, parent, false);
                return new NotificationViewHolder2(itemBinding.getRoot(), listener);
            }
        }
    }
}
