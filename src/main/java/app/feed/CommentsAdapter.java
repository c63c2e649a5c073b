/*
 * Builds the row list for a RecyclerView of comments and keeps it in step with loaded, locally
 * added, verified and removed comments. Each operation edits the single items list and then sends
 * the matching notify call. Comment rows sit between two HEADER rows, with an optional PROGRESS
 * row first. The section is rebuilt from scratch whenever no COMMENT row is left. Comments are
 * matched by local hash, and getItemCount also toggles the supplied empty view.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MessageItemBinding;
import notification.avatar.AvatarTransform;
import app.feed.CommentsAdapter.CommentItem.CommentViewType;

import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.squareup.picasso.Picasso;

import Xi.Drawables;
import Xi.Layouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Flat list of rows in display order; every adapter position indexes straight into it.
	 */
	private List<CommentItem> items = null;
	private boolean inProgress;
	private View emptyView;

	/**
	 * Neither argument may be null: comments is iterated at once and emptyView is touched on every
	 * count. inProgress is still false here, so the first build has no progress row.
	 */
	public CommentsAdapter(List<SoComment> comments, View emptyView) {
		this.emptyView = emptyView;
		setComments(comments);
	}

	private void setComments(List<SoComment> comments) {
		items = new ArrayList<>();
		List<CommentItem> commentItems = new ArrayList<>();
		for (int i=0; i<comments.size(); i++) {
			commentItems.add(new CommentItem(CommentViewType.COMMENT, comments.get(i)));
		}

		addCommentSection(commentItems);
	}

	/**
	 * Appends to items rather than replacing it, so callers clear it first when rebuilding.
	 * Example: two comments with no progress give [HEADER, C1, C2, HEADER]; an empty list adds no
	 * headers, leaving only the progress row if there is one.
	 */
	private void addCommentSection(List<CommentItem> commentItems) {
		if (inProgress) {
			items.add(new CommentItem(CommentViewType.PROGRESS));
		}

		if (commentItems.size() > 0) {
			items.add(new CommentItem(CommentViewType.HEADER));
			items.addAll(commentItems);
			items.add(new CommentItem(CommentViewType.HEADER));
		}

		notifyDataSetChanged();
	}

	/**
	 * Added unverified, so it is drawn faded until verifyComment replaces it.
	 */
	public void addComment(SoComment comment) {
		CommentItem newModel = new CommentItem(CommentViewType.COMMENT, comment, false);
		if (items.size() == 0) {
			addCommentSection(Collections.singletonList(newModel));
			return;
		}

		// Scans from the end so the new row goes right after the last COMMENT and ahead of the
		// closing HEADER: in [HEADER, C1, C2, HEADER] it lands at index 3.
		for(int i=items.size()-1; i>=0; i--){
			CommentItem st=items.get(i);
			if(st.type == CommentViewType.COMMENT){
				items.add(i+1, newModel);
				notifyItemInserted(i+1);
				return;
			}
		}

		// Rows exist but none is a comment, for example only a progress row, so the list is
		// rebuilt; addCommentSection puts the progress row back when inProgress is set.
		items.clear();
		addCommentSection(Collections.singletonList(newModel));
	}

	public void addComments(List<SoComment> comments) {
		if (comments.isEmpty()) {
			return;
		}

		// Drop comments that are already shown
		List<SoComment> newComments = new ArrayList<>(comments);
		Iterator<SoComment> iterator = newComments.iterator();
		while (iterator.hasNext()) {
			SoComment newComment = iterator.next();
			// Each candidate is compared with every COMMENT row by local hash. The caller's list
			// is copied first and is not modified.
			for (int i = 0; i < items.size(); i++) {
				CommentItem item = items.get(i);
				if (item.type == CommentViewType.COMMENT && item.comment.getLocalHash().equals(newComment.getLocalHash())) {
					iterator.remove();
					break;
				}
			}
		}

		if (newComments.isEmpty()) {
			return;
		}

		List<CommentItem> commentItems = new ArrayList<>();

		for (int i=0; i<newComments.size(); i++) {
			SoComment comment = newComments.get(i);
			commentItems.add(new CommentItem(CommentViewType.COMMENT, comment));
		}

		// New comments go in front of the first existing COMMENT, just after the opening HEADER:
		// in [HEADER, C1, HEADER] two new ones take indexes 1 and 2.
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).type == CommentViewType.COMMENT) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			items.clear();
			addCommentSection(commentItems);
			return;
		}

		items.addAll(index, commentItems);
		notifyItemRangeInserted(index, commentItems.size());
	}

	@Override
	public int getItemCount() {
		int count = items.size();

		// Shows the empty view only while there is nothing to list
		if (count == 0) {
			if (emptyView.getVisibility() != View.VISIBLE) {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView.getVisibility() != View.INVISIBLE) {
				emptyView.setVisibility(View.INVISIBLE);
			}
		}

		return count;
	}

	@Override
	public int getItemViewType(int position) {
		// The codes 0, 1 and 2 are the ones onCreateViewHolder switches on, so the two methods
		// must change together.
		CommentItem model = items.get(position);
		switch (model.type) {
			case PROGRESS:
				return 0;
			case COMMENT:
				return 1;
			case HEADER:
				return 2;
		}
		return -1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CommentItem model = items.get(position);
		if (model.type == CommentViewType.COMMENT) {
			((CommentViewHolder)holder).onBindViewHolder(model);
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		Context ctx = parent.getContext();
		if (viewType == 1) {
			holder = new CommentViewHolder(MessageItemBinding.inflate(LayoutInflater.from(ctx),
					parent,
					false));
		} else if (viewType == 0) {
			View v = LayoutInflater.from(ctx).inflate(Layouts.progress_view, parent, false);
			holder = new ProgressViewHolder(v);
		} else if (viewType == 2) {
			View v = LayoutInflater.from(ctx).inflate(Layouts.comments_item_placeholder, parent, false);
			holder = new PlaceholderViewHolder(v);
		}
		return holder;
	}

	/**
	 * Only the first COMMENT row with a matching hash is removed; an unknown hash changes nothing.
	 */
	public void removeComment(String localHash) {
		int index = -1;
		for (int i = 0; i < items.size(); i++) {
			CommentItem item = items.get(i);
			if (item.type == CommentViewType.COMMENT) {
				if (item.comment.getLocalHash().equals(localHash)) {
					index = i;
					break;
				}
			}
		}

		if (index >= 0) {
			items.remove(index);
			notifyItemRemoved(index);

			boolean finded = false;
			for (int i = 0; i < items.size(); i++) {
				CommentItem item = items.get(i);
				if (item.type == CommentViewType.COMMENT) {
					finded = true;
					break;
				}
			}

			// When the last comment is gone, the whole list is cleared, headers and any progress
			// row included, so the empty view appears.
			if (!finded) {
				items.clear();
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Repeated calls with the same value return early, so this method adds at most one PROGRESS
	 * row. Turning it on puts the row at position 0, above the opening HEADER.
	 */
	public void setInProgress(boolean progress) {
		if (inProgress == progress) {
			return;
		}
		inProgress = progress;
		if (inProgress) {
			items.add(0, new CommentItem(CommentViewType.PROGRESS));
			notifyItemInserted(0);
		} else {
			if (items.isEmpty()) {
				return;
			}

			for (int i=0; i<items.size(); i++) {
				CommentItem item = items.get(i);
				if (item.type == CommentViewType.PROGRESS) {
					items.remove(item);
					notifyItemRemoved(i);
					break;
				}
			}
		}
	}

	/**
	 * Puts in a new verified item built from the passed comment, so both text and alpha refresh;
	 * an unmatched hash does nothing.
	 */
	public void verifyComment(SoComment comment) {
		for (int i = 0; i<items.size(); i++) {
			CommentItem item = items.get(i);
			if (item.type == CommentViewType.COMMENT && item.comment.getLocalHash().equals(comment.getLocalHash())) {
				CommentItem model = new CommentItem(CommentViewType.COMMENT, comment, true);
				items.set(i, model);
				notifyItemChanged(i);
				return;
			}
		}
	}

	/**
	 * One row of the list. comment is null for PROGRESS and HEADER rows, and verified is true
	 * unless the three-argument constructor sets it.
	 */
	static class CommentItem {
		enum CommentViewType {
			PROGRESS,
			COMMENT,
			HEADER
		}

		CommentViewType type;
		SoComment comment;
		boolean verified;

		public CommentItem(CommentViewType type) {
			this(type, null);
		}

		public CommentItem(CommentViewType type, SoComment comment) {
			this(type, comment, true);
		}

		public CommentItem(CommentViewType type, SoComment comment, boolean verified) {
			this.type = type;
			this.comment = comment;
			this.verified = verified;
		}

		@Override
		public String toString() {
			return "CommentModel{" +
					"type=" + type +
					", comment=" + (comment == null ? "" : comment.getComment()) +
					", verified=" + verified +
					'}';
		}
	}

	static class ProgressViewHolder extends RecyclerView.ViewHolder {

		ProgressViewHolder(View itemView) {
			super(itemView);
		}
	}

	static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

		PlaceholderViewHolder(View itemView) {
			super(itemView);
		}
	}

	static class CommentViewHolder extends RecyclerView.ViewHolder {
		private MessageItemBinding binding;

		CommentViewHolder(MessageItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		public void onBindViewHolder(CommentItem model) {
			SoComment comment = model.comment;

			// Unverified comments are shown faded
			float alpha = model.verified ? 1.0f : 0.3f;
			binding.topic.setAlpha(alpha);
			binding.description.setAlpha(alpha);
			binding.avatar.setAlpha(alpha);
			// Picasso shows the default avatar drawable until the image loads, and AvatarTransform
			// is applied to the loaded image.
			Picasso.get()
					.load(comment.getUserAvatar())
					.placeholder(Drawables.top_bar_fb_avatar_default)
					.transform(new AvatarTransform())
					.into(binding.avatar);
			SoUserInfo userInfo = comment.getUserInfo();
			// Without user info the name is set to empty, so a recycled row does not keep the
			// previous author.
			if(userInfo != null) {
				binding.topic.setText(userInfo.getName());
			} else {
				binding.topic.setText("");
			}
			binding.description.setText(comment.getComment());
		}
	}
}
