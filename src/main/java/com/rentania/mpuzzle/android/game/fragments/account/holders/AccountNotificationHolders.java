/*
 * Renders account notifications in a RecyclerView, with one view holder class for each kind of
 * notification. Every kind shares a base that shows the relative date, the unread marker, the
 * close button and the section separator. Callers use the final fillData(notification,
 * sectionState). It dispatches to the overridable fillData(notification), and each subclass calls
 * super first, so the base resets run before the type-specific text and images are applied. Social
 * kinds read their payload from the first SoMessageArgs entry, and merged kinds deduplicate the
 * entries by user id to show extra avatars and a count. All user actions go back through the
 * shared AccountNotificationListener.
 */
package com.rentania.mpuzzle.android.game.fragments.account.holders;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.entities.NotificationProductsSet;
import com.rentania.mpuzzle.android.game.fragments.account.AccountNotificationsAdapter;
import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoLike;
import com.rentania.mpuzzle.android.social.objects.SoMessageArgs;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.android.widget.shop.views.DisappearTimerContainer;
import com.rentania.mpuzzle.android.widget.typeface.TypefaceTextView;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ShopUtils;
import com.rentania.utils.notifications.notification.BestWeekNotification;
import com.rentania.utils.notifications.notification.SoNotification;
import com.rentania.utils.transforms.MaskedBorderCircleTransform;
import com.bluejamesbond.text.DocumentView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves only as a namespace for the holder classes and the mask-transform factories. It keeps no
 * state of its own.
 */
public class AccountNotificationHolders {

    /**
     * Position of a row within a group of notifications. Only SECTION_START changes what is drawn:
     * it hides the separator.
     */
    public enum SectionState{
        SECTION_START,
        SECTION_END,
        SECTION_MIDDLE
    }

    /**
     * Looks up the views common to every notification layout. fillData(Notification, SectionState)
     * uses separator without a null check, so any layout bound through that method must contain
     * notification_separator.
     */
    public static class NotificationBaseHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView date;
        protected ImageView status;
        protected ImageView close;
        protected ViewGroup container;
        protected View separator;

        /**
         * Receives every user action from this holder, including the delayed "viewed" update
         * posted from fillData.
         */
        protected AccountNotificationsAdapter.AccountNotificationListener mListener;
        /**
         * Last notification bound. It is set at the start of fillData, so subclasses such as
         * NotificationAdPack can read it after calling super.
         */
        protected Notification mNotification;

        public NotificationBaseHolder(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view);
            title = view.findViewById(R.id.account_notification_title);
            date = view.findViewById(R.id.account_notification_date);
            status = view.findViewById(R.id.account_status);
            close = view.findViewById(R.id.account_close);
            container = view.findViewById(R.id.account_notification_container);
            separator = view.findViewById(R.id.notification_separator);

            this.mListener = listener;
        }

        /**
         * Declared final so the separator step always runs after the subclass's fillData and
         * cannot be skipped by an override. INVISIBLE keeps the separator's space, so a row at the
         * start of a section has the same height as the other rows.
         */
        public final void fillData(Notification notification, SectionState sectionState) {
            fillData(notification);

            switch (sectionState) {
                case SECTION_START: {
                    separator.setVisibility(View.INVISIBLE);
                    break;
                }
                case SECTION_END: {
                    separator.setVisibility(View.VISIBLE);
                    break;
                }
                case SECTION_MIDDLE: {
                    separator.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        public void fillData(Notification notification) {
            this.mNotification = notification;

            // The creation timestamp is treated as seconds and multiplied by 1000 to get
            // milliseconds for DateUtils. For example, a timestamp 7200 seconds older than now is
            // shown as a relative span of two hours.
            final Date currentDate = Calendar.getInstance().getTime();
            final CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(Long.valueOf(notification.getCreateTimestamp()) * 1000L, currentDate.getTime(), 262144L);
            date.setText(relativeDate);

            // An unread notification shows the status marker. After 2000 ms it is marked viewed
            // and the listener is asked to refresh it. The Handler uses the calling thread's
            // looper, so the runnable runs on that same thread. It captures this notification, not
            // mNotification, so the item marked is the one that was bound even if the holder is
            // rebound in the meantime.
            if(!notification.getViewFlag()) {
                status.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        notification.setViewFlag(true);
                        mListener.notificationNeedUpdate(notification);
                    }
                }, 2000);
            } else {
                status.setVisibility(View.INVISIBLE);
            }

            // The listener is replaced on every bind, so a close press always reports the
            // notification currently shown, even in a recycled holder.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MusicManager.playClickClose();
                    mListener.onClosePressed(notification);
                }
            });
        }
    }

    /**
     * Shows a horizontal nested list of the week's puzzles. A new adapter and layout manager are
     * created on each bind. If the notification is not a BestWeekNotification, the title and list
     * keep whatever the previous bind left.
     */
    public static class BestWeekViewHolder extends NotificationBaseHolder{
        public RecyclerView list;

        public BestWeekViewHolder(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            list = view.findViewById(R.id.list);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);
            if(notification instanceof BestWeekNotification){
                BestWeekNotification bestWeekNotification = (BestWeekNotification) notification;
                title.setText(title.getContext().getString(R.string.account_notification_best_week));
                // The adapter receives the listener and the parent notification so that presses on
                // items in the nested list can be reported back.
                AccountWeekBestNotificationsAdapter adapter = new AccountWeekBestNotificationsAdapter(bestWeekNotification.getPuzzles(), mListener, notification);

                list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
                list.setAdapter(adapter);
            }
        }
    }


    /**
     * Base for text-only notifications. Each bind hides the type container and the icon, so a
     * subclass must make them visible again if it uses them.
     */
    public static class NotificationTextBaseHolder extends NotificationBaseHolder{
        protected ImageView notificationIcon;
        protected View notificationType;
        protected ImageView notificationAvatar;
        protected TextView textDesc;
        protected ViewGroup press_area;

        public NotificationTextBaseHolder(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            textDesc = view.findViewById(R.id.account_notification_desc);
            notificationIcon = view.findViewById(R.id.notification_icon);
            notificationType = view.findViewById(R.id.notification_type_container);
            notificationAvatar = view.findViewById(R.id.notification_type_avatar);
            press_area = view.findViewById(R.id.notification_press_area);

        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);
            notificationType.setVisibility(View.GONE);
            notificationIcon.setVisibility(View.GONE);

            // press_area is optional in these layouts, so the click listener is attached only when
            // the view exists.
            if(press_area != null) {
                press_area.setOnClickListener(v -> mListener.onViewPressed(notification));
            }
        }
    }

    /**
     * Shows that a friend joined. The friend's name is used for both the title and the greeting,
     * and the friend's id builds the avatar URL, drawn with the middle-size circular mask. A
     * notification that is not a SoNotification gets only the base rendering.
     */
    public static class NotificationFriendWasJoined extends NotificationTextBaseHolder {

        public NotificationFriendWasJoined(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            final Context context = ResUtils.getInstance().getAppContext();

            if(notification instanceof SoNotification) {
                SoNotification soNotification = (SoNotification) notification;
                // Only the first args entry is read, so getArgs() must return at least one entry,
                // and that entry must carry mFriend.
                SoMessageArgs args = soNotification.getArgs().get(0);
                SoUserFriend friend = args.mFriend;

                String userName = friend.getName();

                final String greetingTemplate = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_friend_was_registered);
                // The template's first format argument receives the friend's name.
                String greeting = String.format(greetingTemplate, userName);
                textDesc.setText(greeting);

                title.setText(friend.getName());

                notificationType.setVisibility(View.VISIBLE);

                StringBuilder avatarUrl = new StringBuilder();
                avatarUrl.append("https://graph.facebook.com/");
                avatarUrl.append(friend.getId());
                avatarUrl.append("/picture?type=large");

                Picasso.get()
                        .load(avatarUrl.toString())
                        .transform(getMaskedDrawable())
                        .into(notificationAvatar);
            }
        }
    }


    /**
     * Asks the user to unlock something for one or more friends. The send button, not the close
     * button, reports the press through onViewPressed.
     */
    public static class NotificationFriendAskUnlock extends NotificationTextBaseHolder {

        protected View avatarsContainer;
        protected View sendButton;

        public NotificationFriendAskUnlock(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            avatarsContainer = view.findViewById(R.id.image_panel);
            sendButton = view.findViewById(R.id.account_notification_send);

            // The close button is hidden here in the constructor rather than in fillData, so it
            // stays hidden for the holder's whole life. The base class still attaches its
            // listener, but the button cannot be seen.
            close.setVisibility(View.INVISIBLE);
            avatarsContainer.setVisibility(View.GONE);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            notificationType.setVisibility(View.VISIBLE);

            final Context context = ResUtils.getInstance().getAppContext();

            // Casts without an instanceof check, so this holder must only be bound to
            // SoNotification instances. Any other type throws ClassCastException.
            SoNotification soNotification = (SoNotification) notification;
            List<SoMessageArgs> userArray = soNotification.getArgs();

            String userName = userArray.get(0).iam;

            final String greetingTemplate = context.getResources().getString(R.string.notification_feed_item_ask_unlock);
            String greeting = String.format(greetingTemplate, userName);

            title.setText(context.getResources().getString(R.string.notification_feed_item_ask_unlock_title));
            textDesc.setText(greeting);

            // The panel is hidden first so that a recycled holder bound to a single-entry
            // notification does not keep avatars from an earlier merged one.
            avatarsContainer.setVisibility(View.GONE);
            // Merged case. For entries from users [A, B, A, C], the unique list is [A, B, C]. The
            // panel shows B and C, and the text uses the first entry's name with a count of 2.
            if(userArray.size() > 1) {
                avatarsContainer.setVisibility(View.VISIBLE);
                List<SoMessageArgs> uniqueArray = getUnigueArgsArray(userArray);

                fillImageContainer(avatarsContainer, uniqueArray);

                final String mergedNotifyTemplate = context.getResources().getString(R.string.notification_feed_item_ask_unlock_merged);
                String mergedText = String.format(mergedNotifyTemplate, userArray.get(0).iam, uniqueArray.size() -1);
                textDesc.setText(mergedText);
            }

            // The main avatar always comes from the first entry's user id, not from the
            // deduplicated list.
            StringBuilder url = new StringBuilder();
            url.append("https://graph.facebook.com/");
            url.append(userArray.get(0).args.args.userId);
            url.append("/picture?type=large");
            Picasso.get().load(url.toString()).transform(getMaskedDrawable()).into(notificationAvatar);

            sendButton.setOnClickListener(v -> mListener.onViewPressed(notification));
        }

        /**
         * Keeps the first entry for each user id and preserves the order of first appearance. Each
         * entry is compared against all entries kept so far, so the work is quadratic in the list
         * size. For ids [a, b, a, c] the result is [a, b, c].
         */
        protected List<SoMessageArgs> getUnigueArgsArray(List<SoMessageArgs> baseArray) {
            List<SoMessageArgs> uniqueArray = new ArrayList<>();
            for (SoMessageArgs br : baseArray) {
                boolean isContains = false;
                for (SoMessageArgs br2 : uniqueArray) {
                    if (getUserId(br2).equals(getUserId(br))) {
                        isContains = true;
                    }
                }
                if(!isContains) {
                    uniqueArray.add(br);
                }
            }
            return uniqueArray;
        }

        /**
         * Returns the same id path that getImageAvatar uses, so deduplication and avatar loading
         * agree on who a record belongs to.
         */
        protected String getUserId(SoMessageArgs record) {
            return record.args.args.userId;
        }

        /**
         * Fills up to five small avatar slots. All slots are hidden first, then one slot is shown
         * per entry starting at index 1, because entry 0 is already shown as the main avatar.
         */
        protected void fillImageContainer(View panel, List<SoMessageArgs> arBragRecordSR) {
            panel.setVisibility(View.VISIBLE);
            final Context context = ResUtils.getInstance().getAppContext();

            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add((ImageView) panel.findViewById(R.id.image1));
            imageViews.add((ImageView) panel.findViewById(R.id.image2));
            imageViews.add((ImageView) panel.findViewById(R.id.image3));
            imageViews.add((ImageView) panel.findViewById(R.id.image4));
            imageViews.add((ImageView) panel.findViewById(R.id.image5));

            for (ImageView view : imageViews) {
                view.setVisibility(View.GONE);
            }

            // i must stay below the list size and must not exceed the five slots. With 4 entries,
            // i runs 1 to 3 and image1 to image3 are shown. With 8 entries, only i = 1 to 5 are
            // used, so entries 6 and 7 are not shown.
            for (int i = 1; i < arBragRecordSR.size() && i <= imageViews.size(); i++) {
                ImageView view = imageViews.get(i-1);
                view.setVisibility(View.VISIBLE);
                Picasso.get().load(getImageAvatar(arBragRecordSR.get(i))).transform(getMiniMaskedDrawable()).into(view);
            }
        }

        /**
         * Formats the record's user id into the picture URL template, using the same id as
         * getUserId.
         */
        protected String getImageAvatar(SoMessageArgs record) {
            String asample = "https://graph.facebook.com/%s/picture?type=large";
            return String.format(asample, record.args.args.userId);
        }
    }


    /**
     * Base for notifications that show a puzzle image. getUserId and getImageAvatar return empty
     * strings here, and the subclasses that merge entries override them.
     */
    private static class NotificationImageBaseHolder extends NotificationBaseHolder{
        protected ImageView puzzleImage;
        protected ImageView puzzleImageStatus;
        protected ImageView puzzleImageRibbon;
        protected ImageView avatarImage;
        protected DocumentView imageDesc;
        protected TextView imageExtraDesc;
        protected View avatarsContainer;
        protected ViewGroup press_area;

        protected NotificationImageBaseHolder(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            imageExtraDesc = view.findViewById(R.id.account_notification_extra_desc);
            puzzleImage = view.findViewById(R.id.account_notification_puzzle_image);
            puzzleImageStatus = view.findViewById(R.id.account_notification_puzzle_image_status);
            puzzleImageRibbon = view.findViewById(R.id.account_notification_puzzle_image_ribbon);
            avatarImage = view.findViewById(R.id.notification_avatar);
            avatarsContainer = view.findViewById(R.id.image_panel);
            press_area = view.findViewById(R.id.notification_press_area);
            imageDesc = view.findViewById(R.id.document_view);
        }

        /**
         * Resets every optional view on each bind, because holders are recycled. The pending
         * Picasso request for puzzleImage is cancelled and the drawable cleared, so a slow load
         * from a previous bind cannot appear on this notification.
         */
        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            imageExtraDesc.setVisibility(View.GONE);
            puzzleImageStatus.setVisibility(View.GONE);
            avatarImage.setVisibility(View.INVISIBLE);
            avatarsContainer.setVisibility(View.GONE);
            puzzleImageRibbon.setVisibility(View.GONE);
            Picasso.get().cancelRequest(puzzleImage);
            puzzleImage.setImageDrawable(null);
            // Both the press area and the puzzle image report a view press. press_area has no null
            // check here, so every layout used with these holders must contain it.
            press_area.setOnClickListener(v -> mListener.onViewPressed(notification));
            puzzleImage.setOnClickListener(v -> mListener.onViewPressed(notification));
        }

        /**
         * Same first-occurrence deduplication as the text holder, but the ids come from the
         * overridable getUserId. With the base getUserId, every entry yields the same empty id, so
         * only the first entry is kept.
         */
        protected List<SoMessageArgs> getUnigueArgsArray(List<SoMessageArgs> baseArray) {
            List<SoMessageArgs> uniqueArray = new ArrayList<>();
            for (SoMessageArgs br : baseArray) {
                boolean isContains = false;
                for (SoMessageArgs br2 : uniqueArray) {
                    if (getUserId(br2).equals(getUserId(br))) {
                        isContains = true;
                    }
                }
                if(!isContains) {
                    uniqueArray.add(br);
                }
            }
            return uniqueArray;
        }

        protected String getUserId(SoMessageArgs record) {
            return "";
        }

        /**
         * Same slot logic as the text holder: up to five entries starting at index 1, with URLs
         * from the overridable getImageAvatar.
         */
        protected void fillImageContainer(View panel, List<SoMessageArgs> arBragRecordSR) {
            panel.setVisibility(View.VISIBLE);
            final Context context = ResUtils.getInstance().getAppContext();

            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add((ImageView) panel.findViewById(R.id.image1));
            imageViews.add((ImageView) panel.findViewById(R.id.image2));
            imageViews.add((ImageView) panel.findViewById(R.id.image3));
            imageViews.add((ImageView) panel.findViewById(R.id.image4));
            imageViews.add((ImageView) panel.findViewById(R.id.image5));

            for (ImageView view : imageViews) {
                view.setVisibility(View.GONE);
            }

            for (int i = 1; i < arBragRecordSR.size() && i <= imageViews.size(); i++) {
                ImageView view = imageViews.get(i-1);
                view.setVisibility(View.VISIBLE);
                Picasso.get().load(getImageAvatar(arBragRecordSR.get(i))).transform(getMiniMaskedDrawable()).into(view);
            }
        }

        protected String getImageAvatar(SoMessageArgs record) {
            return "";
        }
    }

    /**
     * Shows a like on the user's puzzle. The title is hidden once in the constructor and never
     * shown again by this class.
     */
    public static class NotificationWasLiked extends NotificationImageBaseHolder{

        public NotificationWasLiked(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            title.setVisibility(View.GONE);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            if(notification instanceof SoNotification) {
                SoNotification soNotification = (SoNotification) notification;
                final Context context = ResUtils.getInstance().getAppContext();

                List<SoMessageArgs> arValueAr = soNotification.getArgs();
                // The first entry supplies both the like and the liked puzzle, so it must carry
                // mLike and mPuzzle.
                SoLike wrap = arValueAr.get(0).mLike;
                SoPuzzle puzzle = arValueAr.get(0).mPuzzle;

                String imageLink = puzzle.getImage();
                // With no image link, the puzzle image stays empty.
                if(imageLink != null) {
                    Picasso.get().load(imageLink).into(puzzleImage);
                }

                String puzzleTitle = puzzle.getTitle();
                String userName = wrap.mUserInfo.getName();

                final String greetingTemplate = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_like);
                // The template takes the liker's name first and the puzzle title second.
                String greeting = String.format(greetingTemplate, userName, puzzleTitle);
                imageDesc.setText(greeting);

                avatarImage.setVisibility(View.VISIBLE);

                // Entries are deduplicated by the like owner's id. For likes from X, Y, X, the
                // unique list is [X, Y]. The panel shows Y, and the merged text names X with a
                // count of 1, replacing the single-like greeting.
                if(arValueAr.size() > 1) {
                    avatarsContainer.setVisibility(View.VISIBLE);
                    List<SoMessageArgs> uniqueArray = getUnigueArgsArray(arValueAr);

                    fillImageContainer(avatarsContainer, uniqueArray);

                    final String mergedNotifyTemplate = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_like_merged);
                    String mergedText = String.format(mergedNotifyTemplate, uniqueArray.get(0).mLike.mUserInfo.getName(), uniqueArray.size() -1);
                    imageDesc.setText(mergedText);
                }

                // The large avatar is always the first like's owner, drawn with the big mask.
                StringBuilder url = new StringBuilder();
                url.append("https://graph.facebook.com/");
                url.append(wrap.mOwnerUserId);
                url.append("/picture?type=large");
                Picasso.get().load(url.toString()).transform(getBigMaskedDrawable()).into(avatarImage);

                puzzleImageStatus.setVisibility(View.VISIBLE);
                puzzleImageStatus.setImageResource(R.drawable.notify_like);
            }
        }

        @Override
        protected String getUserId(SoMessageArgs record) {
            return record.mLike.mOwnerUserId;
        }

        @Override
        protected String getImageAvatar(SoMessageArgs record) {
            return "https://graph.facebook.com/" + record.mLike.mOwnerUserId + "/picture?type=large";
        }
    }


    /**
     * Shows that a puzzle was shared. The avatar comes from the puzzle owner's network id, drawn
     * with the big mask.
     */
    public static class NotificationWasShared extends NotificationImageBaseHolder {

        public NotificationWasShared(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            title.setVisibility(View.GONE);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            // Set after the base class has cleared puzzleImage, and no remote load follows, so
            // this fixed icon shows for every notification of this type, including ones that are
            // not a SoNotification.
            puzzleImage.setImageResource(R.drawable.notify_quest);

            avatarImage.setVisibility(View.VISIBLE);

            if(notification instanceof SoNotification) {

                SoNotification soNotification = (SoNotification) notification;
                final Context context = ResUtils.getInstance().getAppContext();

                List<SoMessageArgs> arValueAr = soNotification.getArgs();
                SoPuzzle puzzle = arValueAr.get(0).mPuzzle;

                final String userName = puzzle.getUserInfo().getName();
                final String greetingTemplate = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_share);
                final String greeting = String.format(greetingTemplate, userName);

                imageDesc.setText(greeting);

                StringBuilder url = new StringBuilder();
                url.append("https://graph.facebook.com/");
                url.append(puzzle.getUserNetworkId());
                url.append("/picture?type=large");

                Picasso.get().load(url.toString()).transform(getBigMaskedDrawable()).into(avatarImage);
            }
        }
    }

    /**
     * Shows a comment on a puzzle. The title is hidden in the constructor and only made visible
     * again inside the SoNotification branch, so other notification types render without a title.
     */
    public static class NotificationWasCommented extends NotificationImageBaseHolder {

        public NotificationWasCommented(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            title.setVisibility(View.GONE);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            if(notification instanceof SoNotification) {
                SoNotification soNotification = (SoNotification) notification;
                final Context context = ResUtils.getInstance().getAppContext();

                List<SoMessageArgs> arValueAr = soNotification.getArgs();
                SoPuzzle puzzle = arValueAr.get(0).mPuzzle;
                SoComment wrap = arValueAr.get(0).mComment;

                String vvv = puzzle.getImage();
                if(vvv != null) {
                    Picasso.get().load(vvv).into(puzzleImage);
                }

                // Shows again the views that the base fillData hid for this bind.
                title.setVisibility(View.VISIBLE);
                imageExtraDesc.setVisibility(View.VISIBLE);
                avatarImage.setVisibility(View.VISIBLE);
                puzzleImageStatus.setVisibility(View.VISIBLE);

                title.setText(wrap.getUserInfo().getName());
                imageDesc.setText(wrap.getComment());
                String extraTitleRaw = context.getResources().getString(R.string.notification_feed_reed_more);
                SpannableString extraTitle = new SpannableString(extraTitleRaw);
                // The underline span covers the whole string, from 0 to its length.
                extraTitle.setSpan(new UnderlineSpan(), 0, extraTitleRaw.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                imageExtraDesc.setText(extraTitle);

                puzzleImageStatus.setImageResource(R.drawable.notify_comment);

                // Merged comments only add avatars of distinct commenters. fillImageContainer
                // makes the panel visible itself, and the description keeps the first comment's
                // text.
                if(arValueAr.size() > 1) {
                    List<SoMessageArgs> uniqueArray = getUnigueArgsArray(arValueAr);
                    fillImageContainer(avatarsContainer, uniqueArray);
                }

                // The large avatar is always the first comment's owner.
                StringBuilder url = new StringBuilder();
                url.append("https://graph.facebook.com/");
                url.append(wrap.mOwnerUserId);
                url.append("/picture?type=large");

                Picasso.get().load(url.toString()).transform(getBigMaskedDrawable()).into(avatarImage);
            }
        }

        @Override
        protected String getImageAvatar(SoMessageArgs record) {
            return "https://graph.facebook.com/" + record.mComment.mOwnerUserId + "/picture?type=large";
        }

        @Override
        protected String getUserId(SoMessageArgs record) {
            return record.mComment.mOwnerUserId;
        }
    }

    /**
     * Shows that a puzzle was added to the world list. The text and the hidden title are set for
     * any notification type, but the puzzle image is loaded only for a SoNotification with a
     * non-null image link.
     */
    public static class NotificationBecameBest extends NotificationImageBaseHolder{
        public NotificationBecameBest(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            String greeting = ResUtils.getInstance().getAppContext().getResources().getString(R.string.notification_feed_item_added_world);
            imageDesc.setText(greeting);
            title.setVisibility(View.GONE);

            final Context context = ResUtils.getInstance().getAppContext();

            if(notification instanceof SoNotification) {
                SoNotification soNotification = (SoNotification) notification;
                List<SoMessageArgs> arValueAr = soNotification.getArgs();
                SoPuzzle puzzle = arValueAr.get(0).mPuzzle;

                String imageLink = puzzle.getImage();
                if(imageLink != null) {
                    Picasso.get().load(imageLink).into(puzzleImage);
                }
            }
        }
    }

    /**
     * Plain information message. The icon hidden by the base class is made visible again.
     */
    public static class NotificationAdText extends NotificationTextBaseHolder {

        public NotificationAdText(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);
            textDesc.setText(notification.getText());
            title.setText(title.getContext().getString(R.string.notification_message_information));
            notificationIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a product offer with a ribbon. The text comes from mNotification, which the base
     * fillData has just set to this same notification. The preview image is loaded only when a URL
     * is present.
     */
    public static class NotificationAdPack extends NotificationImageBaseHolder {

        public NotificationAdPack(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            imageDesc.setText(mNotification.getText());
            title.setText(title.getContext().getString(R.string.notification_message_product));
            puzzleImageRibbon.setVisibility(View.VISIBLE);

            final Context context = ResUtils.getInstance().getAppContext();
            String link = notification.getPreviewUrl();
            if(link != null) {
                Picasso.get().load(link).into(puzzleImage);
            }
        }
    }

    /**
     * Same as NotificationAdText, except the icon is INVISIBLE rather than VISIBLE, so it keeps
     * its space without being drawn.
     */
    public static class NotificationAdUrl extends NotificationTextBaseHolder {

        public NotificationAdUrl(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);
            textDesc.setText(notification.getText());
            title.setText(title.getContext().getString(R.string.notification_message_information));
            notificationIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Discount message with no title. The icon is shown with the sale drawable.
     */
    public static class NotificationAdDiscount extends NotificationTextBaseHolder {

        public NotificationAdDiscount(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            title.setVisibility(View.GONE);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);
            textDesc.setText(notification.getText());
            notificationIcon.setVisibility(View.VISIBLE);
            notificationIcon.setImageResource(R.drawable.notify_sale);
        }
    }

    /**
     * Shows a set of products with a box, discount tag and disappear timer. The base views are
     * found by findViewById, and these fields are filled by the generated Butter Knife binding.
     */
    public static class NotificationProductsSetHolder extends NotificationBaseHolder {
        @BindView(R.id.account_notification_message)
        TypefaceTextView mMessage;

        @BindView(R.id.account_notification_sale_tag)
        ImageView mSaleTag;

        @BindView(R.id.account_notification_sale_text)
        TextView mSaleText;

        @BindView(R.id.account_notification_box_3)
        FrameLayout mBox3;

        @BindView(R.id.account_notification_box_6)
        FrameLayout mBox6;

        @BindView(R.id.account_notification_box_9)
        FrameLayout mBox9;

        @BindView(R.id.account_notification_box_3_image)
        ImageView mBox3Image;

        @BindView(R.id.account_notification_box_6_image)
        ImageView mBox6Image;

        @BindView(R.id.account_notification_box_9_image)
        ImageView mBox9Image;

        @BindView(R.id.account_notification_box_3_amount)
        TextView mBox3Amount;

        @BindView(R.id.account_notification_box_6_amount)
        TextView mBox6Amount;

        @BindView(R.id.account_notification_box_9_amount)
        TextView mBox9Amount;

        @BindView(R.id.timer_container)
        DisappearTimerContainer timerContainer;

        public NotificationProductsSetHolder(View view, AccountNotificationsAdapter.AccountNotificationListener listener) {
            super(view, listener);
            // Must run in the constructor so the bound fields exist before fillData. The returned
            // Unbinder is not kept, so the bindings last as long as the holder.
            ButterKnife.bind(this, view);
        }

        @Override
        public void fillData(Notification notification) {
            super.fillData(notification);

            mMessage.setText(notification.getText());

            // Requires a non-null products set. Every step below reads from it.
            NotificationProductsSet notificationProductsSet = notification.getNotificationProductsSet();

            int productsCount = notificationProductsSet.getProductsCount();
            // Picks one of three box layouts by product count: up to 3 uses box 3, 4 to 8 uses box
            // 6, and 9 or more uses box 9. For example, 5 products show box 6. Zero or a negative
            // count falls into box 3.
            if (productsCount <= 3) {
                initBox(notificationProductsSet, mBox3, mBox3Image, mBox3Amount);
            } else if (productsCount <= 8 ) {
                initBox(notificationProductsSet, mBox6, mBox6Image, mBox6Amount);
            } else {
                initBox(notificationProductsSet, mBox9, mBox9Image, mBox9Amount);
            }

            // The timer is bound to the set's disappear time, and the sale tag and text are set
            // from the discount percent.
            timerContainer.bindTimer(notificationProductsSet.getDisappearTime());
            ShopUtils.initSale(notificationProductsSet.getDiscountPercent(), mSaleTag, mSaleText);

            container.setOnClickListener(v -> mListener.onViewPressed(notification));
        }

        /**
         * All three boxes are hidden before the chosen one is shown, so a recycled holder never
         * shows two boxes at once. The icon loads with an empty-preview placeholder, and the
         * amount is the raw count, for example "5".
         */
        private void initBox(NotificationProductsSet notificationProductsSet,
                FrameLayout box, ImageView boxImage, TextView boxAmount) {
            mBox3.setVisibility(View.GONE);
            mBox6.setVisibility(View.GONE);
            mBox9.setVisibility(View.GONE);

            box.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(notificationProductsSet.getSmallIconUrl())
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .into(boxImage);

            boxAmount.setText(String.valueOf(notificationProductsSet.getProductsCount()));
        }
    }

    /**
     * Each call builds a new transform. The middle size is used for the main avatar in text
     * holders, the big size for the main avatar in image holders, and the mini size for the
     * merged-panel avatars.
     */
    private static MaskedBorderCircleTransform getMaskedDrawable(){
        return new MaskedBorderCircleTransform(MaskedBorderCircleTransform.CircleType.MIDDLE);
    }

    private static MaskedBorderCircleTransform getBigMaskedDrawable(){
        return new MaskedBorderCircleTransform(MaskedBorderCircleTransform.CircleType.BIG);
    }

    private static MaskedBorderCircleTransform getMiniMaskedDrawable(){
        return new MaskedBorderCircleTransform(MaskedBorderCircleTransform.CircleType.MINI);
    }
}
