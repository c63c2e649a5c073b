/*
 * Builds RecyclerView rows for a comment list, wrapping each SocialComment in a CommentModel
 * tagged PROGRESS, COMMENT or HEADER. The items list is laid out as an optional PROGRESS row first
 * and then, when there are comments, a HEADER row, the COMMENT rows and a closing HEADER row. The
 * add, remove, update and progress calls edit that list in place and send the matching
 * RecyclerView notification. They fall back to a full rebuild when the first comment arrives and
 * to a full clear when the last one goes. getItemCount also toggles the supplied empty view, and
 * getItemViewType maps row types to the view-type numbers that onCreateViewHolder inflates.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Rows in display order. Every position passed to a notify call indexes this list, so edits
     * and notifications must stay paired.
     */
    private List<CommentModel> items = null;
    /**
     * Made visible by getItemCount while items is empty and invisible otherwise. It must be
     * non-null, since getItemCount reads it on every call.
     */
    private View emptyView;
    /**
     * Whether a PROGRESS row should sit at position 0. Both rebuildItems and setShowProgress read
     * it.
     */
    private boolean showProgress;
    
    /**
     * comments must be non-null. An empty list leaves items empty, so the first count shows the
     * empty view.
     */
    public CommentsAdapter(final List<SocialComment> comments, final View emptyView) {
        this.emptyView = emptyView;

        this.setComments(comments);
    }
    
    /**
     * Starts a fresh items list and wraps each comment as a verified COMMENT row before
     * rebuildItems adds the surrounding rows.
     */
    private void setComments(final List<SocialComment> comments) {
        this.items = new ArrayList();

        final List<CommentModel> models = new ArrayList<CommentModel>();

        for (int i = 0; i < comments.size(); ++i) {
            models.add(new CommentModel(CommentModel.ItemType.COMMENT, comments.get(i)));
        }

        this.rebuildItems(models);
    }
    
    /**
     * Appends to items without clearing it, so callers empty or replace items first. Example: with
     * showProgress set and two comments it gives PROGRESS, HEADER, C1, C2, HEADER, which is five
     * rows. With no comments only the PROGRESS row is added.
     */
    private void rebuildItems(final List<CommentModel> models) {
        if (this.showProgress) {
            this.items.add(new CommentModel(CommentModel.ItemType.PROGRESS));
        }

        if (models.size() > 0) {
            this.items.add(new CommentModel(CommentModel.ItemType.HEADER));
            this.items.addAll(models);
            this.items.add(new CommentModel(CommentModel.ItemType.HEADER));
        }

        // A full refresh, because every row position may have changed.
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // Toggles the empty view on every call, and changes its visibility only when it differs
        // from the target.
        final int itemCount = this.items.size();

        if (itemCount == 0) {
            if (this.emptyView.getVisibility() != View.VISIBLE) {
                this.emptyView.setVisibility(View.VISIBLE);
            }
        }
        else if (this.emptyView.getVisibility() != View.INVISIBLE) {
            // INVISIBLE keeps the empty view's layout space reserved, unlike GONE.
            this.emptyView.setVisibility(View.INVISIBLE);
        }

        return itemCount;
    }
    
    @Override
    public int getItemViewType(final int position) {
        // These numbers must match the viewType checks in onCreateViewHolder: 0 for progress, 1
        // for comment, 2 for header.
        switch (this.items.get(position).type) {
            case PROGRESS: {
                return 0;
            }
            case COMMENT: {
                return 1;
            }
            case HEADER: {
                return 2;
            }
            default: {
                return -1;
            }
        }
    }
    
    /**
     * Adds the comment as unverified, so it is drawn faded until updateComment replaces it with a
     * verified model.
     */
    public void addComment(final SocialComment comment) {
        final CommentModel model = new CommentModel(CommentModel.ItemType.COMMENT, comment, false);

        // An adapter with no COMMENT rows has no headers yet, so the list is rebuilt to add them
        // around this comment.
        if (!this.hasCommentRows()) {
            this.items.clear();
            this.rebuildItems(Collections.singletonList(model));
        }
        else {
            // Inserts after the last COMMENT row. Example: with PROGRESS, HEADER, C1, C2, HEADER,
            // the last comment is at index 3, so the new row goes to index 4, before the closing
            // HEADER.
            for (int i = this.items.size() - 1; i >= 0; --i) {
                if (this.items.get(i).type == CommentModel.ItemType.COMMENT) {
                    this.items.add(i + 1, model);
                    this.notifyItemInserted(i + 1);
                    break;
                }
            }
        }
    }
    
    /**
     * Drops incoming comments whose local hash matches an existing COMMENT row, then inserts the
     * rest as verified rows in their given order. Incoming comments are only checked against rows
     * already in the list, not against each other.
     */
    public void addComments(final List<SocialComment> comments) {
        if (comments.isEmpty()) {
            return;
        }

        // The copy lets matches be removed through the iterator without changing the caller's
        // list.
        final List<SocialComment> mutableComments = new ArrayList<SocialComment>(comments);
        final Iterator<SocialComment> iter = mutableComments.iterator();

        while (iter.hasNext()) {
            final SocialComment comment = iter.next();

            for (int j = 0; j < this.items.size(); ++j) {
                final CommentModel model = this.items.get(j);

                // Stored comments need a non-null local hash, since equals is called on it.
                if (model.type == CommentModel.ItemType.COMMENT && model.comment.getLocalHash().equals(comment.getLocalHash())) {
                    iter.remove();
                    break;
                }
            }
        }

        // Every incoming comment was already shown.
        if (mutableComments.isEmpty()) {
            return;
        }

        final List<CommentModel> newItems = new ArrayList<>();

        for (int i = 0; i < mutableComments.size(); ++i) {
            final SocialComment comment = mutableComments.get(i);
            newItems.add(new CommentModel(CommentModel.ItemType.COMMENT, comment));
        }

        // With no COMMENT rows yet, the list is cleared and rebuilt so the HEADER rows get added.
        // rebuildItems puts the PROGRESS row back when showProgress is set.
        if (!this.hasCommentRows()) {
            this.items.clear();
            this.rebuildItems(newItems);
            return;
        }

        // Example: with PROGRESS, HEADER, C1, HEADER, pos becomes 2, so the new rows land between
        // the opening HEADER and C1.
        int pos = 0;

        // New comments go before the first existing COMMENT row, above the older ones.
        for (int k = 0; k < this.items.size(); ++k) {
            if (this.items.get(k).type == CommentModel.ItemType.COMMENT) {
                pos = k;
                break;
            }
        }

        this.items.addAll(pos, newItems);
        this.notifyItemRangeInserted(pos, newItems.size());
    }
    
    /**
     * Linear scan that returns true as soon as any COMMENT row exists, whatever HEADER or PROGRESS
     * rows surround it.
     */
    private boolean hasCommentRows() {
        for (final CommentModel m : this.items) {
            if (m.type == CommentModel.ItemType.COMMENT) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Removes the first COMMENT row with this local hash. An unknown hash changes nothing.
     */
    public void removeComment(final String localHash) {
        for (int i = 0; i < this.items.size(); ++i) {
            final CommentModel model = this.items.get(i);

            if (model.type == CommentModel.ItemType.COMMENT && model.comment.getLocalHash().equals(localHash)) {
                this.items.remove(i);
                this.notifyItemRemoved(i);

                // If that was the last comment, the leftover HEADER rows and any PROGRESS row are
                // dropped with a full refresh, so getItemCount returns 0 and shows the empty view.
                for (int j = 0; j < this.items.size(); ++j) {
                    if (this.items.get(j).type == CommentModel.ItemType.COMMENT) {
                        return;
                    }
                }

                this.items.clear();
                this.notifyDataSetChanged();

                break;
            }
        }
    }
    
    /**
     * Acts only when the state changes. Turning progress on inserts at position 0, the same slot
     * rebuildItems uses, and turning it off removes the first PROGRESS row found.
     */
    public void setShowProgress(final boolean showProgress) {
        if (this.showProgress != showProgress) {
            this.showProgress = showProgress;

            if (showProgress) {
                this.items.add(0, new CommentModel(CommentModel.ItemType.PROGRESS));
                this.notifyItemInserted(0);
            }
            else if (!this.items.isEmpty()) {
                for (int i = 0; i < this.items.size(); ++i) {
                    final CommentModel model = this.items.get(i);

                    if (model.type == CommentModel.ItemType.PROGRESS) {
                        // Removing by object and then notifying with i is consistent, because i is
                        // the index where that object was found.
                        this.items.remove(model);
                        this.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Replaces the matching row with a verified model, so a comment added by addComment is redrawn
     * at full opacity. With no match nothing changes.
     */
    public void updateComment(final SocialComment comment) {
        for (int i = 0; i < this.items.size(); ++i) {
            final CommentModel model = this.items.get(i);

            if (model.type == CommentModel.ItemType.COMMENT && model.comment.getLocalHash().equals(comment.getLocalHash())) {
                this.items.set(i, new CommentModel(CommentModel.ItemType.COMMENT, comment, true));
                this.notifyItemChanged(i);
                break;
            }
        }
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // PROGRESS and HEADER rows have no data to bind.
        final CommentModel model = this.items.get(position);

        if (model.type == CommentModel.ItemType.COMMENT) {
            ((CommentViewHolder)holder).bind(model);
        }
    }
    
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType comes from getItemViewType: 1 inflates a comment binding, 0 the progress view
        // and 2 the placeholder used for HEADER rows.
        final Context context = parent.getContext();

        if (viewType == 1) {
            return new CommentViewHolder(CommentBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        if (viewType == 0) {
            final View view = LayoutInflater.from(context).inflate(LayoutResourceIds.progress_view, parent, false);
            return new ProgressViewHolder(view);
        }
        if (viewType == 2) {
            final View view = LayoutInflater.from(context).inflate(LayoutResourceIds.comments_item_placeholder, parent, false);
            return new PlaceholderViewHolder(view);
        }

        return null;
    }

    /**
     * One row: its type, its comment (null for PROGRESS and HEADER rows) and whether it is drawn
     * as verified.
     */
    static class CommentModel
    {
        SocialComment comment;
        ItemType type;
        boolean verified;
        
        /**
         * Rows built here carry no comment and default to verified.
         */
        public CommentModel(final ItemType type) {
            this(type, null);
        }
        
        /**
         * Defaults verified to true. In this adapter only addComment builds an unverified row.
         */
        public CommentModel(final ItemType type, final SocialComment comment) {
            this(type, comment, true);
        }
        
        public CommentModel(final ItemType type, final SocialComment comment, final boolean verified) {
            this.type = type;
            this.comment = comment;
            this.verified = verified;
        }
        
        @Override
        public String toString() {
            // A null comment prints as an empty string.
            return "CommentModel{type=" + this.type + ", comment=" + ((this.comment == null) ? "" : this.comment.getComment()) + ", verified=" + this.verified + '}';
        }
        
        enum ItemType
        {
            PROGRESS,
            COMMENT,
            HEADER;
        }
    }
    
    static class CommentViewHolder extends RecyclerView.ViewHolder
    {
        private CommentBinding binding;
        
        CommentViewHolder(final CommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        /**
         * Unverified comments draw the name, text and avatar at 0.3 opacity, and verified ones at
         * full opacity. Picasso shows the default avatar while the picture loads and applies
         * AvatarTransform to the result.
         */
        public void bind(final CommentModel model) {
            final SocialComment comment = model.comment;
            final float alpha = model.verified ? 1.0f : 0.3f;

            this.binding.userName.setAlpha(alpha);
            this.binding.commentText.setAlpha(alpha);
            this.binding.avatar.setAlpha(alpha);

            Picasso.get()
                .load(comment.getOwnerPictureUrl())
                .placeholder(DrawableIds.top_bar_fb_avatar_default)
                .transform(new AvatarTransform())
                .into(this.binding.avatar);

            final LocaleInfo userInfo = comment.getUserInfo();

            // Missing user info clears the name, so a recycled holder does not keep an earlier
            // row's name.
            if (userInfo != null) {
                this.binding.userName.setText(userInfo.getName());
            }
            else {
                this.binding.userName.setText("");
            }

            this.binding.commentText.setText(comment.getComment());
        }
    }
    
    static class ProgressViewHolder extends RecyclerView.ViewHolder
    {
        ProgressViewHolder(final View itemView) {
            super(itemView);
        }
    }
    
    /**
     * Holder for HEADER rows, which show the inflated placeholder layout.
     */
    static class PlaceholderViewHolder extends RecyclerView.ViewHolder
    {
        PlaceholderViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
