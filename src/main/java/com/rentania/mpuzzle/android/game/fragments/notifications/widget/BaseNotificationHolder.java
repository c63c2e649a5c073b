/*
 * Binds the common card content of a notification: title, description, an optional large image and
 * an optional action button, with text tinted by read state. bind runs the card-level binding
 * first, then resets defaults, then fills each view only when the notification supplies a value.
 * The title, image and button are looked up by id and may be absent from a layout, so each use is
 * null-checked; the description is not. isTextEllipsized and underlineText are helpers for
 * subclasses to call after binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaldavo.sdk.internal.CardIds;
import com.jaldavo.sdk.internal.DrawableRes;
import com.jaldavo.sdk.internal.NotificationIds;
import com.jaldavo.sdk.internal.StringRes;
import com.squareup.picasso.Picasso;

class BaseNotificationHolder extends CardNotificationHolder {

    @Nullable
    TextView titleView;
    TextView descriptionView;
    @Nullable
    ImageView bigImageView;
    @Nullable
    Button actionButton;

    public BaseNotificationHolder(@NonNull View itemView, NotificationAdapter.Listener callback) {
        super(itemView, callback);
        titleView = itemView.findViewById(CardIds.title);
        descriptionView = itemView.findViewById(CardIds.description);
        bigImageView = itemView.findViewById(CardIds.big_image);
        actionButton = itemView.findViewById(CardIds.action_button);
    }

    /**
     * Reports the action button tap through the listener's click handler, the same callback used
     * when the whole card is tapped.
     */
    private void onCloseClick(com.jaldavo.sdk.internal.Notification2 notification, View view) {
        callback.onNotificationClick(notification);
    }

    /**
     * Rows are recycled, so without this reset a notification lacking a title, image or action
     * would show the previous row's title text, image or button.
     */
    private void resetViews() {
        if (titleView != null) {
            titleView.setText(StringRes.notification_title_text);
        }

        if (bigImageView != null) {
            bigImageView.setVisibility(View.GONE);
        }

        if (actionButton != null) {
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(com.jaldavo.sdk.internal.Notification2 notification) {
        super.bind(notification);
        resetViews();

        // Computed once and applied to both texts, so title and description share one read-state
        // color.
        int textColor = getTextColor(notification);

        descriptionView.setTextColor(textColor);

        if (titleView != null) {
            titleView.setTextColor(textColor);

            String title = notification.getTitle();

            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        // An empty message clears the description text.
        if (!TextUtils.isEmpty(notification.getMessage())) {
            descriptionView.setText(notification.getMessage());
        } else {
            descriptionView.setText("");
        }

        String imageUrl = notification.getBigImageUrl();

        if (bigImageView != null && !TextUtils.isEmpty(imageUrl)) {
            bigImageView.setVisibility(View.VISIBLE);

            Picasso.get()
                    .load(imageUrl)
                    .placeholder(DrawableRes.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .into(bigImageView);
        }

        String actionText = notification.getActionText();

        if (actionButton != null && !TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);

            actionButton.setOnClickListener(v -> onCloseClick(notification, v));
        }
    }

    protected int getTextColor(com.jaldavo.sdk.internal.Notification2 notification) {
        int colorRes = notification.isRead() ?
                NotificationIds.notification_read_text :
                NotificationIds.notification_unread_text;

        return ContextCompat.getColor(itemView.getContext(), colorRes);
    }

    /**
     * Checks only the last laid-out line: a positive ellipsis count there means the line limit cut
     * the text. Returns false before the first layout pass, when getLayout is null, so it is only
     * meaningful once layout has run.
     */
    boolean isTextEllipsized() {
        Layout layout = descriptionView.getLayout();

        if (layout != null) {
            int lines = layout.getLineCount();

            if (lines > 0 && layout.getEllipsisCount(lines - 1) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds the current text as a SpannableString with one UnderlineSpan over its full length.
     * Empty text gets a zero-length span.
     */
    void underlineText(TextView textView) {
        SpannableString text = new SpannableString(textView.getText());
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        textView.setText(text);
    }
}
