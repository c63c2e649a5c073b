/*
 * Binds a list of puzzles, each wrapped in a SelectablePuzzle, to RecyclerView rows showing
 * avatar, user name, title, cover image, like and comment counts, a completed icon and a delete
 * marker. onBindViewHolder fills a holder through the set* and bind* helpers, which also attach
 * click listeners that look up the row's position only when clicked and forward to an optional
 * PuzzleFeedListener. Three flags, deleteMode, canDelete and hideUnsolved, shape binding and click
 * handling, but their setters do not notify, so rows already on screen change only when rebound.
 * The list-editing methods issue the matching change notifications themselves.
 */
package app.feed;

import Xi.Drawables;
import Xi.Ids;
import Xi.Layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pattern.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.ViewExtensionsKt;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import notification.avatar.AvatarTransform;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class PuzzleFeedAdapter extends RecyclerView.Adapter<PuzzleFeedAdapter.PuzzleViewHolder> {

    /**
     * May be null; every click handler checks it before forwarding.
     */
    private PuzzleFeedListener listener;
    /**
     * Returned live by getData, so outside changes to it bypass the notifications the editing
     * methods send.
     */
    private ArrayList<SelectablePuzzle> items = new ArrayList<>();
    /**
     * Gates long press; while false a long press is not consumed and selects nothing.
     */
    private boolean canDelete = false;
    /**
     * When true, a cover tap toggles the row's delete selection instead of opening the puzzle, and
     * every bound row shows a delete marker.
     */
    private boolean deleteMode = false;
    /**
     * Starts true, so covers of puzzles with no completed level are masked until a caller turns it
     * off.
     */
    private boolean hideUnsolved = true;

    public PuzzleFeedAdapter() {
    }

    @NotNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(Layouts.so_detail_item, parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PuzzleViewHolder holder, int position) {
        // The holder keeps its bound item so getItem reflects whichever row it currently shows
        // after recycling.
        PuzzleViewHolder.setItem(holder, items.get(position));
        SelectablePuzzle puzzle = items.get(position);
        SoPuzzle soPuzzle = puzzle.getPuzzle();

        // With no avatar URL nothing is loaded; onViewRecycled has already cleared any image left
        // by a previous row.
        String userAvatar = soPuzzle.getUserAvatar();
        if (userAvatar != null)
            Picasso.get().load(userAvatar).transform(new AvatarTransform()).into(holder.profileImage);

        NorsaTia completeness = soPuzzle.getCompleteness();

        setUserData(soPuzzle, holder);
        setCompletedIcon(completeness, holder);
        setPuzzleStatus(puzzle, completeness, holder);
        bindLikesAndComments(soPuzzle, holder);

        // The spinner stays visible until Picasso reports either success or error, and both
        // callbacks hide it.
        holder.progressBar.setVisibility(View.VISIBLE);
        Callback callback =
                new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                };

        Picasso.get()
                .load(PuzzlePathsKt.getImage(soPuzzle))
                .into(holder.coverImage, callback);

        // Unsolved puzzles are covered with a mask when hiding is enabled
        boolean havePieces = completeness.isHaveCompletedLevel();
        // A resource id of 0 removes the mask; for example hideUnsolved true with no completed
        // level shows the hidden drawable, while hideUnsolved false always clears it.
        if (!hideUnsolved || havePieces) {
            holder.maskImage.setBackgroundResource(0);
        } else {
            holder.maskImage.setBackgroundResource(Drawables.social_zoom_puzzle_hidden);
        }

        // The names derive from the puzzle identifier plus distinct suffixes, so each of the three
        // views gets a name unique to its puzzle for shared-element transitions.
        ViewCompat.setTransitionName(holder.coverImage, soPuzzle.getIdentifier());
        ViewCompat.setTransitionName(holder.maskImage, soPuzzle.getIdentifier() + "_mask");
        ViewCompat.setTransitionName(PuzzleViewHolder.getCompletedIcon(holder), soPuzzle.getIdentifier() + "_completedIcon");
    }

    private void bindLikesAndComments(SoPuzzle puzzle, PuzzleViewHolder viewHolder) {
        int comments = puzzle.getCommentsCounter();
        // Zero comments shows a single space instead of "0", while likes always show their number,
        // including 0.
        viewHolder.commentsText.setText(comments == 0 ? " " : String.valueOf(comments));
        viewHolder.likesText.setText(String.valueOf(puzzle.getLikes()));
        viewHolder.likesIcon.setImageResource(
                puzzle.getLiked() ? Drawables.social_zoom_like_icon_on : Drawables.social_zoom_like_icon_off);

        // Listeners are reattached on every bind but read the position only at click time, so a
        // recycled holder reports its current row.
        viewHolder.commentsButton.setOnClickListener(view -> onCommentsClick(viewHolder, view));
        viewHolder.likesButton.setOnClickListener(view -> onLikeClick(viewHolder, view));
    }

    /**
     * Looks up every child view once at creation so binding does not search the view tree again.
     */
    public class PuzzleViewHolder extends RecyclerView.ViewHolder {
        View root;
        ImageView coverImage;
        ImageView maskImage;
        ProgressBar progressBar;
        ImageView profileImage;
        TextView userNameText;
        TextView titleText;

        ImageView likesIcon;
        TextView likesText;

        View likesButton;
        View commentsButton;
        TextView commentsText;

        private ImageView completedIcon;
        ImageView deleteIcon;
        private SelectablePuzzle item;

        public SelectablePuzzle getItem() {
            return item;
        }

        public PuzzleViewHolder(View itemView) {
            super(itemView);

            root = itemView;
            coverImage = itemView.findViewById(Ids.image_cover);
            maskImage = itemView.findViewById(Ids.mask_image);
            profileImage = itemView.findViewById(Ids.profile_image);
            titleText = itemView.findViewById(Ids.title_img);
            userNameText = itemView.findViewById(Ids.user_text);
            deleteIcon = itemView.findViewById(Ids.delete_plate);
            progressBar = itemView.findViewById(Ids.progress_bar);
            likesButton = itemView.findViewById(Ids.btn_likes);
            likesIcon = itemView.findViewById(Ids.likes_image);
            likesText = itemView.findViewById(Ids.text_likes);
            commentsButton = itemView.findViewById(Ids.btn_comments);
            commentsText = itemView.findViewById(Ids.text_comments);

            completedIcon = itemView.findViewById(Ids.completedIcon);
        }

        static ImageView getCompletedIcon(PuzzleViewHolder holder) {
            return holder.completedIcon;
        }

        static void setItem(PuzzleViewHolder viewHolder, SelectablePuzzle puzzle) {
            viewHolder.item = puzzle;
        }
    }

    /**
     * Removes only the first row whose identifier matches and does nothing when none does; for
     * example matching at index 2 removes that row and notifies removal at 2.
     */
    public void removePuzzle(SoPuzzle puzzle) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getPuzzle().getIdentifier();
            if (id.equals(puzzle.getIdentifier())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * The old size is captured before appending so the range notification starts at the first new
     * row; with 5 rows and 3 new puzzles it reports 3 inserted from index 5.
     */
    public void insertItems(List<SoPuzzle> puzzles) {
        if (puzzles.isEmpty()) {
            return;
        }
        int endIndex = items.size();
        for (SoPuzzle puzzle : puzzles) {
            items.add(new SelectablePuzzle(puzzle));
        }
        notifyItemRangeInserted(endIndex, puzzles.size());
    }

    /**
     * Replaces the whole list and refreshes everything, so earlier delete selections are lost.
     */
    public void initItems(List<SoPuzzle> puzzles) {
        items.clear();
        for (SoPuzzle puzzle : puzzles) {
            items.add(new SelectablePuzzle(puzzle));
        }
        notifyDataSetChanged();
    }

    /**
     * Does not store the passed object; it only rebinds every row whose identifier matches, and
     * without a break duplicates are all refreshed.
     */
    public void updatePuzzle(SoPuzzle puzzle) {
        for (int i = 0; i < items.size(); i++) {
            String id = items.get(i).getPuzzle().getIdentifier();
            if (id.equals(puzzle.getIdentifier())) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Membership uses SoPuzzle.equals through contains, so omitted rows must be equal objects, not
     * merely share an identifier.
     */
    public void notifyDataSetChangedExclude(@NotNull List<SoPuzzle> coversToOmit) {
        for (int i = 0; i < items.size(); i++) {
            if (!coversToOmit.contains(items.get(i).getPuzzle())) {
                notifyItemChanged(i);
            }
        }
    }

    public void setHideUnsolved(boolean state) {
        hideUnsolved = state;
    }

    /**
     * Leaving delete mode clears every selection so stale choices don't reappear next time; rows
     * redraw only when the caller notifies.
     */
    public void setDeleteMode(boolean state) {
        deleteMode = state;
        if (!deleteMode) {
            for (int i = 0; i < items.size(); i++) {
                SelectablePuzzle puzzle = items.get(i);
                if (puzzle.isSelectedToDelete()) {
                    puzzle.setSelectedToDelete(false);
                }
            }
        }
    }

    public void setCanDelete(boolean state) {
        canDelete = state;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Cancelling pending loads stops a late image from a previous row landing in this reused view,
     * and clearing the drawable avoids showing old images while the new one loads.
     */
    @Override
    public void onViewRecycled(@NotNull PuzzleViewHolder holder) {
        super.onViewRecycled(holder);
        Picasso.get().cancelRequest(holder.coverImage);
        holder.coverImage.setImageDrawable(null);

        Picasso.get().cancelRequest(holder.profileImage);
        holder.profileImage.setImageDrawable(null);
    }

    public void setListener(PuzzleFeedListener listener) {
        this.listener = listener;
    }

    public ArrayList<SelectablePuzzle> getData() {
        return items;
    }

    public interface PuzzleFeedListener {

        void onClickAvatar(SoPuzzle puzzle);

        void onPlayPressed(SoPuzzle puzzle);

        void onLongClickPuzzle(SoPuzzle puzzle);

        void onLikePressed(SoPuzzle puzzle);

        void onCommentsPressed(SoPuzzle puzzle);
    }

    private void onCommentsClick(PuzzleViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, returned when the holder no longer maps to a list row,
        // for example just after removal.
        if (adapterPosition == -1) {
            return;
        }
        SelectablePuzzle puzzle = getData().get(adapterPosition);
        if (listener != null) {
            listener.onCommentsPressed(puzzle.getPuzzle());
        }
    }

    private void onLikeClick(PuzzleViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition == -1) {
            return;
        }
        SelectablePuzzle puzzle = getData().get(adapterPosition);
        if (listener != null) {
            listener.onLikePressed(puzzle.getPuzzle());
        }
    }

    /**
     * The icon appears only when some level is completed; GONE frees its space rather than leaving
     * a gap.
     */
    public void setCompletedIcon(NorsaTia puzzle, PuzzleViewHolder holder) {
        DifficultyLevel bestLevel = puzzle.getMaxCompletedLevel();
        PuzzleViewHolder.getCompletedIcon(holder)
                .setVisibility(bestLevel != null ? View.VISIBLE : View.GONE);
    }

    /**
     * In delete mode the marker is filled for selected rows and empty otherwise, outside it the
     * marker is hidden; the cover's click listeners are attached here on each bind.
     */
    public void setPuzzleStatus(SelectablePuzzle selectablePuzzle, NorsaTia puzzle, PuzzleViewHolder holder) {
        SoPuzzle soPuzzle = selectablePuzzle.getPuzzle();
        if (deleteMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);

            if (selectablePuzzle.isSelectedToDelete()) {
                holder.deleteIcon.setImageResource(Drawables.social_delete_icon);
            } else {
                holder.deleteIcon.setImageResource(Drawables.social_delete_empty_icon);
            }
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
        }

        holder.coverImage.setOnLongClickListener(view -> onLongClick(holder, view));
        ViewExtensionsKt.setSingleOnClickListener(holder.coverImage,
                view -> onPlayClick(holder, view));
    }

    /**
     * Returns null as Unit to satisfy the Kotlin click callback type; in delete mode it flips the
     * selection and rebinds the row so the marker updates.
     */
    private Unit onPlayClick(PuzzleViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition == -1) {
            return null;
        }
        SelectablePuzzle val = items.get(adapterPosition);
        SoPuzzle puzzle = val.getPuzzle();

        // In delete mode a tap toggles the selection instead of opening the puzzle
        if (deleteMode) {
            boolean needSelect = !val.isSelectedToDelete();
            val.setSelectedToDelete(needSelect);

            notifyItemChanged(adapterPosition);
        } else {
            if (listener != null) {
                listener.onPlayPressed(puzzle);
            }
        }
        return null;
    }

    /**
     * Without user info the name is INVISIBLE, keeping its space, and the avatar is GONE; the
     * title is set either way.
     */
    public void setUserData(SoPuzzle puzzle, PuzzleViewHolder holder) {
        String username = "";
        if (puzzle.getUserInfo() != null) {
            holder.userNameText.setVisibility(View.VISIBLE);
            holder.profileImage.setVisibility(View.VISIBLE);
            username = puzzle.getUserInfo().getName();
            holder.userNameText.setText(username);
        } else {
            holder.userNameText.setVisibility(View.INVISIBLE);
            holder.profileImage.setVisibility(View.GONE);
        }
        holder.titleText.setText(puzzle.getTitle());

        holder.profileImage.setOnClickListener(view -> onAvatarClick(holder, view));
    }

    private boolean onLongClick(PuzzleViewHolder viewHolder, View view) {
        return handleLongPress(viewHolder);
    }

    private void onAvatarClick(PuzzleViewHolder viewHolder, View view) {
        int adapterPosition = viewHolder.getAdapterPosition();
        if (adapterPosition == -1) {
            return;
        }
        if (listener != null) {
            listener.onClickAvatar(items.get(adapterPosition).getPuzzle());
        }
    }

    /**
     * Always selects rather than toggles, rebinds the row, notifies the listener and returns true
     * to consume the press; the filled marker shows only if deleteMode is already on when the row
     * rebinds.
     */
    private boolean handleLongPress(PuzzleViewHolder viewHolder) {
        if (!canDelete) {
            return false;
        }
        int adapterPosition = viewHolder.getAdapterPosition();
        boolean valid = adapterPosition != -1;
        if (!valid) {
            return false;
        }

        SelectablePuzzle selectablePuzzle = items.get(adapterPosition);
        SoPuzzle puzzle = selectablePuzzle.getPuzzle();

        selectablePuzzle.setSelectedToDelete(true);

        notifyItemChanged(adapterPosition);

        if (listener != null) {
            listener.onLongClickPuzzle(puzzle);
        }
        return true;
    }
}
