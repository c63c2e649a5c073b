/*
 * Text row for a best-of-the-week notification that shows up to three puzzle previews beside a
 * link-styled description. bind casts the notification to BestWeekNotification. It then walks as
 * many of the three puzzle views as the columns resource gives, filling one per item and hiding
 * the views past the item count.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rentania.mpuzzle.android.entities.Notification2;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.notifications.types.BestWeekNotification;

public class NotificationHolders$BestWeekHolder extends NotificationHolders$TextHolder {
    public NotificationHolders$BestWeekHolder(@NonNull View itemView, NotificationsAdapter.NotificationActionListener listener) {
        super(itemView, listener);
    }

    private void loadPuzzle(SoPuzzle puzzle, NotificationPuzzleView puzzleView) {
        // Each URL is passed on only when non-null, so the puzzle view never receives a null image
        // or avatar URL.
        if (puzzle.getImageUrl() != null) {
            puzzleView.setImageUrl(puzzle.getImageUrl());
        }

        if (puzzle.getAvatarUrl() != null) {
            puzzleView.setAvatarUrl(puzzle.getAvatarUrl());
        }
    }

    @Override
    public void bind(Notification2 notification) {
        super.bind(notification);

        // This runs after super.bind, so the link colour replaces the read-based text colour.
        mDescription.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.notification_link));

        BestWeekNotification bestWeekNotification = (BestWeekNotification) notification;

        final NotificationPuzzleView puzzles[] = new NotificationPuzzleView[] {
                itemView.findViewById(R.id.puzzle1),
                itemView.findViewById(R.id.puzzle2),
                itemView.findViewById(R.id.puzzle3)
        };
        // The loop indexes a three-element array, so the columns value must be at most three. For
        // example, with columns 2 and one item, puzzle1 is shown, puzzle2 is hidden and puzzle3 is
        // left untouched.
        int columns = AppContext.getInstance().getInteger(itemView.getContext(), R.integer.notification_item_best_week_columns);
        for (int i = 0; i < columns; i++) {
            NotificationPuzzleView puzzle = puzzles[i];

            puzzle.setAvatarFrame(R.drawable.notification_avatar_frame_small);

            if (i >= bestWeekNotification.getItems().size()) {
                puzzle.setVisibility(View.GONE);
            } else {
                puzzle.setVisibility(View.VISIBLE);
                loadPuzzle(bestWeekNotification.getItems().get(i), puzzle);
            }
        }

        // This runs last because it wraps the description text already set by super.bind in an
        // underline span.
        underlineText(mDescription);
    }
}
