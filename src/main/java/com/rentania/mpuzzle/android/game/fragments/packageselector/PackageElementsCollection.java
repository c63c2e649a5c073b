/*
 * Holds the ordered elements of a package selector list as BaseElement entries. The five-list
 * constructor adds the title, user albums, visible asset packages, open promo actions, non-daily
 * file packages, the daily tile, an optional subscribe plate, the active download, started
 * puzzles, ads and a buy-more tile, then sorts. The other constructor lists user packages and, in
 * extra mode, a title and a create-album tile. Later calls add, remove or update single elements;
 * only addDownloadedExternalPackage re-sorts afterwards. The click listener is applied to existing
 * elements when set, and afterwards only to elements added by addUserPackage and
 * addDownloadedExternalPackage.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoExtendedAction;
import com.rentania.mpuzzle.android.entities.AdModel;
import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.entities.AdProductsSet;
import com.rentania.mpuzzle.android.entities.ExtendedLanviTecModel;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackageType;
import com.rentania.mpuzzle.android.market.downloader.DownloadQueue;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.widget.elements.AdsProductsSetElement;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.AssetPackageElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.CreateAlbumPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DailyPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.DownloadElement;
import com.rentania.mpuzzle.android.widget.elements.ExtendedLanviTecElement;
import com.rentania.mpuzzle.android.widget.elements.FilePackageElement;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.SubscribePuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.TitleElement;
import com.rentania.mpuzzle.android.widget.elements.UserAlbumElement;
import com.rentania.mpuzzle.android.widget.elements.UserPackageElement;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.ad.LanviTec;
import com.rentania.utils.device.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PackageElementsCollection extends ArrayList<BaseElement>
{
	public static final int USER_ALBUM_ID = -1;
    /**
     * getPackageElementIndex treats this value as a request for the started-puzzles element rather
     * than a package id.
     */
    public static final int PACKAGE_STARTED_ID = -2;
    public static final int INDEX_UNKNOWN = -1;

	private BaseElement.OnClickListener onClickListener;
    /**
     * Both flags are true when no subscription is active at construction and never change
     * afterwards; they gate the subscribe plate and the ad elements.
     */
    private volatile boolean mSubscribePlateAdded = !SubscribeManager.getInstance().isSubscribeActive();
    private volatile boolean  mAdPacksAdded = !SubscribeManager.getInstance().isSubscribeActive();
    public PackageElementsCollection() {
    }

    /**
     * The add calls only decide insertion order; the final order comes from sort(), with insertion
     * order breaking ties. No listener exists yet, so elements stay without one until
     * setOnElementClickListener is called.
     */
    public PackageElementsCollection(final List<PackageInfo> assetsPackageInfo,
                                     final List<PackageInfo> filePackageInfo,
                                     List<NorsaTia> startedPuzzles,
                                     final List<PackageInfo> userAlbums,
                                     final List<AdModel> adsProductsSets)
    {
        this();

        addTitleElement(false);
        addUserAlbumsPackage(userAlbums);
        addInternalPackages(assetsPackageInfo);

        addLanviTecPackages();
        addExternalPackages(filePackageInfo);
        addDailyPackage();
        addSubscribePackage();
        addDownloadingPackage();
        addStartedPackage(startedPuzzles);
        addAdPackages(adsProductsSets);
        addGetMoreElement();
        sort();
    }

    /**
     * Without extra mode this list holds only user packages, and in extra mode the title is
     * created with true.
     */
    public PackageElementsCollection(final List<PackageInfo> userPackages, boolean isExtraModeEnabled) {
        this();
        addUserPackages(userPackages);
        if (isExtraModeEnabled) {
            addTitleElement(true);
            addNewAlbumElement();
        }
        sort();
    }

    public boolean isSubscribePlateAdded() {
        return mSubscribePlateAdded;
    }

    public boolean isAdPacksAdded() {
        return mAdPacksAdded;
    }

    public BaseElement.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * A null listener is ignored, so the previous one stays set.
     */
    public void setOnElementClickListener(final BaseElement.OnClickListener listener) {
		if (listener == null) {
			return;
		}
		onClickListener = listener;
		for (final BaseElement element : this) {
			element.setOnClickListener(listener);
		}
	}

	/**
	 * Only REGULAR downloads get an element, and none is added if one already exists for the same
	 * item id, compared ignoring case. The new element gets no click listener here.
	 */
	public void addDownloadingPackage() {
		final DownloadPackage activePackage = DownloadQueue
				.getActiveDownloadPackage();
		if (activePackage != null
				&& (activePackage.getType() == DownloadPackageType.REGULAR)) {
			if (findDownloadElement(activePackage.getItemId()) == null)
				add(new DownloadElement(activePackage));
		}
	}

	/**
	 * The list is not re-sorted, so the new element stays at the end until sort() is called.
	 */
	public UserPackageElement addUserPackage(PackageInfo packageInfo) {
        final UserPackageElement userPackage = new UserPackageElement(packageInfo);
		if (onClickListener != null) {
			userPackage.setOnClickListener(onClickListener);
		}
        add(userPackage);
        return userPackage;
	}

	public void deleteElement(BaseElement baseElement) {
		remove(baseElement);
		baseElement.delete();
	}

	/**
	 * Unlike removePuzzleFromStarted, this drops the started element entirely once its last puzzle
	 * is gone.
	 */
	public void deletePackagePuzzlesFromStarted(PackageInfo packageInfo) {
		final StartPuzzlesElement startedElement = getStartedElement();
		if (startedElement != null) {
            startedElement.removePackagePuzzles(packageInfo);
            if (startedElement.getPuzzles().isEmpty()) {
                remove(startedElement);
            }
        }
	}

	/**
	 * Stops at the first element whose reward pack id matches, ignoring case.
	 */
	public void deleteExtendedLanviTecElement(
			final String extendedLanviTecPackID) {
		final Iterator<BaseElement> it = this.iterator();
		while (it.hasNext()) {
			final BaseElement element = it.next();
			if ((element instanceof ExtendedLanviTecElement)
					&& (((ExtendedLanviTecElement) element).getLanviTec()
							.getPromoAction().getRewardPackId()
							.equalsIgnoreCase(extendedLanviTecPackID))) {
				it.remove();
				break;
			}
		}
	}

	/**
	 * Removes every subscribe element; isSubscribePlateAdded still reports its construction-time
	 * value afterwards.
	 */
	public void deleteSubscribeElement() {
		final Iterator<BaseElement> it = this.iterator();
		while (it.hasNext()) {
			final BaseElement element = it.next();
			if ((element instanceof SubscribePuzzlesElement))
				it.remove();
		}
	}

	/**
	 * Removes elements of both ad kinds.
	 */
	public void deleteAdElements() {
		BaseElement element;
		Iterator<BaseElement> it = this.iterator();
		while (it.hasNext()) {
			element = it.next();
			if ((element instanceof AdsProductsSetElement)
					|| (element instanceof AdsPuzzleElement)) {
				it.remove();
			}
		}
	}

	/**
	 * A null id is ignored; otherwise only the first matching download element is removed.
	 */
	public void deleteDownloadElement(String itemId) {
		if (itemId == null) {
			return;
		}
		final Iterator<BaseElement> it = this.iterator();
		while (it.hasNext()) {
			final BaseElement element = it.next();
			if ((element instanceof DownloadElement)
					&& (itemId
							.equalsIgnoreCase(((DownloadElement) element)
									.getDownloadPackage()
									.getItemId()))) {
				it.remove();
				break;
			}
		}
	}

	public void updateDownloadElement(Integer progress, String itemId) {
		// findDownloadElement calls equalsIgnoreCase on itemId, so itemId must not be null; an
		// unknown id leaves the list untouched.
		final DownloadElement element = findDownloadElement(itemId);
		if (element != null) {
			element.setProgress(progress);
		}
	}

	public void addDownloadedExternalPackage(String id, PackageInfo info) {
		// The scan does not stop at the first match, but any FilePackageElement with the same id,
		// compared ignoring case, cancels the add.
		boolean added = false;
		for (final BaseElement element : this) {
			if ((element instanceof FilePackageElement)
					&& id.equalsIgnoreCase(((FilePackageElement) element)
							.getPackageId())) {
				added = true;
			}
		}
		if (added)
			return;

		final FilePackageElement newElement = new FilePackageElement(info);
		if (onClickListener != null) {
			newElement.setOnClickListener(onClickListener);
		}
		add(newElement);
		sort();
	}

	/**
	 * @param packageId - pass -2 to get index of started puzzles.
	 */
	public int getPackageElementIndex(long packageId) {
		// For example, with a StartPuzzlesElement at index 4, passing -2 returns 4. Any other
		// value is compared with each PackageElement's getId(). INDEX_UNKNOWN means nothing
		// matched.
		int index = 0;
		for (index = 0; index < this.size(); index++) {
			final BaseElement element = this.get(index);
			if (packageId == PACKAGE_STARTED_ID
					&& element instanceof StartPuzzlesElement) {
				return index;
			}
			if (element instanceof PackageElement) {
				if ((((PackageElement) element).getPackageInfo().getId() == packageId))
					return index;
			}
		}
		return INDEX_UNKNOWN;
	}

	public int getPreviousSelectableElementIndex(int currentIndex) {
		// For example, with currentIndex 3 this returns 2 if element 2 is selectable, else 3 if
		// element 3 is, else -1. At index 0 the previous index is out of range, so element 0
		// itself is tried.
		int previousIndex = currentIndex - 1;
		if (isElementSelectable(previousIndex)) {
			return previousIndex;
		} else if (isElementSelectable(currentIndex)) {
			return currentIndex;
		}
		return INDEX_UNKNOWN;
	}

	private boolean isElementSelectable(int index) {
		return ((index >= 0) && (index < size()) && (get(index).isSelectable()));
	}

	/**
	 * @return packageId
	 */
	public long getFirstSelectablePackageId() {
		// Stays 0 when no PackageElement is selectable, so callers get 0 rather than
		// INDEX_UNKNOWN.
		long result = 0;
		for (int index = 0; index < this.size(); index++) {
			BaseElement element = this.get(index);
			if (element instanceof PackageElement) {
				if (element.isSelectable()) {
					PackageElement packageElement = (PackageElement) element;
					result = packageElement.getPackageInfo().getId();
					break;
				}
			}
		}
		return result;
	}

    /**
     * The started element is kept even if this empties it.
     */
    public void removePuzzleFromStarted(NorsaTia norsaTia) {
        StartPuzzlesElement startedElement = getStartedElement();
        if (startedElement != null) {
            startedElement.removePuzzle(norsaTia);
        }
    }

    public StartPuzzlesElement getStartedElement() {
        for (BaseElement element : this) {
            if (element instanceof StartPuzzlesElement) {
                return (StartPuzzlesElement) element;
            }
        }
        return null;
    }

    /**
     * Out-of-range indexes are clamped; for example, index 7 in a list of five returns element 4,
     * and -3 returns element 0. An empty list still throws from get.
     */
    public BaseElement getElementAt(int index) {
        if (index >= size()) {
            return get(size() - 1);
        } else if (index < 0) {
            return get(0);
        }
        return get(index);
    }

    public boolean haveEnoughDeletableElements(int minimum) {
        // For example, a minimum of 2 returns true as soon as the second deletable element is
        // found; an empty list returns false even for a minimum of 0.
        int accumulate = 0;
        for (BaseElement element : this) {
            if (element.canDelete()) {
                accumulate += 1;
                if (accumulate >= minimum) {
                    return true;
                }
            }
        }
        return false;
    }

	public void sort() {
		// Relies on BaseElement's natural ordering; Collections.sort is stable, so equal elements
		// keep their insertion order.
		Collections.sort(this);
	}

	private void addTitleElement(boolean isEmpty) {
		if (!DeviceType.isTablet()) {
			add(new TitleElement(isEmpty));
		}
	}

	private void addUserAlbumsPackage(List<PackageInfo> userAlbums) {
		// The albums element is added even when userAlbums is empty.
		add(new UserAlbumElement(userAlbums));
	}

	private void addInternalPackages(final List<PackageInfo> assetsPackages) {
		for (final PackageInfo packageInfo : assetsPackages) {
			if (!packageInfo.isHidden()) {
				add(new AssetPackageElement(packageInfo));
			}
		}
	}

	private void addExternalPackages(final List<PackageInfo> filePackages) {
		for (final PackageInfo packageInfo : filePackages) {
			// Each entry is cast to ExternalPackageInfo, so any other PackageInfo subtype here
			// throws ClassCastException.
			if (!((ExternalPackageInfo) packageInfo).isDaily())
				add(new FilePackageElement(packageInfo));
		}
	}

	private void addLanviTecPackages() {
		// Nothing is added unless extended promos are available, and completed actions are
		// skipped.
		if (!LanviTec.getInstance().isExtendedAvailable()) {
			return;
		}
		List<PromoExtendedAction> extendedLanviTec = LanviTec.getInstance()
				.getExtendedPromo();
		for (PromoExtendedAction promoExtendedAction : extendedLanviTec) {
			if (!promoExtendedAction.isCompleted()) {
				add(new ExtendedLanviTecElement(ExtendedLanviTecModel
						.create(promoExtendedAction)));
			}
		}
	}

	private void addSubscribePackage() {
        if (mSubscribePlateAdded) {
            add(new SubscribePuzzlesElement());
        }
	}

	private void addDailyPackage() {
		add(new DailyPuzzlesElement());
	}

	private void addStartedPackage(
			List<NorsaTia> startPuzzles) {
		// An empty started list adds no element, so getStartedElement then returns null.
		if (!startPuzzles.isEmpty()) {
			add(new StartPuzzlesElement(startPuzzles));
		}
	}

	private void addAdPackages(
			List<AdModel> sets) {
		if(!mAdPacksAdded)
			return;

		// Only AdProductsSet and AdProduct models become elements; other AdModel types are
		// dropped.
		List<BaseElement> setList = new ArrayList<BaseElement>();
		for (AdModel adModel : sets) {
			if (adModel instanceof AdProductsSet) {
				setList.add(new AdsProductsSetElement((AdProductsSet) adModel));
			} else if (adModel instanceof AdProduct) {
				setList.add(new AdsPuzzleElement((AdProduct) adModel));
			}
		}
		addAll(setList);
	}

	private void addGetMoreElement() {
		if (!DeviceType.isTablet()) {
			add(new BuyMorePuzzleElement());
		}
	}

    private void addUserPackages(final List<PackageInfo> userPackages) {
        for (final PackageInfo packageInfo : userPackages) {
            // These elements get no listener until setOnElementClickListener runs.
            add(new UserPackageElement(packageInfo));
        }
    }

	private void addNewAlbumElement() {
        add(new CreateAlbumPuzzleElement());
    }

	/**
	 * Returns the first download element whose item id matches, ignoring case.
	 */
	private DownloadElement findDownloadElement(final String itemId) {
		for (final BaseElement element : this) {
			if (element instanceof DownloadElement) {
				if (itemId.equalsIgnoreCase(((DownloadElement) element)
						.getDownloadPackage().getItemId())) {
					return (DownloadElement) element;
				}
			}
		}
		return null;
	}
}
