/*
 * Feeds a RecyclerView with a mixed list of ListItem elements and picks a layout for each item by
 * its runtime class. getItemViewType maps each item class to an int code. onCreateViewHolder
 * inflates the matching binding and holder for that code, and onBindViewHolder hands the item to
 * the holder. setElements diffs the new list against the current one and dispatches the change
 * notifications before copying the new items in. Clicks and long clicks from the holders come back
 * through this adapter, which resolves the holder's current position and passes the item to the
 * optional listeners.
 */
package app.adapters;

import app.packages.elements.ListItem;
import app.packages.elements.ProgressProductItem;
import app.packages.elements.SimpleProductItem;
import app.packages.elements.PlaceholderElement;
import app.packages.elements.LanviTecItem;
import app.packages.elements.FilePackageItem;
import app.packages.elements.PackageItem;
import app.packages.elements.SinglePuzzlesElement;
import app.packages.elements.StartedPackElement;
import app.packages.elements.SubscriptionOfferElement;
import app.packages.elements.TextDecorElement;
import app.packages.elements.UserCollectionElement;
import app.packages.elements.SaleItem;
import app.packages.elements.ProductItem;
import app.packages.elements.PackCountElement;
import app.packages.elements.CategoryElement;
import app.packages.elements.SpacerElement;
import app.packages.elements.AlbumItem;
import app.packages.elements.NavigationToShopElement;

import app.filter.ElementClickListener;
import app.filter.PackageLongClickListener;

import app.localization.PackageType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.ui.ElementViewHolder;

import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ElementDiffCallback;
import com.rentania.utils.IterableUtils;

import app.ui.binding3.PackageSelectorItemPreviewBinding;
import app.ui.binding3.PackageSelectorItemSubscribeBinding;
import app.ui.binding3.PackageSelectorItemTitleBinding;
import app.ui.binding3.SubscriptionOfferItemBinding;
import app.ui.binding3.NavigationToShopItemBinding;
import app.ui.binding3.AdCategoryItemBinding;
import app.ui.binding3.PackageSelectorItemClosedBinding;
import app.ui.binding3.PackageSelectorItemLanviTecBinding;
import app.ui.binding3.PackageSelectorItemDownloadBinding;
import app.ui.binding3.DownloadFailedItemBinding;
import app.ui.binding3.PackageSelectorItemLoadingBinding;
import app.ui.binding3.PackageSelectorItemPackageBinding;
import app.ui.binding3.AssembledFolderBinding;
import app.ui.binding3.EmptySelectorItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PackageSelectorAdapter extends RecyclerView.Adapter<ElementViewHolder<?>>
{
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so the reference
     * returned by getElements stays the same object for the adapter's life.
     */
    private List<ListItem> elements;
    /**
     * Reused by every setElements call, which hands it the old and new lists before each diff.
     */
    private ElementDiffCallback diffHelper;
    /**
     * View type codes, each value distinct, with headerViewType being 0; as constant variables
     * they can serve as case labels in the switch in onCreateViewHolder.
     */
    private final int packageViewType = 1;
    private final int categoryViewType = 2;
    private final int mixedViewType = 3;
    private final int folderViewType = 4;
    private final int promoViewType = 5;
    private final int bannerViewType = 6;
    private final int groupViewType = 7;
    private final int cardViewType = 8;
    private final int sectionViewType = 9;
    private final int titleViewType = 10;
    private final int albumViewType = 11;
    private final int galleryViewType = 12;
    private final int photoViewType = 13;
    private final int headerViewType = 0;
    private final int bigPackageViewType = 14;
    private final int footerViewType = 16;

	/**
	 * Read only when a section holder is created, so a change affects holders created afterwards,
	 * not ones that already exist.
	 */
	private boolean isGridLayout = false;
    /**
     * Passed at creation to the package holder and the closed-product holder.
     */
    private boolean needsGallery;

    /**
     * Both listeners start null; until they are set, clicks are dropped and long clicks are left
     * unconsumed.
     */
    private ElementClickListener onClickListener = null;
    private PackageLongClickListener onLongClickListener = null;

    public PackageSelectorAdapter(boolean needGallery)
    {
        this.needsGallery = needGallery;
        this.elements = new ArrayList<>();
        this.diffHelper = new ElementDiffCallback();
    }

    public List<ListItem> getElements()
    {
        return elements;
    }

    /**
     * Tests the item's class in a fixed order and returns the first match, so an item that is an
     * instance of several tested types gets the earliest one's code; a FilePackageItem and an
     * AlbumItem both yield mixedViewType. An item of any other class throws, and so does
     * isTitlePosition for it.
     */
    @Override
    public int getItemViewType(int position)
    {
        ListItem info = getItemAt(position);

        if (info instanceof TextDecorElement)
        {
            return titleViewType;
        }

        if (info instanceof UserCollectionElement)
        {
            return headerViewType;
        }

        if (info instanceof SaleItem)
        {
            return packageViewType;
        }

        if (info instanceof SubscriptionOfferElement)
        {
            return categoryViewType;
        }

        if (info instanceof ProgressProductItem)
        {
            return promoViewType;
        }

        if (info instanceof SimpleProductItem)
        {
            return groupViewType;
        }

        if (info instanceof LanviTecItem)
        {
            return bannerViewType;
        }

        if (info instanceof ProductItem)
        {
            return folderViewType;
        }

        if (info instanceof PackCountElement)
        {
            return cardViewType;
        }

        if (info instanceof PlaceholderElement)
        {
            return sectionViewType;
        }

        if (info instanceof CategoryElement)
        {
            return albumViewType;
        }

        if (info instanceof SpacerElement)
        {
            return galleryViewType;
        }

        if (info instanceof FilePackageItem || info instanceof AlbumItem)
        {
            return mixedViewType;
        }

        if (info instanceof StartedPackElement)
        {
            return photoViewType;
        }

        if (info instanceof SinglePuzzlesElement)
        {
            return bigPackageViewType;
        }

        if (info instanceof NavigationToShopElement)
        {
            return footerViewType;
        }

        throw new RuntimeException("Item type not found for : " + info);
    }

    /**
     * Clamps out-of-range positions to the nearest end instead of failing: with five elements,
     * position 7 returns the fifth and -1 returns the first. An empty list still throws, since
     * both clamped reads index into it.
     */
    public ListItem getItemAt(int position)
    {
        if (position >= elements.size())
        {
            return elements.get(elements.size() - 1);
        }
        if (position < 0)
        {
            return elements.get(0);
        }
        else
        {
            return elements.get(position);
        }
    }

    @Override
    public int getItemCount()
    {
        if(elements != null)
        {
            return elements.size();
        }
        return 0;
    }

    /**
     * Considers only PackageItem elements and compares the id of their package info; the first
     * match in list order is taken.
     */
    public int getPackageIndex(long id)
    {
        return IterableUtils.firstIndex(elements, listItem -> listItem instanceof PackageItem && ((PackageItem) listItem).getPackageInfo().getId() == id);
    }

    /**
     * Only FilePackageItem is inspected; an AlbumItem shares its view type but always yields false
     * here.
     */
    public boolean isInternalPackageElement(int position)
    {
        ListItem info = getItemAt(position);
        if (info instanceof FilePackageItem)
        {
            return ((FilePackageItem) info).getPackageInfo().getType() == PackageType.INTERNAL;
        }
        return false;
    }

    public boolean isTitlePosition(int position)
    {
        return getItemViewType(position) == titleViewType;
    }

    /**
     * indexOf uses equals to find the element, so only the first equal element in the list is
     * refreshed.
     */
    public void onElementChanged(ListItem element)
    {
        this.notifyItemChanged(this.elements.indexOf(element));
    }

    /**
     * Order matters: the diff is computed and dispatched while elements still holds the old
     * contents, so the callback compares old against new. The new items are then copied into the
     * same list object rather than replacing it. Moves are not detected, so a reordered item is
     * reported as a removal plus an insertion.
     */
    public void setElements(List<ListItem> items)
    {
        diffHelper.updateElements(elements, items);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffHelper, false);
        result.dispatchUpdatesTo(this);
        elements.clear();
        elements.addAll(items);
    }

    public void setIsGridLayout(boolean isGrid)
    {
        isGridLayout = isGrid;
    }

    public void setOnClickPackageListener(ElementClickListener listener)
    {
        this.onClickListener = listener;
    }

    public void setOnLongClickPackage(PackageLongClickListener listener)
    {
        onLongClickListener = listener;
    }

    /**
     * Branches on the holder's own view type, fixed when the holder was created, rather than
     * recomputing it from the item. Header and single-puzzle items both use the preview holder's
     * four-argument bind, and the single-puzzle case forces the gallery and photo flags off. All
     * other items go through the generic bind after an unchecked cast.
     */
    @Override
    public void onBindViewHolder(@NotNull ElementViewHolder<?> holder, int position)
    {
        ListItem item = getItemAt(position);
        int type = holder.getItemViewType();
        if(type == headerViewType)
        {
            UserCollectionElement userCollectionElement = (UserCollectionElement) item;
            ((app.offers.ui.PuzzleSelectorHolder) holder).bind(userCollectionElement.getName(), userCollectionElement.getNeedGallery(), userCollectionElement.getNeedPhoto(), userCollectionElement.getPuzzles());
        }
        else if(type == bigPackageViewType)
        {
            SinglePuzzlesElement singlePuzzleElement = (SinglePuzzlesElement) item;
            ((app.offers.ui.PuzzleSelectorHolder) holder).bind(singlePuzzleElement.getName(), false,  false, singlePuzzleElement.getPuzzles());
        }
        else
        {
            ElementViewHolder<ListItem> elementHolder = (ElementViewHolder<ListItem>) holder;
            elementHolder.bind(item);
        }
    }

    /**
     * Some holders receive the click and long-click factories as method references and attach the
     * listeners themselves. For the others, the root view's click listener is set here after the
     * holder exists, because the listener captures that holder. A view type with no case leaves
     * holder null, and null is returned.
     */
    @Override
    public ElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch(viewType)
        {
            // Header and single-puzzle rows share one layout and holder; only what
            // onBindViewHolder passes differs.
            case headerViewType:
            case bigPackageViewType:
                PackageSelectorItemPreviewBinding itemPreviewBinding = PackageSelectorItemPreviewBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.PuzzleSelectorHolder(itemPreviewBinding, this::createClickListener);
                break;
            case categoryViewType:
                SubscriptionOfferItemBinding binding = SubscriptionOfferItemBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.OfferViewHolder(binding);
                binding.getRoot().setOnClickListener(createClickListener(holder));
                break;
            case packageViewType:
                PackageSelectorItemSubscribeBinding itemSubscribeBinding = PackageSelectorItemSubscribeBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.TimerItemHolder(itemSubscribeBinding);
                itemSubscribeBinding.getRoot().setOnClickListener(createClickListener(holder));
                break;
            case galleryViewType:
                holder = new app.offers.ui.PlaceholderHolder(PackageSelectorItemLoadingBinding.inflate(inflater, parent,false));
                break;
            // File packages, albums and started packs share the package layout; their holder gets
            // needsGallery plus both the click and long-click factories.
            case mixedViewType:
            case photoViewType:
                PackageSelectorItemPackageBinding itemPackageBinding = PackageSelectorItemPackageBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.PackageItemHolder(needsGallery, itemPackageBinding, this::createClickListener, this::createLongClickListener);
                break;
            case folderViewType:
                PackageSelectorItemClosedBinding itemClosedBinding = PackageSelectorItemClosedBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.ProductItemHolder(needsGallery, itemClosedBinding);
                itemClosedBinding.getRoot().setOnClickListener(createClickListener(holder));
                break;
            case promoViewType:
                holder = new app.offers.ui.ProgressItemHolder(PackageSelectorItemDownloadBinding.inflate(inflater, parent, false));
                break;
            case bannerViewType:
                PackageSelectorItemLanviTecBinding itemLanviTecBinding = PackageSelectorItemLanviTecBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.AnimatedRewardViewHolder(itemLanviTecBinding);
                itemLanviTecBinding.getRoot().setOnClickListener(createClickListener(holder));
                break;
            case groupViewType:
                DownloadFailedItemBinding binding1 = DownloadFailedItemBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.LongClickItemHolder(binding1, this::createClickListener, this::createLongClickListener);
                break;
            case cardViewType:
                AssembledFolderBinding assembledFolderBinding = AssembledFolderBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.ClickableViewHolder(assembledFolderBinding, this::createClickListener);
                break;
            case sectionViewType:
                EmptySelectorItemBinding emptyBinding = EmptySelectorItemBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.IndexViewHolder(emptyBinding, this.isGridLayout);
                break;
            case titleViewType:
                PackageSelectorItemTitleBinding itemTitleBinding = PackageSelectorItemTitleBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.ItemViewHolder(itemTitleBinding);
                break;
            case albumViewType:
                AdCategoryItemBinding adCategoryBinding = AdCategoryItemBinding.inflate(inflater, parent,false);
                holder = new app.offers.ui.AdCategoryViewHolder(adCategoryBinding);
                adCategoryBinding.getRoot().setOnClickListener(createClickListener(holder));
                break;
            case footerViewType:
                NavigationToShopItemBinding shopBinding = NavigationToShopItemBinding.inflate(inflater, parent, false);
                holder = new app.offers.ui.ItemClickHolder(shopBinding, this::createClickListener);
                break;
        }
        return (ElementViewHolder<?>) holder;
    }

    /**
     * Only the banner holder is told about attach; every other holder gets just the base
     * behaviour.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ElementViewHolder<?> holder)
    {
        super.onViewAttachedToWindow(holder);
        if(holder instanceof app.offers.ui.AnimatedRewardViewHolder)
        {
            ((app.offers.ui.AnimatedRewardViewHolder) holder).onAttached();
        }
    }

    /**
     * Mirrors the attach hook, so the banner holder also hears when its view leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ElementViewHolder<?> holder)
    {
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof app.offers.ui.AnimatedRewardViewHolder)
        {
            ((app.offers.ui.AnimatedRewardViewHolder) holder).onDetached();
        }
    }

    /**
     * Captures the holder instead of a position, so the position is read at click time and still
     * points at the right item after inserts, removals or moves.
     */
    private View.OnClickListener createClickListener(RecyclerView.ViewHolder viewHolder)
    {
        return view -> onItemClick(viewHolder, view);
    }

    private View.OnLongClickListener createLongClickListener(RecyclerView.ViewHolder viewHolder)
    {
        return v -> onItemLongClick(viewHolder, v);
    }

    /**
     * NO_POSITION means the holder is not tied to an adapter position, for example after its item
     * was removed or before a pending update is laid out; such clicks are ignored.
     */
    private void onItemClick(RecyclerView.ViewHolder viewHolder, View view)
    {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return;
        ListItem item = getItemAt(position);
        dispatchClick(position, item, view);
    }

    /**
     * Returning false at NO_POSITION leaves the long click unconsumed, so the view's normal
     * handling goes on.
     */
    private boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, View view)
    {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
            return false;
        return dispatchLongClick(view, position, getItemAt(position));
    }

    /**
     * Each click reaches the listener twice, first as onClickElement and then as onSelectElement,
     * with the same view and item.
     */
    private void dispatchClick(int position, ListItem item, View view)
    {
        if(onClickListener != null)
            onClickListener.onClickElement(view, item);
        if(onClickListener != null)
            onClickListener.onSelectElement(view, item);
    }

    /**
     * The long click is consumed when a listener handles it, so no normal click follows when the
     * finger lifts; with no listener it stays unconsumed.
     */
    private boolean dispatchLongClick(View view, int position, ListItem item)
    {
        if(onLongClickListener != null)
        {
            onLongClickListener.onLongClickPackage(view, position, item);
            return true;
        }
        return false;
    }

}
