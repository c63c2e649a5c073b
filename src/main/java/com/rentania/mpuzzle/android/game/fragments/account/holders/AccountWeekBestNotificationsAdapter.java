/*
 * Lists the best puzzles of the week inside one account notification, one row per puzzle with its
 * image and the name of the puzzle's user. All rows share the single notification and listener
 * given to the constructor: tapping any row's image reports that notification, not the tapped
 * puzzle. Images are loaded with Picasso and each bind either starts a new load or cancels the old
 * one, so recycled rows do not keep stale pictures. A null puzzle list is treated as empty.
 */
package com.rentania.mpuzzle.android.game.fragments.account.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Notification;
import com.rentania.mpuzzle.android.game.fragments.account.AccountNotificationsAdapter;
import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.ResUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AccountWeekBestNotificationsAdapter extends RecyclerView.Adapter<AccountWeekBestNotificationsAdapter.BestWeekHolder> {

    /**
     * May be null; getItemCount then returns 0, so getItem is never called on it by the
     * RecyclerView.
     */
    final List<SoPuzzle> mBestPuzzles;
    protected AccountNotificationsAdapter.AccountNotificationListener mListener;
    protected Notification mNotification;

    public AccountWeekBestNotificationsAdapter(final List<SoPuzzle> bestPuzzles, final AccountNotificationsAdapter.AccountNotificationListener listener, final Notification notification) {
        mBestPuzzles = bestPuzzles;
        mNotification = notification;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(BestWeekHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public BestWeekHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = ResUtils.getInstance().getAppContext();
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; the
        // parent is still passed so the row's layout parameters are resolved.
        View itemView = LayoutInflater.from(context).inflate(R.layout.account_notification_best_week_item, parent, false);
        // The click handler is attached once per created holder and ignores the bound position, so
        // every row reports the same mNotification.
        itemView.findViewById(R.id.account_notification_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onViewPressed(mNotification);
            }
        });

        return new BestWeekHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BestWeekHolder holder, int position) {
        SoPuzzle puzzle = getItem(position);
        holder.fillData(puzzle);
    }

    public SoPuzzle getItem(final int position) {
        return mBestPuzzles.get(position);
    }

    @Override
    public int getItemCount() {
        if (mBestPuzzles == null) {
            return 0;
        }
        return mBestPuzzles.size();
    }

    public static class BestWeekHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView text;

        public BestWeekHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.account_notification_image);
            text = itemView.findViewById(R.id.account_notification_title);
        }

        public void fillData(SoPuzzle puzzle) {
            Context ctx = ResUtils.getInstance().getAppContext();
            String imageUrl = PuzzlePathsKt.getImage(puzzle);
            // Picasso.into replaces any pending request for the same ImageView, so a recycled row
            // gets the new image.
            if (imageUrl != null) {
                Picasso.get().load(imageUrl).into(image);
            } else {
                // With no URL, cancelling stops an earlier load for this recycled view from
                // finishing later and covering the cleared image.
                Picasso.get().cancelRequest(image);
                image.setImageDrawable(null);
            }
            text.setText(puzzle.getUserInfo().getName());
        }
    }
}
