/*
 * Supplies a RecyclerView with rows built from a list of elements, choosing a row layout and
 * holder class from each element's runtime type. A click goes to onClick, which moves the single
 * selection index when the element is selectable and then always calls the element's own onClick.
 * setSelectElement and update drive the same path from code. Package rows also support renaming:
 * an editor action or a focus loss on the name field commits the text or ends editing, and tells
 * the optional completion listener. Every index lookup goes through getItem, which clamps
 * out-of-range positions to the list ends.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.billing.premiumaccount.PremiumType;
import com.rentania.mpuzzle.android.entities.AdProductsSet;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;
import com.rentania.mpuzzle.android.market.downloader.PackDownloader;
import com.rentania.mpuzzle.android.widget.elements.AdsProductsSetElement;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DailyPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.DownloadElement;
import com.rentania.mpuzzle.android.widget.elements.FilePackageElement;
import com.rentania.mpuzzle.android.widget.elements.GoldPuzzleElement;
import com.rentania.mpuzzle.android.widget.interfaces.OnCompleteEditListener;
import com.rentania.mpuzzle.android.widget.interfaces.OnLongClickPackage;
import com.rentania.utils.ShopUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * These view-type ids are final fields set from constants, so Java treats them as constant
	 * variables and they can serve as switch case labels.
	 */
	private final int TYPE_PACKAGE = 1;
	private final int TYPE_SHOP = 2;
	private final int TYPE_GOLD = 3;
	private final int TYPE_PREMIUM = 4;
	private final int TYPE_DAILY = 5;
	private final int TYPE_PRODUCTS_SET = 6;

	private LayoutInflater mInflater;

	protected Context mContext;

	/**
	 * Index of the selected element in mElements; it starts at 0 and is never range-checked here,
	 * because reads go through getItem's clamping.
	 */
	private int selectedItem = 0;
	private List<? extends BaseElement> mElements;

	private OnLongClickPackage mOnLongClickPackage = null;
	private OnCompleteEditListener mOnCompleteEditListener = null;

	public PackagesAdapter(Context context, List<? extends BaseElement> elements)
	{
		mContext = context;
		mElements = elements;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemViewType(int position)
	{
		BaseElement element = getItem(position);
		// The instanceof checks run in this order, and any element that matches none of them is
		// shown as a package row.
		if (element instanceof BuyMorePuzzleElement)
			return TYPE_SHOP;
		else if (element instanceof GoldPuzzleElement)
			return TYPE_GOLD;
		else if (element instanceof DailyPuzzlesElement)
			return TYPE_DAILY;
		else if (element instanceof AdsProductsSetElement)
			return TYPE_PRODUCTS_SET;
		return TYPE_PACKAGE;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		switch (viewType)
		{
			case TYPE_PACKAGE:
				View view = mInflater.inflate(R.layout.puzzle_selector_item, parent, false);
				HolderPackage holderPackage = new HolderPackage(view);
				return holderPackage;
			case TYPE_SHOP:
				View viewShop = mInflater.inflate(R.layout.puzzle_selector_item_shop, parent, false);
				HolderShop holderShop = new HolderShop(viewShop);
				// The position is read when the click happens rather than when the row is created,
				// so a holder that has moved or been rebound still reports its current element.
				viewShop.setOnClickListener(v ->
				{
					int adapter = holderShop.getAdapterPosition();
					onClick(adapter, getItem(adapter), v);
				});
				return holderShop;
			case TYPE_GOLD:
				View viewGold = mInflater.inflate(R.layout.puzzle_selector_item_gold, parent, false);
				HolderGold holderGold = new HolderGold(viewGold);
				viewGold.setOnClickListener(v ->
				{
					int adapter = holderGold.getAdapterPosition();
					onClick(adapter, getItem(adapter), v);
				});
				return holderGold;
			case TYPE_PREMIUM:
				View viewPremium = mInflater.inflate(R.layout.puzzle_selector_item_prem_norm, parent, false);
				HolderPremium holderPremium = new HolderPremium(viewPremium);
				viewPremium.setOnClickListener(v ->
				{
					int adapter = holderPremium.getAdapterPosition();
					onClick(adapter, getItem(adapter), v);
				});
				return holderPremium;
			case TYPE_DAILY:
				View viewDaily = mInflater.inflate(R.layout.puzzle_selector_daily_item, parent, false);
				HolderDaily holderDaily = new HolderDaily(viewDaily);
				viewDaily.setOnClickListener(v ->
				{
					int adapter = holderDaily.getAdapterPosition();
					onClick(adapter, getItem(adapter), v);
				});
				return holderDaily;
			case TYPE_PRODUCTS_SET:
				View viewSet = mInflater.inflate(R.layout.puzzle_selector_item_products_set, parent, false);
				HolderProductsSet holderProductsSet = new HolderProductsSet(viewSet);
				viewSet.setOnClickListener(v ->
				{
					int adapter = holderProductsSet.getAdapterPosition();
					onClick(adapter, getItem(adapter), v);
				});
				return holderProductsSet;
		}
		// Reached only for a view type missing from the cases above.
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		int type = getItemViewType(position);
		BaseElement element = getItem(position);
		switch (type)
		{
			case TYPE_PACKAGE:
				final HolderPackage holderPackage = (HolderPackage) holder;
				// New listeners are passed on every bind, so each one captures this holder and
				// looks up the element from its adapter position at event time.
				holderPackage.bind(element, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						int adapter = holderPackage.getAdapterPosition();
						BaseElement element = getItem(adapter);
						PackagesAdapter.this.onClick(adapter, element, v);
					}
				}, new View.OnLongClickListener()
				{
					@Override
					public boolean onLongClick(View v)
					{
						int adapter = holderPackage.getAdapterPosition();
						BaseElement element = getItem(adapter);
						return PackagesAdapter.this.onLongClickPackage(v, adapter, element);

					}
				},

				new TextView.OnEditorActionListener()
				{
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
					{
						// Done, Next and Search IME actions all commit the name, and so does an
						// Enter key-down from a hardware keyboard, where the event is non-null.
						if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
								|| actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						{
							String newText = v.getText().toString();
							int currentAdapter = holderPackage.getAdapterPosition();
							BaseElement element = getItem(currentAdapter);
							element.setName(newText);
							if (mOnCompleteEditListener != null)
								mOnCompleteEditListener.onCompleteEdit(holderPackage.view);
						}
						// Returning false leaves the action unconsumed, so the default IME
						// handling still runs after the name is saved.
						return false;
					}
				},

				new View.OnFocusChangeListener()
				{
					@Override
					public void onFocusChange(View v, boolean hasFocus)
					{
						// Only focus loss matters: the name field is disabled again and the
						// listener is told that editing ended, whether or not an editor action
						// already committed the text.
						if (hasFocus)
						{
							return;
						}
						v.setEnabled(false);
						if (mOnCompleteEditListener == null) return;
						mOnCompleteEditListener.onCompleteEdit(holderPackage.view);
					}
				});
				// The row is highlighted only when it is the selected index and its element is
				// selectable. For example, selectedItem 2 on a non-selectable element leaves row 2
				// unhighlighted.
				holderPackage.view.setSelected(position == selectedItem && element.isSelectable());
				break;
			case TYPE_SHOP:
				final HolderShop holderShop = (HolderShop) holder;
				break;
			case TYPE_GOLD:
				final HolderGold holderGold = (HolderGold) holder;
				break;
			case TYPE_PREMIUM:
				final HolderPremium holderPremium = (HolderPremium) holder;
				holderPremium.bind(element);
				break;
			case TYPE_DAILY:
				final HolderDaily holderDaily = (HolderDaily) holder;
				holderDaily.bind(element);
				break;
			case TYPE_PRODUCTS_SET:
				final HolderProductsSet holderProductsSet = (HolderProductsSet) holder;
				holderProductsSet.bind((AdsProductsSetElement) element);
				break;
		}
	}

	@Override
	public int getItemCount()
	{
		// A null list reports zero rows instead of throwing.
		return mElements == null ? 0 : mElements.size();
	}

	public void setSelectElement(int index)
	{
		setSelectElement(index, false);
	}

	public void update()
	{
		setSelectElement(selectedItem, true);
	}

	public void setSelectElement(int index, boolean isUpdate)
	{
		// The work runs only when the index changes or update() forces it. For example, with
		// selection 2, setSelectElement(5) notifies rows 2 and 5, and then, for a selectable
		// element, onClick notifies row 5 again and passes a null view to the element.
		if (index != selectedItem || isUpdate)
		{
			int oldIndex = selectedItem;
			selectedItem = index;
			notifyItemChanged(oldIndex);
			notifyItemChanged(index);
			if (isSelectable(getItem(index)))
				onClick(index, getItem(index), null);
		}
	}

	public BaseElement getSelectedElement()
	{
		return getItem(selectedItem);
	}

	public BaseElement getItem(int i)
	{
		// Out-of-range indices are clamped. With 4 elements, 7 returns index 3 and -1 returns
		// index 0. On an empty list the first branch calls get(-1), which the List contract makes
		// throw IndexOutOfBoundsException.
		if (i >= mElements.size())
			return mElements.get(mElements.size() - 1);
		else if (i < 0)
			return mElements.get(0);
		return mElements.get(i);
	}

	/**
	 * Returns true when a listener handled the long press, so no click follows it.
	 */
	protected boolean onLongClickPackage(View view, int position, BaseElement element)
	{
		if (mOnLongClickPackage != null)
		{
			mOnLongClickPackage.onLongClickPackage(view, position, element);
			return true;
		}
		return false;
	}

	public boolean isSelectable(BaseElement element)
	{
		return element.isSelectable();
	}

	public void onClick(int position, BaseElement item, View v)
	{
		// Only a selectable element moves the selection, and both the old and the new rows are
		// refreshed so their highlight is redrawn. The element's own handler runs either way, and
		// v is null when the call comes from setSelectElement.
		if (isSelectable(item))
		{
			notifyItemChanged(selectedItem);
			selectedItem = position;
			notifyItemChanged(selectedItem);
		}

		item.onClick(v, item);
	}

	public void remove(int index)
	{
		// Indices at or past the end are ignored. The row is removed from the list without any
		// change notification, and the list must support removal.
		if (index >= mElements.size()) return;
		mElements.remove(index);
	}

	public void setOnLongClickPackage(OnLongClickPackage aOnLongClickPackage)
	{
		mOnLongClickPackage = aOnLongClickPackage;
	}

	public void setOnCompleteEditListener(OnCompleteEditListener listener)
	{
		mOnCompleteEditListener = listener;
	}

	public BaseElement getCurrentElement()
	{
		// Resolves to the same clamped element as getSelectedElement.
		return getItem(selectedItem);
	}

	public int getSelectedItemPosition()
	{
		return selectedItem;
	}

	public void setElements(List<? extends BaseElement> elements)
	{
		// The selection index is kept across the swap, so a shorter new list resolves it to the
		// last element through getItem.
		mElements = elements;
		notifyDataSetChanged();
	}

	public static class HolderPackage extends RecyclerView.ViewHolder
	{
		public View view;
		public ImageView image;
		public TextView name;
		public TextView nameEdit;
		public ImageView imageCover;
		public ImageView progressView;
		public ImageView progressViewEmpty;
		public ImageView imageGetIt;

		/**
		 * Views are found once per holder and reused for every element bound to it.
		 */
		public HolderPackage(View v)
		{
			super(v);
			view = v;
			image = (ImageView) v.findViewById(R.id.image);
			imageCover = (ImageView) v.findViewById(R.id.selector_cover);
			nameEdit = (TextView) v.findViewById(R.id.nameEdit);
			name = (TextView) v.findViewById(R.id.name);
			progressView = (ImageView) v.findViewById(R.id.download_progress);
			progressViewEmpty = (ImageView) v.findViewById(R.id.download_progress_empty);
			imageGetIt = (ImageView) v.findViewById(R.id.image_get_it);
		}

		public void bind(BaseElement element, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener,
				TextView.OnEditorActionListener onEditorActionListener, View.OnFocusChangeListener onFocusChangeListener)
		{
			if (element instanceof AdsPuzzleElement)
			{
				AdsPuzzleElement adsPuzzleElement = (AdsPuzzleElement) element;
				Picasso.get()
						.load(adsPuzzleElement.getProduct().getAdIcon())
						.into(image);
			} else
			{
				// A recycled row may still have an icon load pending from an ad element;
				// cancelling it stops that load from replacing the drawable set next.
				Picasso.get().cancelRequest(image);
				image.setImageDrawable(element.getDrawable());
			}

			if (element instanceof DownloadElement)
			{
				progressView.setVisibility(View.VISIBLE);
				progressViewEmpty.setVisibility(View.VISIBLE);
				// The progress view's background must be a ClipDrawable, otherwise this cast
				// throws. The element receives the drawable and gets the current progress only
				// while a download is active.
				ClipDrawable clipDrawable = (ClipDrawable) progressView.getBackground();
				((DownloadElement) element).setProgressElement(clipDrawable);
				DownloadPackage downloadPackage = PackDownloader.getActiveDownloadPackage();
				if (downloadPackage != null)
					((DownloadElement) element).setProgress(downloadPackage.getProgress());
			} else
			{
				progressView.setVisibility(View.GONE);
				progressViewEmpty.setVisibility(View.GONE);
			}

			// A new file package takes precedence over the ad badge. Rows with neither badge use
			// INVISIBLE, which keeps the badge's space in the layout, unlike GONE.
			if (element instanceof FilePackageElement && ((FilePackageElement) element).isNew())
			{
				imageGetIt.setVisibility(View.VISIBLE);
				imageGetIt.setImageResource(R.drawable.puzzle_selector_pack_default_new);
			} else if (element instanceof AdsPuzzleElement)
			{
				imageGetIt.setVisibility(View.VISIBLE);
				imageGetIt.setImageResource(R.drawable.puzzle_selector_pack_default_get_it);
			} else
			{
				imageGetIt.setVisibility(View.INVISIBLE);
			}
			String name = element.getName();
			nameEdit.setText(name);
			this.name.setText(name);

			nameEdit.setOnEditorActionListener(onEditorActionListener);
			nameEdit.setOnFocusChangeListener(onFocusChangeListener);
			view.setOnLongClickListener(onLongClickListener);
			view.setOnClickListener(onClickListener);
			// Editing is switched off on every bind, so a recycled row never starts in edit mode.
			nameEdit.setEnabled(false);
		}
	}

	public static class HolderShop extends RecyclerView.ViewHolder
	{
		public HolderShop(View v)
		{
			super(v);
		}
	}

	public static class HolderGold extends RecyclerView.ViewHolder
	{
		public HolderGold(View v)
		{
			super(v);
		}
	}

	public static class HolderPremium extends RecyclerView.ViewHolder
	{
		private ImageView itemBG;
		private TextView text;

		public HolderPremium(View v)
		{
			super(v);
			itemBG = (ImageView) v.findViewById(R.id.item_bg);
			text = (TextView) v.findViewById(R.id.item_text);
		}

		public void bind(BaseElement element)
		{
			// Background and label follow the currently available premium type. Any value other
			// than VIP or NORMAL leaves the views as they were from an earlier bind.
			PremiumType premiumType = PremiumType.getAvailable();
			switch (premiumType)
			{
				case VIP:
					itemBG.setImageResource(R.drawable.puzzle_selector_pack_premium_vip_bg);
					text.setText(R.string.ps_item_premium_vip);
					break;
				case NORMAL:
					itemBG.setImageResource(R.drawable.puzzle_selector_pack_premium_normal_bg);
					text.setText(R.string.ps_item_premium_sale);
					break;
			}
		}
	}

	public static class HolderDaily extends RecyclerView.ViewHolder
	{
		public View view;
		public TextView name;

		public HolderDaily(View v)
		{
			super(v);
			view = v;
			name = (TextView) v.findViewById(R.id.name);
		}

		public void bind(BaseElement element)
		{
			String name = element.getName();
			this.name.setText(name);
		}
	}

	public static class HolderProductsSet extends RecyclerView.ViewHolder
	{
		@BindView(R.id.sale_tag)
		ImageView mSaleTag;
		@BindView(R.id.sale_text)
		TextView mSaleText;
		@BindView(R.id.box_3)
		FrameLayout mBox3;
		@BindView(R.id.box_6)
		FrameLayout mBox6;
		@BindView(R.id.box_9)
		FrameLayout mBox9;

		@BindView(R.id.puzzle_selector_products_set_3_amount)
		TextView mProductsAmount3;
		@BindView(R.id.puzzle_selector_products_set_6_amount)
		TextView mProductsAmount6;
		@BindView(R.id.puzzle_selector_products_set_9_amount)
		TextView mProductsAmount9;

		@BindView(R.id.puzzle_selector_products_set_3_image)
		ImageView mImage3;
		@BindView(R.id.puzzle_selector_products_set_6_image)
		ImageView mImage6;
		@BindView(R.id.puzzle_selector_products_set_9_image)
		ImageView mImage9;

		@BindView(R.id.name)
		public TextView name;

		HolderProductsSet(View v)
		{
			super(v);
			// Fills the annotated fields from the view through the matching binding class.
			ButterKnife.bind(this, v);
		}

		public void bind(AdsProductsSetElement element)
		{
			name.setText(element.getName());

			AdProductsSet set = element.getProductsSet();
			int productsAmount = set.getProductsCount();

			// The products count picks the box. For example, 3 uses the three-item box, 5 uses the
			// six-item box, and 12 uses the nine-item box.
			if (productsAmount <= 3)
			{
				initBox(set, mBox3, mImage3, mProductsAmount3);
			} else if (productsAmount <= 8)
			{
				initBox(set, mBox6, mImage6, mProductsAmount6);
			} else
			{
				initBox(set, mBox9, mImage9, mProductsAmount9);
			}

			// The sale tag and text are set from the set's discount percent after the box is
			// chosen.
			ShopUtils.initSale(set.getDiscountPercent(), mSaleTag, mSaleText);
		}

		private void initBox(AdProductsSet set, FrameLayout layout, ImageView image, TextView amount)
		{
			// All three boxes are hidden before the chosen one is shown, so a recycled row never
			// keeps a box from its previous set.
			mBox3.setVisibility(View.GONE);
			mBox6.setVisibility(View.GONE);
			mBox9.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
			// The placeholder preview shows until the set's icon loads.
			Picasso.get()
					.load(set.getIconUrl())
					.placeholder(R.drawable.puzzle_selector_empty_preview)
					.into(image);
			// Shows the real count, not the box size. For example, a set of 5 displays "5" in the
			// six-item box.
			amount.setText(String.valueOf(set.getProductsCount()));
		}
	}
}
