/*
 * Extends the shared feed adapter with a tail of blank slots and up to two Facebook footer rows,
 * each shown according to its own flag. initAdapter rebuilds the tail from the flags. The setters
 * only remove a footer at once; turning a flag on takes effect at the next initAdapter. View types
 * are read as indexes into FeedItem.ItemType, and any type not handled here goes to FeedAdapter.
 */
package app.feed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.social.feed.EmptyButtonHolder;
import app.social.feed.FacebookButtonHolder;
import app.social.feed.InviteFbFriendHolder;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class FacebookFooterAdapter extends FeedAdapter {
	/**
	 * One instance per footer is kept for the adapter's life, so the object added in initAdapter
	 * is the same one later passed to removeItem.
	 */
	private FeedItem footerFacebookItem;
	private FeedItem footerInviteFriendsItem;

	private boolean showFooterFacebook;
	private boolean showFooterInviteFbFriend;

	public FacebookFooterAdapter(Context context) {
		super(context);
		this.footerFacebookItem = new FeedItem(FeedItem.ItemType.FOOTER_FACEBOOK);
		this.footerInviteFriendsItem = new FeedItem(FeedItem.ItemType.FOOTER_INVITE_FRIENDS_FACEBOOK);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		// emptyButtonsCount blank slots follow whatever FeedAdapter has already put in items, and
		// the footers come last.
		for (int i=0; i<emptyButtonsCount; i++) {
			items.add(new FeedItem(FeedItem.ItemType.BUTTON_EMPTY));
		}

		if(showFooterFacebook) {
			items.add(footerFacebookItem);
		}

		if(showFooterInviteFbFriend) {
			items.add(footerInviteFriendsItem);
		}

		notifyDataSetChanged();
	}

	@Override
	public void insertData(List<SoPuzzle> puzzles) {
		super.insertData(puzzles);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final FeedItem item = getItem(position);
		switch(item.getType()) {
			// Blank slots need no binding; the cast is the only step.
			case BUTTON_EMPTY:
				EmptyButtonHolder emptyButtonHolder = (EmptyButtonHolder) holder;
				break;
			case FOOTER_FACEBOOK:
				FacebookButtonHolder facebookButtonHolder = (FacebookButtonHolder) holder;
				facebookButtonHolder.bind(listener);
				break;
			case FOOTER_INVITE_FRIENDS_FACEBOOK:
				InviteFbFriendHolder inviteFbFriendHolder = (InviteFbFriendHolder) holder;
				inviteFbFriendHolder.bind(listener);
				break;

			default:
				super.onBindViewHolder(holder, position);
				break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		final Context context = parent.getContext();
		// viewType must be a valid ItemType ordinal, or the array lookup throws.
		FeedItem.ItemType type = FeedItem.ItemType.values()[viewType];

		switch (type) {
			case BUTTON_EMPTY:
				holder = EmptyButtonHolder.create(context, parent);
				break;
			case FOOTER_FACEBOOK:
				holder = FacebookButtonHolder.create(context, parent);
				break;
			case FOOTER_INVITE_FRIENDS_FACEBOOK:
				holder = InviteFbFriendHolder.create(context, parent);
				break;

			default:
				holder = super.onCreateViewHolder(parent, viewType);
				break;
		}
		return holder;
	}

	/**
	 * Only the false case acts now; true is read when initAdapter next runs.
	 */
	public void setShowFooterFacebook(boolean showFooterFacebook) {
		this.showFooterFacebook = showFooterFacebook;
		if(!this.showFooterFacebook) {
			removeItem(footerFacebookItem);
		}
	}

	public void setShowFooterInviteFbFriend(boolean showFooterInviteFbFriend) {
		this.showFooterInviteFbFriend = showFooterInviteFbFriend;
		if(!this.showFooterInviteFbFriend) {
			removeItem(footerInviteFriendsItem);
		}
	}
}
