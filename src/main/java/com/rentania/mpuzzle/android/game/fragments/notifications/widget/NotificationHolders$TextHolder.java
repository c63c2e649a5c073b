/*
 * Base text row for notifications. bind tints the text by read state, fills the title and
 * description, and shows an optional big image and action button. The title, big image and action
 * button may be absent from a layout, so each use is null-checked. Subclasses call super.bind
 * first and then adjust the description, which is why underlineText and isTextEllipsized live
 * here. resetView runs on each bind so a recycled row does not keep the previous notification's
 * content.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.text.Layout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.gp.R;
import com.squareup.picasso.Picasso;

class NotificationHolders$TextHolder extends NotificationHolders$BaseNotificationHolder {
    @BindView
    TextView mDescription;
    @BindView
    @Nullable
    ImageView mBigImage;
    @BindView
    @Nullable
    TextView mTitle;
    @BindView
    @Nullable
    Button mActionButton;

    public NotificationHolders$TextHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    @ColorInt
    private int getTextColor(Notification2 notification) {
        @ColorRes int color = notification.isRead() ? R.color.notification_read_text : R.color.notification_unread_text;
        return ContextCompat.getColor(itemView.getContext(), color);
    }

    /**
     * Wraps the view's current text, so call it after the text is set; the span covers the whole
     * string.
     */
    void underlineText(TextView view) {
        SpannableString content = new SpannableString(view.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        view.setText(content);
    }

    /**
     * Reads the laid-out description and returns true only when its last line has ellipsized
     * characters. Before layout, or with zero lines, it returns false.
     */
    boolean isTextEllipsized() {
        Layout layout = mDescription.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                return ellipsisCount > 0;
            }
        }

        return false;
    }

    private void resetView() {
        // Clears what a recycled row showed before; the default title set here stays when the new
        // notification has an empty title.
        mDescription.setText("");
        if(mTitle!= null) {
            mTitle.setText(R.string.notification_title_text);
        }
        if (mBigImage != null) {
            mBigImage.setVisibility(View.GONE);
        }
        if (mActionButton != null) {
            mActionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        resetView();

        @ColorInt int textColor = getTextColor(notification);

        mDescription.setTextColor(textColor);

        if (mTitle != null) {
            mTitle.setTextColor(textColor);
            String title = notification.getTitle();
            // A null or empty title keeps the default set in resetView.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }

        // An empty description keeps the text cleared by resetView.
        if (!TextUtils.isEmpty(notification.getDescription())) {
            mDescription.setText(notification.getDescription());
        }

        String imageUrl = notification.getBigImageUrl();
        // fit and centerCrop size the image to the view, and the empty preview shows until the
        // image loads.
        if (mBigImage != null && !TextUtils.isEmpty(imageUrl)) {
            mBigImage.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(R.drawable.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .into(mBigImage);
        }

        String actionText = notification.getActionText();
        if (mActionButton != null && !TextUtils.isEmpty(actionText)) {
            mActionButton.setVisibility(View.VISIBLE);
            mActionButton.setText(actionText);
            // The button triggers the same view-pressed callback as a tap on the card.
            mActionButton.setOnClickListener(v -> mListener.onViewPressed(notification));
        }
    }
}
