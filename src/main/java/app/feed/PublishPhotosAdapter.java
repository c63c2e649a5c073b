/*
 * Extends the shared feed adapter with an add button in front, blank slots and a publish-photos
 * footer. The add button goes at the head of both the item list and the loading placeholders.
 * insertData drops the footer once no blank slot is left in items. Unhandled view types go to
 * FeedAdapter.
 */
package app.feed;

import app.social.feed.AddButtonHolder;
import app.social.feed.EmptyButtonHolder;
import app.social.feed.PublishPhotoHolder;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.List;

public class PublishPhotosAdapter extends FeedAdapter {

	private FeedItem footerPublishPhotosItem;

	public PublishPhotosAdapter(Context context) {
		super(context);
		this.footerPublishPhotosItem = new FeedItem(FeedItem.ItemType.FOOTER_PUBLISH_PHOTOS);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		addAddButton(items);
		// One slot fewer than emptyButtonsCount, because the add button fills one: with 3,
		// BUTTON_ADD sits at the front and two blanks follow the feed items.
		for (int i=0; i<emptyButtonsCount-1; i++) {
			items.add(new FeedItem(FeedItem.ItemType.BUTTON_EMPTY));
		}
		// The footer is always last, after the blanks.
		items.add(footerPublishPhotosItem);
	}

	@Override
	public void initLoadPlaceholders() {
		super.initLoadPlaceholders();
		addAddButton(placeholderItems);
	}
	private void addAddButton(List<FeedItem> items) {
		items.add(0, new FeedItem(FeedItem.ItemType.BUTTON_ADD));
	}

	@Override
	public void insertData(List<SoPuzzle> puzzles) {
		super.insertData(puzzles);

		// Checked after FeedAdapter has merged the new puzzles into items; once removed here, the
		// footer returns only through initAdapter.
		boolean finded = false;
		for (FeedItem item : items) {
			if (item.getType() == FeedItem.ItemType.BUTTON_EMPTY) {
				finded = true;
				break;
			}
		}

		// The footer is only shown while empty slots remain
		if (!finded) {
			removeItem(footerPublishPhotosItem);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final FeedItem item = getItem(position);
		switch(item.getType()) {
			case BUTTON_EMPTY:
				EmptyButtonHolder emptyButtonHolder = (EmptyButtonHolder) holder;
				break;
			case BUTTON_ADD:
				AddButtonHolder addButtonHolder = (AddButtonHolder) holder;
				addButtonHolder.bind(listener);
				break;
			case FOOTER_PUBLISH_PHOTOS:
				PublishPhotoHolder publishPhotoHolder = (PublishPhotoHolder) holder;
				break;

			default:
				super.onBindViewHolder(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		final Context context = parent.getContext();
		// viewType is used as an ItemType ordinal, so it must lie inside values().
		FeedItem.ItemType type = FeedItem.ItemType.values()[viewType];

		switch(type) {
			case BUTTON_EMPTY:
				holder = EmptyButtonHolder.create(context, parent);
				break;
			case BUTTON_ADD:
				holder = AddButtonHolder.create(context, parent);
				break;
			case FOOTER_PUBLISH_PHOTOS:
				holder = PublishPhotoHolder.create(context, parent);
				break;

			default:
				holder = super.onCreateViewHolder(parent, viewType);
		}
		return holder;
	}
}
