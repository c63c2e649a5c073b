/*
 * Shows a puzzle's comments in a RecyclerView as a placeholder row, the comments with the newest
 * first, and a closing row that is either a placeholder or a progress spinner. Adapter position p
 * (1 to size) maps to list index size - p, so appended comments appear at the top. The list is a
 * CopyOnWriteArrayList that the replace methods swap out whole. Edits match comments by their
 * local hash and report the change at the mirrored position.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoCommentTopic;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.transformation.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Despite its name, TYPE_HEADER marks the progress row shown at the end while loading.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PLACEHOLDER = 2;

    private CopyOnWriteArrayList<SoComment> mComments = null;
    private boolean mInProgress;

    public CommentsAdapter(List<SoComment> comments) {
        super();
        mComments = new CopyOnWriteArrayList<>(comments);
    }
    
    /**
     * Mirrors an adapter position onto a list index. With 3 comments, position 1 gives index 2
     * (newest), position 3 gives index 0, and the surrounding positions 0 and 4 are the
     * non-comment rows.
     */
    private int getCommentReversePosition(int position) {
        return mComments.size() - position;
    }

    /**
     * Appends at the list's end, which the mirrored mapping places at the top of the comment rows.
     */
    public void addComment(SoComment comment) {
        mComments.add(comment);
        notifyItemInserted(0);
    }

    /**
     * Replaces the list, treats the old positions as changed and the rest as inserted. It expects
     * the new list to be no shorter than the current one, so that the inserted count is not
     * negative.
     */
    public void addComments(List<SoComment> comments) {
        int size = mComments.size();
        mComments = new CopyOnWriteArrayList<>(comments);
        notifyItemRangeChanged(0, size);
        notifyItemRangeInserted(size, comments.size()-size);
    }

    @Override
    public int getItemCount() {
        // With no comments nothing is shown, not even the placeholder rows.
        if (mComments.isEmpty())
            return 0;
        // Two extra rows: a placeholder at position 0 and a placeholder or progress row at
        // position size + 1.
        return mComments.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row becomes the progress row only while loading, and this check comes first so
        // it takes precedence over the placeholder case below.
        if (mInProgress && position == mComments.size() + 1)
            return TYPE_HEADER;
        else if(position == 0 || position == mComments.size()+1) {
            return TYPE_PLACEHOLDER;
        } else
            return TYPE_COMMENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentReviewHolder) {
            final CommentReviewHolder dataHolder = (CommentReviewHolder) holder;
            // After 500 ms the row is dimmed to 30% opacity if its comment is flagged, and
            // restored to full opacity otherwise. The index is re-checked inside the delayed task
            // because the list may have changed by then.
            dataHolder.itemView
                .postDelayed(() -> {
                    if(position < mComments.size()) {
                        float alpha = mComments.get(getCommentReversePosition(position)).isFlagged() ? 0.3f : 1.0f;
                        dataHolder.itemView.setAlpha(alpha);
                    }
                }, 500);
            SoComment comment = mComments.get(getCommentReversePosition(position));
            Picasso.get()
                .load(comment.getPictureUrl())
                .transform(new CircleTransform())
                .into(dataHolder.avatar);
            SoCommentTopic info = comment.getUserInfo();
            // Comments without user info show an empty name, so a recycled row does not keep the
            // previous author.
            if(info != null)
                dataHolder.topic.setText(info.getName());
            else
                dataHolder.topic.setText("");
            dataHolder.description.setText(comment.getComment());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder;
        final Context context = parent.getContext();
        if(viewType == TYPE_COMMENT) {
            // Inflated without a parent, so the row gets no layout params from the RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.message_item, null, false);
            holder = new CommentReviewHolder(v);
        } else if(viewType == TYPE_HEADER) {
            final View v = LayoutInflater.from(context).inflate(R.layout.progress_view, null, false);
            holder = new ProgressViewHolder(v);

            // Stretch the progress view to the full width of the list
            parent.getViewTreeObserver().addOnPreDrawListener(() -> {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.width = parent.getMeasuredWidth();
                v.setLayoutParams(layoutParams);
                return true;
            });
        } else if(viewType == TYPE_PLACEHOLDER){
            final View v = LayoutInflater.from(context).inflate(R.layout.comments_item_placeholder, null, false);
            holder = new PlaceholderViewHolder(v);
        } else {
            // Unknown view types yield null.
            holder = null;
        }
        return holder;
    }

    /**
     * Removes only the first comment whose local hash matches, then reports the removal at that
     * comment's mirrored position.
     */
    public void removeComment(String localHash) {
        for (int i = 0; i < mComments.size(); i++) {
            if (mComments.get(i).getLocalHash().equals(localHash)){
                mComments.remove(i);
                notifyItemRemoved(getCommentReversePosition(i));
                break;
            }
        }
    }

    /**
     * Inserts or removes the last row only when the flag actually changes, so repeated calls with
     * the same value do not notify twice.
     */
    public void setInProgress(boolean inProgress) {
        if (mInProgress != inProgress) {
            mInProgress = inProgress;
            if (inProgress) {
                notifyItemInserted(mComments.size());
            } else {
                notifyItemRemoved(mComments.size());
            }
        }
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void updateComments(List<SoComment> comments) {
        mComments = new CopyOnWriteArrayList<>(comments);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the server copy of a comment at the same index, so its mirrored position and the
     * rows around it stay put.
     */
    public void verifyComment(SoComment newComment) {
        for(int i = 0;i<mComments.size();i++){
            if(mComments.get(i).getLocalHash().equals(newComment.getLocalHash())){
                mComments.remove(i);
                mComments.add(i,newComment);
                notifyItemChanged(getCommentReversePosition(i));
                break;
            }
        }
    }

    static class CommentReviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.topic) TextView topic;
        @BindView(R.id.desc) TextView description;
        @BindView(R.id.avatar) ImageView avatar;

        CommentReviewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder{
        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class PlaceholderViewHolder extends RecyclerView.ViewHolder{
        PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
