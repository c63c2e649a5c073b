/*
 * Binds puzzles to detail cards in a RecyclerView and turns card taps into calls on a
 * PuzzleActionListener. Each SoPuzzle is wrapped in a PuzzleFeedItem that holds the card's
 * temporary UI state: download button shown, play button shown, download progress and delete mark.
 * Click handlers and download events change that state and call notifyItemChanged. The rebind then
 * redraws the card through setPuzzleStatus. Delayed tasks on a Handler clear the shown flags after
 * two seconds and rebind again, so the download and play buttons disappear unless they are used.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.difficulty.DifficultyLevel;
import com.rentania.mpuzzle.android.entities.Completeness;
import com.rentania.mpuzzle.android.social.events.PuzzleDownloadEvent;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.MedalResolver;
import com.rentania.utils.display.DeviceUtils2;
import com.rentania.utils.event.BusEvent;
import com.rentania.utils.transformation.CircleTransform;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DetailedFeedAdapter extends RecyclerView.Adapter<DetailedFeedAdapter.DetailedReviewHolder> {

    /**
     * Milliseconds before an untouched download button is hidden again.
     */
    private static final long HIDE_DELAY = 2000;

    private PuzzleActionListener mListener;
    /**
     * Gates long-press selection; set with setCanDelete.
     */
    private boolean mCanDelete = false;
    /**
     * While true, cards show a delete checkbox plate instead of play and download controls.
     */
    private boolean mDeleteMode = false;
    /**
     * While true, puzzles that are not completed are covered by the hidden-puzzle mask.
     */
    private boolean mIsPuzzleHidden = true;
    /**
     * Created on the constructing thread's looper, so the adapter must be built on the main thread
     * for the delayed rebinds to touch views.
     */
    private final Handler handler = new Handler();

    private ArrayList<PuzzleFeedItem> mData = new ArrayList<>();

    @Override
    public DetailedReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.so_detail_item, parent, false);
        DetailedReviewHolder holder = new DetailedReviewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailedReviewHolder holder, int position) {
        holder.item = mData.get(position);
        PuzzleFeedItem feedItem = mData.get(position);
        SoPuzzle puzzle = feedItem.getPuzzle();

        // A null avatar URL skips the load; onViewRecycled clears the avatar so it does not show a
        // previous card's image.
        final String url = puzzle.getAvatarUrl();
        if (url != null) {
            Picasso.get()
                .load(url)
                .transform(new CircleTransform())
                .into(holder.avatar);
        }

        Completeness completeness = puzzle.getCompleteness();

        setUserData(puzzle, holder);
        setMedals(completeness, holder);
        setPuzzleStatus(feedItem, completeness, holder);
        setLikesComments(puzzle, holder);

        // The spinner stays visible until Picasso reports success or failure for the cover image.
        holder.progress.setVisibility(View.VISIBLE);

        Callback callback = new Callback() {
            @Override
            public void onError(Exception e) {
                holder.progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                holder.progress.setVisibility(View.GONE);
            }
        };

        Picasso.get()
            .load(puzzle.getImageUrl())
            .into(holder.image, callback);

        // Only completion lifts the mask; a downloaded but unsolved puzzle stays masked while
        // hiding is on.
        boolean isPuzzleActive = completeness.isCompleted();

        if (mIsPuzzleHidden && !isPuzzleActive) {
            holder.mask_image.setBackgroundResource(R.drawable.social_zoom_puzzle_hidden);
        } else {
            // A resource id of 0 removes the mask background, which matters on recycled cards.
            holder.mask_image.setBackgroundResource(0);
        }

        // Transition names come from the puzzle id with distinct suffixes, so each view on the
        // card has a unique name for shared-element transitions.
        ViewCompat.setTransitionName(holder.image, puzzle.getId());
        ViewCompat.setTransitionName(holder.mask_image, puzzle.getId() + "_mask");
        ViewCompat.setTransitionName(holder.medal, puzzle.getId() + "_medal");
    }

    @Override
    public void onViewRecycled(DetailedReviewHolder holder) {
        super.onViewRecycled(holder);
        // Pending loads are cancelled so a slow image cannot land in a card that now shows another
        // puzzle.
        Picasso.get().cancelRequest(holder.image);
        holder.image.setImageDrawable(null);
        Picasso.get().cancelRequest(holder.avatar);
        holder.avatar.setImageDrawable(null);
    }

    @SuppressWarnings("unused")
    public class DetailedReviewHolder extends RecyclerView.ViewHolder {

        View container;
        TextView likesText;
        TextView commentsText;
        ImageView likesImage;

        ImageView image;
        View likesBtn;
        View commentsBtn;
        TextView title_text;
        TextView user_text;
        ImageView avatar;
        ImageView mask_image;
        private ImageView medal;
        ProgressBar progress;

        ViewGroup status_plate;
        ImageView delete_plate;
        View btnDownload;
        View btnPlay;
        View progressGroup;
        ProgressBar loadProgressbar;
        /**
         * The feed item last bound to this card, exposed through getItem().
         */
        private PuzzleFeedItem item;

        public DetailedReviewHolder(View itemView) {
            super(itemView);
            container = itemView;

            image = itemView.findViewById(R.id.image_cover);
            medal = itemView.findViewById(R.id.medal);
            mask_image = itemView.findViewById(R.id.mask_image);
            avatar = itemView.findViewById(R.id.profile_image);
            title_text = itemView.findViewById(R.id.title_img);
            user_text = itemView.findViewById(R.id.user_text);
            progress = itemView.findViewById(com.evrito.mopub.R.id.progress_bar);

            status_plate = itemView.findViewById(R.id.status_plate);
            delete_plate = itemView.findViewById(R.id.delete_plate);

            likesBtn = itemView.findViewById(R.id.btn_likes);
            likesImage = itemView.findViewById(R.id.likes_image);
            likesText = itemView.findViewById(R.id.text_likes);

            commentsBtn = itemView.findViewById(R.id.btn_comments);
            commentsText = itemView.findViewById(R.id.text_comments);

            btnDownload = itemView.findViewById(R.id.btn_download);
            btnPlay = itemView.findViewById(R.id.btn_play);
            progressGroup = itemView.findViewById(R.id.progress_group);
            loadProgressbar = itemView.findViewById(R.id.load_progressbar);
        }

        public PuzzleFeedItem getItem() {
            return item;
        }
    }

    private void setLikesComments(final SoPuzzle puzzle, final DetailedReviewHolder holder) {
        final int commentsCount = puzzle.getCommentsCount();
        // A zero count shows a blank space rather than "0"; likes always show their number.
        final String countStr = (commentsCount == 0) ? " " : String.valueOf(commentsCount);
        holder.commentsText.setText(countStr);
        holder.likesText.setText(String.valueOf(puzzle.getLikesCount()));

        final int resId = puzzle.isLiked() ? R.drawable.social_zoom_like_icon_on : R.drawable.social_zoom_like_icon_off;
        holder.likesImage.setImageResource(resId);

        // Click handlers look up the item by the holder's current adapter position when clicked,
        // not by the position at bind time, so they stay correct after inserts and removals.
        // NO_POSITION means the card is being removed or re-laid out.
        holder.commentsBtn.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            final PuzzleFeedItem feedItem = getData().get(adapterPosition);
            if (mListener != null) {
                mListener.onCommentsClick(feedItem.getPuzzle());
            }
        });
        holder.likesBtn.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            final PuzzleFeedItem feedItem = getData().get(adapterPosition);
            if (mListener != null) {
                mListener.onLikesClick(feedItem.getPuzzle());
            }
        });
    }

    public ArrayList<PuzzleFeedItem> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Handles only PuzzleDownloadEvent payloads and updates the first card whose puzzle id
     * matches. SUCCEEDED copies the downloaded puzzle's completeness and flags the play button for
     * display. IN_PROGRESS stores the progress. Any other status only rebinds the card.
     */
    public void handlePuzzleDownload(BusEvent event) {
        if(event.getPayload() instanceof PuzzleDownloadEvent) {
            PuzzleDownloadEvent puzzleDownloadEvent = (PuzzleDownloadEvent) event.getPayload();
            for(int i = 0;i<mData.size();i++){
                PuzzleFeedItem feedItem = mData.get(i);
                if(!feedItem.getPuzzle().getId().equals(puzzleDownloadEvent.getPuzzleId())){
                    continue;
                }
                switch (puzzleDownloadEvent.getStatus()) {
                    case SUCCEEDED:
                        Completeness completeness = puzzleDownloadEvent.getNorsaTia().getCompleteness();
                        feedItem.getPuzzle().setCompleteness(completeness);
                        feedItem.setPlayShown(true);
                        break;
                    case IN_PROGRESS:
                        feedItem.setDownloadProgress(puzzleDownloadEvent.getProgress());
                        break;
                }
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Replaces every item and rebinds all cards; the existing per-card UI state is dropped.
     */
    public void initItems(List<SoPuzzle> puzzles) {
        mData.clear();
        for (SoPuzzle item : puzzles) {
            mData.add(new PuzzleFeedItem(item));
        }
        notifyDataSetChanged();
    }

    public void insertItems(List<SoPuzzle> puzzles) {
        // An empty page returns without notifying.
        if (puzzles.isEmpty())
            return;

        final int startPos = mData.size();
        for (SoPuzzle puzzle : puzzles) {
            mData.add(new PuzzleFeedItem(puzzle));
        }
        notifyItemRangeInserted(startPos, puzzles.size());
    }

    /**
     * Rebinds every card whose puzzle is not in the exclude list; the membership test uses
     * SoPuzzle equality.
     */
    public void notifyDataSetChangedExclude(List<SoPuzzle> exclude) {
        for (int i = 0; i < mData.size(); i++) {
            SoPuzzle puzzle = mData.get(i).getPuzzle();
            if (!exclude.contains(puzzle)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Matches by id, not by object identity, and removes only the first match.
     */
    public void removePuzzle(SoPuzzle puzzle) {
        int pos = -1;
        for (int i = 0; i < mData.size(); i++) {
            PuzzleFeedItem item = mData.get(i);

            if (item.getPuzzle().getId().equals(puzzle.getId())) {
                pos = i;
                break;
            }
        }
        if (pos >= 0) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void setCanDelete(boolean canDelete) {
        mCanDelete = canDelete;
    }

    /**
     * Leaving delete mode clears every mark. Nothing is notified here, so visible cards change
     * only when they are next rebound.
     */
    public void setDeleteMode(boolean deleteMode) {
        mDeleteMode = deleteMode;
        if(!deleteMode) {
            for(int i = 0;i<mData.size();i++){
                PuzzleFeedItem feedItem = mData.get(i);
                if(feedItem.isMarkedForDelete()){
                    feedItem.setMarkedForDelete(false);
                }
            }
        }
    }

    public void setHideUnsolved(boolean hideUnsolved) {
        mIsPuzzleHidden = hideUnsolved;
    }

    public void setListener(PuzzleActionListener listener) {
        mListener = listener;
    }

    /**
     * A null difficulty means no medal has been earned, so the medal view is removed from the
     * layout.
     */
    public void setMedals(Completeness completeness, final DetailedReviewHolder holder) {
        DifficultyLevel level = completeness.getDifficulty();
        if(level != null) {
            holder.medal.setVisibility(View.VISIBLE);
            holder.medal.setImageResource(MedalResolver.getMedalResource(level));
        } else {
            holder.medal.setVisibility(View.GONE);
        }
    }

    public void setPuzzleStatus(final PuzzleFeedItem feedItem, Completeness completeness, final DetailedReviewHolder holder) {
        SoPuzzle puzzle = feedItem.getPuzzle();
        // All three controls are reset first because holders are reused; the branches below only
        // reveal what the current state needs.
        holder.btnPlay.setVisibility(View.INVISIBLE);
        holder.btnDownload.setVisibility(View.INVISIBLE);
        holder.progressGroup.setVisibility(View.INVISIBLE);

        if (mDeleteMode) {
            holder.status_plate.setVisibility(View.GONE);
            holder.delete_plate.setVisibility(View.VISIBLE);
            if (feedItem.isMarkedForDelete()) {
                holder.delete_plate.setImageResource(R.drawable.social_delete_icon);
            } else {
                holder.delete_plate.setImageResource(R.drawable.social_delete_empty_icon);
            }
        } else {
            holder.delete_plate.setVisibility(View.GONE);
            // Downloaded puzzles show no plate when completed. Otherwise they show the play button
            // only while the play flag is set, and a task clears the flag and rebinds after 2000
            // ms.
            if (puzzle.isDownloaded()) {
                boolean isCompleted = completeness.isCompleted();
                if(isCompleted) {
                    holder.status_plate.setVisibility(View.GONE);
                } else {
                    boolean isPlayedInSession = feedItem.isPlayShown();
                    if(isPlayedInSession) {
                        holder.status_plate.setVisibility(View.VISIBLE);
                        holder.btnPlay.setVisibility(View.VISIBLE);
                        feedItem.setPlayShown(true);
                        handler.postDelayed(() -> {
                            feedItem.setPlayShown(false);
                            notifyItemChanged(holder.getAdapterPosition());
                        }, 2000);
                    } else {
                        holder.status_plate.setVisibility(View.GONE);
                        holder.btnPlay.setVisibility(View.GONE);
                    }
                }

            } else if (feedItem.isDownloadShown()) {
                holder.status_plate.setVisibility(View.VISIBLE);

                float downloadValue = feedItem.getDownloadProgress();

                // Positive progress is treated as a fraction of 1 for the progress bar, so 0.42
                // becomes 42. Zero shows the download button instead, and that button is hidden
                // after HIDE_DELAY unless a download was requested.
                if (downloadValue > 0f) {
                    holder.progressGroup.setVisibility(View.VISIBLE);
                    int value = (int) (downloadValue * 100f);
                    holder.loadProgressbar.setProgress(value);
                } else {
                    holder.btnDownload.setVisibility(View.VISIBLE);
                    handler.postDelayed(() -> {
                        if (feedItem.isDownloadRequested())
                            return;
                        feedItem.setDownloadShown(false);
                        notifyItemChanged(holder.getAdapterPosition());
                    }, HIDE_DELAY);
                }
            } else {
                holder.status_plate.setVisibility(View.GONE);
            }
        }

        // Long-press on the cover or on the plate starts delete selection through onLongClick.
        holder.image.setOnLongClickListener(view -> onLongClick(holder));
        holder.status_plate.setOnLongClickListener(view -> onLongClick(holder));
        holder.btnPlay.setOnClickListener(view -> {
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (mListener != null) {
                mListener.onPlayClick(mData.get(adapterPosition).getPuzzle());
            }
        });
        holder.btnDownload.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (mListener != null) {
                final PuzzleFeedItem item = mData.get(adapterPosition);
                mListener.onDownloadClick(item.getPuzzle());

                // Marking the item as requested keeps the pending hide task from hiding the
                // download button. This is done only on large devices.
                boolean is_large_device = DeviceUtils2.isLargeDevice();
                if (is_large_device)
                    item.setDownloadRequested(true);
            }
        });

        // In delete mode a tap toggles the mark. Otherwise the first tap reveals the download or
        // play button and a later tap plays. Completed puzzles play on the first tap. The
        // completeness and play flag used here are the ones captured when the card was bound.
        holder.image.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            final PuzzleFeedItem item = mData.get(adapterPosition);
            final SoPuzzle puzzle2 = item.getPuzzle();

            if (mDeleteMode) {
                item.setMarkedForDelete(!item.isMarkedForDelete());
                notifyItemChanged(adapterPosition);
                return;
            }

            if (!puzzle2.isDownloaded()) {
                if (!item.isDownloadShown()) {
                    item.setDownloadShown(true);
                    notifyItemChanged(adapterPosition);
                }
            } else {
                boolean isCompleted = completeness.isCompleted();
                boolean isPlayedInSession = feedItem.isPlayShown();
                if(isCompleted || isPlayedInSession) {
                    if (mListener != null) {
                        mListener.onPlayClick(puzzle2);
                    }
                } else {
                    feedItem.setPlayShown(true);
                    notifyItemChanged(adapterPosition);
                }
            }
        });
    }

    public void setUserData(SoPuzzle puzzle, final DetailedReviewHolder holder) {
        if (puzzle.getUser() != null) {
            holder.user_text.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.user_text.setText(puzzle.getUser().getName());
        } else {
            // Without a user the name stays INVISIBLE, so it keeps its space, while the avatar is
            // GONE.
            holder.user_text.setVisibility(View.INVISIBLE);
            holder.avatar.setVisibility(View.GONE);
        }

        holder.title_text.setText(puzzle.getTitle());

        holder.avatar.setOnClickListener(view -> {
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (mListener != null) {
                mListener.onUserClick(mData.get(adapterPosition).getPuzzle());
            }
        });
    }

    /**
     * Rebinds every card with a matching id, not only the first, without changing the stored item.
     */
    public void updatePuzzle(SoPuzzle puzzle) {
        for (int i = 0; i < mData.size(); i++) {
            SoPuzzle data = mData.get(i).getPuzzle();

            if (data.getId().equals(puzzle.getId())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Returning false leaves the long-press unconsumed when deletion is disabled or the card has
     * no position. Otherwise the card is marked, redrawn with its mark and reported to the
     * listener.
     */
    private boolean onLongClick(final DetailedReviewHolder holder) {
        if (!mCanDelete) {
            return false;
        }
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION)
            return false;

        final PuzzleFeedItem feedItem = mData.get(adapterPosition);
        final SoPuzzle puzzle = feedItem.getPuzzle();

        feedItem.setMarkedForDelete(true);
        this.notifyItemChanged(adapterPosition);

        if (mListener != null) {
            mListener.onLongClickPuzzle(puzzle);
        }
        return true;
    }

    public interface PuzzleActionListener {

        void onUserClick(SoPuzzle puzzle);

        void onDownloadClick(SoPuzzle puzzle);

        void onPlayClick(SoPuzzle puzzle);

        void onLongClickPuzzle(SoPuzzle puzzle);

        void onLikesClick(SoPuzzle puzzle);

        void onCommentsClick(SoPuzzle puzzle);
    }
}
