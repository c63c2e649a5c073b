/*
 * Binds one notification to a row layout where the title, big image and action button are
 * optional, so each is null-checked, while the description must exist. bind first resets the
 * optional views to their defaults: the placeholder title, a hidden image and a hidden button. It
 * then applies a read or unread text color and fills each view only when the notification has a
 * non-empty value. Helpers report whether the description's last line is ellipsized and underline
 * a text view in place.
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

import app.puzzle.model.Notification2;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.squareup.picasso.Picasso;

import notifications3.NotificationStrings;

class NotificationViewHolder2 extends ClickableNotificationViewHolder {
    @Nullable
    TextView title;
    TextView description;
    @Nullable
    ImageView image;
    @Nullable
    Button actionButton;


    public NotificationViewHolder2(@NonNull View itemView, NotificationsAdapter.NotificationListener listener) {
        super(itemView, listener);

        title = itemView.findViewById(AppResourceIds.title);
        description = itemView.findViewById(AppResourceIds.description);
        image = itemView.findViewById(AppResourceIds.big_image);
        actionButton = itemView.findViewById(AppResourceIds.action_button);
    }

    /**
     * Forwards an action-button press to the listener's onViewPressed with the bound notification;
     * the view argument is not used.
     */
    private void onClosePressed(Notification2 notification, View view) {
        listener.onViewPressed(notification);
    }

    /**
     * Viewed notifications get the read color, others the unread color; the result is a resolved
     * color int, not a resource id.
     */
    private int getStateColor(Notification2 notification2) {
        int notificationTextColor = notification2.getViewed() ?
                NotificationStrings.notification_read_text :
                NotificationStrings.notification_unread_text;

        return ContextCompat.getColor(itemView.getContext(), notificationTextColor);
    }

    /**
     * Must run before the views are filled, or a recycled row would keep the previous
     * notification's title, image or button.
     */
    private void resetViews() {
        if (title != null)
            title.setText(StringResourceIds.notification_title_text);

        if (image != null)
            image.setVisibility(View.GONE);

        if (actionButton != null)
            actionButton.setVisibility(View.GONE);
    }

    @Override
    public void bind(Notification2 notification2) {
        super.bind(notification2);
        resetViews();

        int stateColor = getStateColor(notification2);
        //set description color
        description.setTextColor(stateColor);

        //set title color and text
        if (title != null) {
            title.setTextColor(stateColor);

            String titleText = notification2.getTitle();
            // A null or empty title leaves the default title text set by resetViews in place.
            if (!TextUtils.isEmpty(titleText))
                title.setText(titleText);
        }

        //set body text
        description.setText(notification2.getText());

        //set image
        String imageUrl = notification2.getImageUrl();
        // The image is made visible only here, so a row without a URL stays hidden from the reset.
        if (image != null && !TextUtils.isEmpty(imageUrl)) {
            image.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(DrawableResourceIds.puzzle_selector_empty_preview)
                    .fit()
                    .centerCrop()
                    .into(image);
        }

        //set button
        String buttonText = notification2.getButtonText();
        if (actionButton != null && !TextUtils.isEmpty(buttonText)) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(buttonText);
            // The lambda captures this notification2, so each bind replaces the click listener and
            // the press reports the row's current item.
            actionButton.setOnClickListener(v -> onClosePressed(notification2, v));
        }
    }

    /**
     * Checks the description's layout: true only when its last laid-out line has ellipsized
     * characters. Before layout (null Layout) or with zero lines it returns false.
     */
    boolean isTitleEllipsized() {
        Layout layout = description.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            if (lines > 0) {
                int ellipsisCount = layout.getEllipsisCount(lines - 1);
                return ellipsisCount > 0;
            }
        }

        return false;
    }

    void underlineText(TextView textView) {
        SpannableString spannable = new SpannableString(textView.getText());
        // Underlines the text from 0 to its current length, so call it after the text is set; a
        // later setText drops the underline.
        spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
        textView.setText(spannable);
    }
}
