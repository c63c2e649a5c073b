/*
 * Shows the package selector's list of PackageElement items in a RecyclerView. getItemViewType
 * maps each element's class to a type code, and onCreateViewHolder inflates the matching layout
 * and builds a holder, handing it factories for click, long-click, editor and focus listeners.
 * Every click goes through getOnItemClickListener: in delete mode it returns to normal mode,
 * otherwise onClick moves the selection and notifies the click listener. The element list,
 * mSelectedItem and mPackageMode are shared by binding, the listeners and the public setters. The
 * selection highlight is drawn only on tablets.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.AdCategoryHolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.BindableHolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderAssembledFolder;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderLanviTec;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderEmptyItem;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackage;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageClosed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageDownload;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageDownloadFailed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderPackageLevelClosed;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderSubscription;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderTitle;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.holders.HolderUserFolder;
import com.rentania.mpuzzle.android.widget.PackageMode;
import com.rentania.mpuzzle.android.widget.c.AdCategoryElement;
import com.rentania.mpuzzle.android.widget.c.AlbumsFolderElement;
import com.rentania.mpuzzle.android.widget.c.AssembledFolderElement;
import com.rentania.mpuzzle.android.widget.c.AssetPackageElement;
import com.rentania.mpuzzle.android.widget.c.ContentPackage;
import com.rentania.mpuzzle.android.widget.c.LanviTecElement;
import com.rentania.mpuzzle.android.widget.c.DownloadElement;
import com.rentania.mpuzzle.android.widget.c.DownloadFailedElement;
import com.rentania.mpuzzle.android.widget.c.EmptyElement;
import com.rentania.mpuzzle.android.widget.c.LevelClosedPackageElement;
import com.rentania.mpuzzle.android.widget.c.NewAlbumElement;
import com.rentania.mpuzzle.android.widget.c.PackageElement;
import com.rentania.mpuzzle.android.widget.c.PackageProductElement;
import com.rentania.mpuzzle.android.widget.c.SubscribeElement;
import com.rentania.mpuzzle.android.widget.c.TitleElement;
import com.rentania.mpuzzle.android.widget.d.EditPackageListener;
import com.rentania.mpuzzle.android.widget.d.OnClickPackageListener;
import com.rentania.mpuzzle.android.widget.d.OnEditPackageModeListener;
import com.rentania.mpuzzle.android.widget.d.OnLongClickPackageListener;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.ListUtils;
import com.rentania.utils.display.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class PackagesAdapter extends RecyclerView.Adapter<BindableHolder<?>> {

	/**
	 * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
	 * TYPE_PACKAGE is the fallback for any element no other check matches.
	 */
	private final int TYPE_ALBUMS_FOLDER = 0;
	private final int TYPE_SUBSCRIBE = 1;

	private final int TYPE_PACKAGE = 2;
	private final int TYPE_PACKAGE_SHOP = 3;
	private final int TYPE_DOWNLOAD = 4;
	private final int TYPE_CROSS_PROMO = 5;
	private final int TYPE_NEW_ALBUM = 6;
	private final int TYPE_DOWNLOAD_FAILED = 7;
	private final int TYPE_ASSEMBLED_FOLDER = 8;
	private final int TYPE_EMPTY = 9;
	private final int TYPE_TITLE = 10;
	private final int TYPE_LEVEL_CLOSED_PACKAGE = 11;
	private final int TYPE_AD_CATEGORY = 12;

	private OnClickPackageListener mOnClickPackageListener = null;
	private OnLongClickPackageListener mOnLongClickPackageListener = null;
	private EditPackageListener mOnEditPackageListener = null;
	private OnEditPackageModeListener mOnEditPackageModeListener = null;

	/**
	 * setElements replaces this reference with the caller's list, and getElements hands the same
	 * list back, so a caller that edits it changes what the adapter shows without any notify.
	 */
	private List<PackageElement> mElements = null;

	private LayoutInflater mInflater = null;

	/**
	 * Adapter position of the selected element, or -1 when nothing is selected.
	 */
	private int mSelectedItem = -1;

	/**
	 * Read once at construction; it decides whether the highlight is drawn, whether a phone clears
	 * the selection on leaving delete mode, and how empty items are laid out.
	 */
	private boolean mIsTablet = DeviceUtils.isTablet();

	private PackageMode mPackageMode;

	public PackagesAdapter(Context context, PackageMode packageMode){
		mElements = new ArrayList<>();
		mInflater = LayoutInflater.from(context);
		mPackageMode = packageMode;
	}

	public List<PackageElement> getElements() {
		return mElements;
	}

	/**
	 * Clamps the position into range: with 5 elements, 7 becomes 4 and -2 becomes 0. On an empty
	 * list the clamp gives -1 or 0 and get throws, so callers such as getSelectedElement and
	 * setSelectedItem check isEmpty first.
	 */
	public PackageElement getItemAt(int position){
		if(position >= mElements.size()) {
			position = mElements.size() - 1;
		} else if(position < 0){
			position = 0;
		}
		return mElements.get(position);
	}

	@Override
	public int getItemCount() {
		// The null guard covers a null list passed to setElements; the constructor always sets an
		// empty one.
		return mElements != null ? mElements.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		PackageElement element = getItemAt(position);
		// The first matching instanceof check wins, and anything not listed, such as a plain
		// package, becomes TYPE_PACKAGE.
		if(element instanceof TitleElement)
			return TYPE_TITLE;
		else if (element instanceof AlbumsFolderElement)
			return TYPE_ALBUMS_FOLDER;
		else if (element instanceof SubscribeElement)
			return TYPE_SUBSCRIBE;
		else if(element instanceof DownloadElement)
			return TYPE_DOWNLOAD;
		else if(element instanceof DownloadFailedElement)
			return TYPE_DOWNLOAD_FAILED;
		else if(element instanceof LanviTecElement)
			return TYPE_CROSS_PROMO;
		else if(element instanceof PackageProductElement)
			return TYPE_PACKAGE_SHOP;
		else if(element instanceof NewAlbumElement)
			return TYPE_NEW_ALBUM;
		else if(element instanceof AssembledFolderElement)
			return TYPE_ASSEMBLED_FOLDER;
		else if(element instanceof EmptyElement)
			return TYPE_EMPTY;
		else if(element instanceof LevelClosedPackageElement)
			return TYPE_LEVEL_CLOSED_PACKAGE;
		else if(element instanceof AdCategoryElement)
			return TYPE_AD_CATEGORY;
		return TYPE_PACKAGE;
	}

	/**
	 * Matches only ContentPackage elements, comparing the id of their package info.
	 */
	public int getPackageIndex(long packageId) {
		return ListUtils.indexOf(mElements, element ->
				(element instanceof ContentPackage) &&
						((ContentPackage) element).getPackageInfo().getId() == packageId);
	}

	public PackageMode getPackageMode() {
		return mPackageMode;
	}

	@Nullable
	public PackageElement getSelectedElement() {
		// A stored index past the end is clamped by getItemAt, so a list that shrank returns its
		// last element rather than null.
		if (!mElements.isEmpty() && mSelectedItem >= 0) {
			return getItemAt(mSelectedItem);
		}
		return null;
	}

	public int getSelectedItemPosition() {
		return mSelectedItem;
	}

	public boolean isAssetPackageElement(int position){
		return getItemAt(position) instanceof AssetPackageElement;
	}

	public boolean isInDeleteMode() {
		return mPackageMode == PackageMode.DELETE;
	}

	public boolean isTitlePosition(int position){
		return getItemViewType(position) == TYPE_TITLE;
	}

	public void onElementChanged(PackageElement element){
		notifyItemChanged(mElements.indexOf(element));
	}

	/**
	 * With isClear the selection is dropped; otherwise the old index is kept as-is, even if it now
	 * points at a different element.
	 */
	public void setElements(List<PackageElement> elements, boolean isClear){
		setElements(elements, isClear ? -1 : mSelectedItem);
	}

	public void setElements(List<PackageElement> elements, int selectedItem){
		// A full refresh rebinds every row, so the highlight follows the new selection index.
		mElements = elements;
		mSelectedItem = selectedItem;
		notifyDataSetChanged();
	}

	public void setOnClickPackageListener(OnClickPackageListener listener) {
		mOnClickPackageListener = listener;
	}

	public void setOnEditPackageListener(EditPackageListener listener) {
		mOnEditPackageListener = listener;
	}

	public void setOnEditPackageModeListener(OnEditPackageModeListener listener) {
		mOnEditPackageModeListener = listener;
	}

	public void setOnLongClickPackage(OnLongClickPackageListener listener) {
		mOnLongClickPackageListener = listener;
	}

	public void setPackageMode(PackageMode packageMode) {
		// Only a real change triggers work. Holders get getPackageMode as a supplier, so the full
		// refresh lets every bound row show the new mode before the listener hears of it.
		if (packageMode != mPackageMode) {
			mPackageMode = packageMode;

			notifyDataSetChanged();

			if (null != mOnEditPackageModeListener) {
				mOnEditPackageModeListener.onPackageModeChanged(mPackageMode);
			}
		}
	}

	public void setSelectedItem(int position){
		// Falls back to -1 when the list is empty or the element at the clamped position is not
		// selectable; selecting a title row, for example, clears the current highlight.
		setSelectedItemForce(mElements.isEmpty() || !getItemAt(position).isSelectable() ? -1 : position);
	}

	public void startRenamePackage(RecyclerView.ViewHolder holder, Activity activity){
		// Only package rows can be renamed; other holders are ignored.
		if(holder instanceof HolderPackage)
			((HolderPackage) holder).startRename();
	}

	@Override
	public void onBindViewHolder(BindableHolder<?> holder, int position) {
		PackageElement element = getItemAt(position);

		((BindableHolder) holder).bind(element);

		// The highlight is set only for selectable packages on tablets; other rows keep whatever
		// bind left.
		if(holder instanceof HolderPackage && element.isSelectable() && mIsTablet){
			((HolderPackage) holder).setSelected(position == mSelectedItem);
		}
	}

	@Override
	public BindableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Album folders, shop packages and new-album items share the closed layout. Listener
		// factories take the holder, so the listener reads the adapter position when it fires.
		switch (viewType){
			case TYPE_CROSS_PROMO:
				view = mInflater.inflate(R.layout.package_selector_item_cross_promo, parent, false);
				HolderLanviTec lanviTec = new HolderLanviTec(view);
				view.setOnClickListener(getOnItemClickListener(lanviTec));
				return lanviTec;
			case TYPE_SUBSCRIBE:
				view = mInflater.inflate(R.layout.package_selector_item_subscribe, parent, false);
				HolderSubscription holderSubscription = new HolderSubscription(view);
				view.setOnClickListener(getOnItemClickListener(holderSubscription));
				return holderSubscription;
			case TYPE_ALBUMS_FOLDER: {
				view = mInflater.inflate(R.layout.package_selector_item_closed, parent, false);
				return new HolderUserFolder(view, (holder) -> getOnItemClickListener(holder));
			}
			case TYPE_PACKAGE:
				view = mInflater.inflate(R.layout.package_selector_item_package, parent, false);
				// The edit-listener lambda reads the field each time, so a listener set later
				// still reaches holders created earlier.
				return new HolderPackage(view,
						this::getPackageMode,
						(holder) -> getOnItemClickListener(holder),
						(holder) -> getOnPackageLongClickListener(holder),
						(holderPackage) -> getOnPackageEditorActionListener(holderPackage),
						(holderPackage) -> getOnPackageFocusChangeListener(holderPackage),
						(holderPackage) -> mOnEditPackageListener);
			case TYPE_PACKAGE_SHOP:
			case TYPE_NEW_ALBUM:
				view = mInflater.inflate(R.layout.package_selector_item_closed, parent, false);
				HolderPackageClosed holderNewAlbum = new HolderPackageClosed(view);
				view.setOnClickListener(getOnItemClickListener(holderNewAlbum));
				return holderNewAlbum;
			case TYPE_DOWNLOAD:
				view = mInflater.inflate(R.layout.package_selector_item_download, parent, false);
				return new HolderPackageDownload(view);
			case TYPE_DOWNLOAD_FAILED:
				view = mInflater.inflate(R.layout.package_selector_item_download_failed, parent, false);
				return new HolderPackageDownloadFailed(view,
						this::getPackageMode,
						(holder) -> getOnItemClickListener(holder),
						(holder) -> getOnPackageLongClickListener(holder),
						(holderPackage) -> mOnEditPackageListener);
			case TYPE_EMPTY:
				view = mInflater.inflate(R.layout.empty_selector_item, parent, false);
				return new HolderEmptyItem(view, mIsTablet);
			case TYPE_ASSEMBLED_FOLDER:
				view = mInflater.inflate(R.layout.package_selector_assembled_folder, parent, false);
				return new HolderAssembledFolder(view, (holder) -> getOnItemClickListener(holder));
			case TYPE_TITLE:
				view = mInflater.inflate(R.layout.package_selector_item_title, parent, false);
				return new HolderTitle(view);
			case TYPE_LEVEL_CLOSED_PACKAGE:
				view = mInflater.inflate(R.layout.package_selector_item_closed_levelup, parent, false);
				HolderPackageLevelClosed holderLevelClosed = new HolderPackageLevelClosed(view);
				view.setOnClickListener(getOnItemClickListener(holderLevelClosed));
				return holderLevelClosed;
			case TYPE_AD_CATEGORY :
				view = mInflater.inflate(R.layout.package_selector_item_ad_category, parent, false);
				AdCategoryHolder holderAdCategory = new AdCategoryHolder(view);
				view.setOnClickListener(getOnItemClickListener(holderAdCategory));
				return holderAdCategory;
		}
		// Reached only for a view type with no case above.
		return null;
	}

	@Override
	public void onViewAttachedToWindow(@NonNull BindableHolder<?> holder) {
		super.onViewAttachedToWindow(holder);
		// Only cross-promo holders receive attach and detach callbacks.
		if(holder instanceof HolderLanviTec){
			((HolderLanviTec)holder).onAttached();
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull BindableHolder<?> holder) {
		super.onViewDetachedFromWindow(holder);
		if(holder instanceof HolderLanviTec){
			((HolderLanviTec)holder).onDetached();
		}
	}

	private View.OnClickListener getOnItemClickListener(final RecyclerView.ViewHolder holder) {
		return view -> {
			// The position is read when the click happens, so it stays right after rows move;
			// NO_POSITION, when the holder has no adapter position, makes the tap do nothing.
			int position = holder.getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) {
				return;
			}
			PackageElement element = getItemAt(position);
			// In delete mode any tap leaves delete mode instead of selecting. Since the mode
			// really changes, setPackageMode has already asked for a full refresh, so clearing the
			// phone's selection needs no extra notify.
			if (isInDeleteMode()) {
				setPackageMode(PackageMode.NORMAL);
				if (!mIsTablet) {
					mSelectedItem = -1;
				}
			} else {
				onClick(position, element, view);
			}
		};
	}

	private TextView.OnEditorActionListener getOnPackageEditorActionListener(final HolderPackage holderPackage) {
		return (v, actionId, event) -> {
			// Accepts the search, done or next IME actions, or a hardware Enter key-down.
			// Returning false leaves the event unconsumed.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_NEXT
					|| (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
				String name = v.getText().toString();
				// The name is written into the element before finishRename so the holder can show
				// it.
				PackageElement element = getItemAt(holderPackage.getAdapterPosition());
				element.setName(name);
				holderPackage.finishRename(element);
				if (null != mOnEditPackageListener) {
					mOnEditPackageListener.onEditFinished(holderPackage.getContainerView());
				}
			}
			return false;
		};
	}

	private View.OnFocusChangeListener getOnPackageFocusChangeListener(final HolderPackage holderPackage) {
		// Gaining focus does nothing. Losing it disables the field and reports the end of editing,
		// but the typed text is saved only by the editor action above.
		return (v, hasFocus) -> {
			if(hasFocus)
				return;
			v.setEnabled(false);
			if (null != mOnEditPackageListener) {
				mOnEditPackageListener.onEditFinished(holderPackage.getContainerView());
			}
		};
	}

	private View.OnLongClickListener getOnPackageLongClickListener(final RecyclerView.ViewHolder holder) {
		return v -> {
			// There is no NO_POSITION check here; a position of -1 makes getItemAt pick the first
			// element, while -1 itself goes to the listener.
			int position = holder.getAdapterPosition();
			PackageElement element = getItemAt(position);
			return onLongClickPackage(v, position, element);
		};
	}

	private boolean isItemSelected(int position){
		return position == mSelectedItem;
	}

	/**
	 * onPreClick fires on every click that reaches here. For a selectable element that is already
	 * selected the method returns early, so onClick is not sent; otherwise the selection moves
	 * first. Non-selectable elements never change the selection.
	 */
	private void onClick(int position, PackageElement element, View v){
		if(null != mOnClickPackageListener){
			mOnClickPackageListener.onPreClick(v, element);
		}
		if(element.isSelectable()) {
			if(isItemSelected(position))
				return;
			setSelectedItemForce(position);
		}
		if(null != mOnClickPackageListener){
			mOnClickPackageListener.onClick(v, element);
		}
	}

	private boolean onLongClickPackage(View v, int position, PackageElement element){
		// Without a listener the long press is left unconsumed.
		if(null != mOnLongClickPackageListener){
			mOnLongClickPackageListener.onLongClick(v, position, element);
			// A handled long press is consumed, so no click follows it.
			return true;
		}
		return false;
	}

	/**
	 * Skips the selectable check, which callers make. Both old and new rows are rebound so the old
	 * highlight clears: moving from 2 to 5 rebinds rows 2 and 5, and from -1 to 5 only row 5.
	 */
	private void setSelectedItemForce(int pos){
		int oldSelected = mSelectedItem;
		mSelectedItem = pos;
		if(oldSelected >= 0){
			notifyItemChanged(oldSelected);
		}
		if(mSelectedItem >= 0){
			notifyItemChanged(mSelectedItem);
		}
	}
}
