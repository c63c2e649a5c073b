/*
 * Builds and maintains the tile lists for the puzzle selector. One list holds user albums. The
 * other combines bundled, downloaded, daily, downloading, gold, get-more, started and ad tiles.
 * Each get method creates a fresh list, sorts it by the elements' natural order, then attaches the
 * shared click listener to every element. The public add, delete and update methods change a list
 * the caller already holds, so they must receive the same list the screen shows. Ad tiles are
 * cached by addAdPackage and copied into every puzzle list built afterwards; the two plate flags
 * record whether the gold tile was last added or removed.
 */
package com.rentania.mpuzzle.android.game.fragments.puzzleselector;

import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.entities.AdModel;
import com.rentania.mpuzzle.android.entities.AdProduct;
import com.rentania.mpuzzle.android.entities.AdProductsSet;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;
import com.rentania.mpuzzle.android.market.downloader.PackDownloader;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.widget.elements.AdsProductsSetElement;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.AssetPackageElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.BuyMorePuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.CreateAlbumPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.DailyPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.DownloadElement;
import com.rentania.mpuzzle.android.widget.elements.FilePackageElement;
import com.rentania.mpuzzle.android.widget.elements.GoldPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.UserPackageElement;
import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PackageElementProvider
{
	/**
	 * Used here only to read app settings when deciding whether to add the gold tile.
	 */
	private BillingActivity mActivity;
	/**
	 * Null until addAdPackage first runs; until then puzzle lists get no ad tiles.
	 */
	private volatile List<BaseElement> mAdElementsList;
	/**
	 * Both flags start true and are cleared only by the delete methods or, for the gold flag, when
	 * settings hide the gold tile.
	 */
	private volatile boolean mGoldPackPlateAdded = true;
	private volatile boolean mPremiumPlateAdded = true;
	private BaseElement.OnClickListener onClickListener;

	public PackageElementProvider(BillingActivity activity, BaseElement.OnClickListener listener)
	{
		mActivity = activity;
		onClickListener = listener;
	}

	public List<BaseElement> getUserPackageElements(List<PackageInfo> userPacks, boolean addCreatePack)
	{
		List<BaseElement> userElements = new ArrayList<>();
		addUserPackages(userPacks, userElements);
		if (addCreatePack)
			addNewAlbumElement(userElements);
		// Sorting after the create-album tile is added means its position comes from BaseElement's
		// ordering, not from being appended last.
		Collections.sort(userElements);
		addOnClickListener(userElements);
		return userElements;
	}

	public List<BaseElement> getPuzzlePackageElements(List<PackageInfo> assetsPackages,
													  List<PackageInfo> externalPackages,
													  List<NorsaTia> startedPuzzles)
	{
		// Insertion order here is discarded by the sort below; the listener is attached after
		// sorting so every tile gets it, whichever step created it.
		List<BaseElement> puzzleElements = new ArrayList<>();
		addInternalPackages(assetsPackages, puzzleElements);
		addExternalPackages(externalPackages, puzzleElements);
		// Daily packs come from the same external list that addExternalPackages filters them out
		// of, so a daily pack never gets a file tile here and at most one daily tile is added.
		addDailyPackage(externalPackages, puzzleElements);
		addDownloadingPackage(puzzleElements);
		addBuyGoldElement(puzzleElements);
		addGetMoreElement(puzzleElements);
		addStartedPackage(startedPuzzles, puzzleElements);
		addAdPackages(puzzleElements);
		Collections.sort(puzzleElements);
		addOnClickListener(puzzleElements);
		return puzzleElements;
	}

	private void addUserPackages(List<PackageInfo> userPacks, List<BaseElement> elements)
	{
		for (PackageInfo userPack : userPacks)
		{
			UserPackageElement element = new UserPackageElement(userPack);
			elements.add(element);
		}
	}

	/**
	 * Appends without sorting, and re-walks the whole list to set the listener, so the new tile
	 * sits at the end until the caller sorts.
	 */
	public UserPackageElement addUserPackage(PackageInfo newInfo, List<BaseElement> elements)
	{
		UserPackageElement newUserElement = new UserPackageElement(newInfo);
		elements.add(newUserElement);
		addOnClickListener(elements);
		return newUserElement;
	}

	private void addNewAlbumElement(List<BaseElement> elements)
	{
		elements.add(new CreateAlbumPuzzleElement());
	}

	private void addInternalPackages(List<PackageInfo> packages, List<BaseElement> elements)
	{
		for (PackageInfo package_ : packages)
		{
			if (package_.isHidden())
				continue;
			AssetPackageElement assetElement = new AssetPackageElement(package_);
			elements.add(assetElement);
		}
	}

	private void addExternalPackages(List<PackageInfo> packages, List<BaseElement> elements)
	{
		for (PackageInfo package_ : packages)
		{
			// Every entry must be an ExternalPackageInfo; any other PackageInfo throws
			// ClassCastException here and in addDailyPackage.
			ExternalPackageInfo externalPackInfo = (ExternalPackageInfo) package_;
			if (!externalPackInfo.isDaily())
				addExternalPackage(elements, externalPackInfo);
		}
	}

	private synchronized void addDailyPackage(List<PackageInfo> packages, List<BaseElement> elements) {
		List<ExternalPackageInfo> dailyPackages = new ArrayList<>();
		for (PackageInfo package_ : packages)
		{
			ExternalPackageInfo externalPackInfo = (ExternalPackageInfo) package_;
			if (externalPackInfo.isDaily())
			{
				dailyPackages.add(externalPackInfo);
			}
		}
		// Ascending by creation time, so the last element is the newest; times 100, 300, 200 sort
		// to 100, 200, 300 and the pack created at 300 is shown. The sort is stable, so among
		// equal times the later one in input order wins.
		Collections.sort(dailyPackages, new Comparator<ExternalPackageInfo>() {
			@Override
			public int compare(ExternalPackageInfo package_1, ExternalPackageInfo package_2) {
				long time_1 = package_1.getTimeCreated();
				long time_2 = package_2.getTimeCreated();
				return Long.compare(time_1, time_2);
			}
		});

		if (dailyPackages.size() > 0) {
			ExternalPackageInfo dailyPack = dailyPackages.get(dailyPackages.size() - 1);
			addDailyPackage(elements, dailyPack, true);
		}
	}

	/**
	 * With force false, returns unchanged if a daily tile already exists. With force true, removes
	 * the last daily tile found (only one, even if several exist) and adds the new one. Unlike the
	 * other adders it sets the listener itself and does not sort.
	 */
	public void addDailyPackage(List<BaseElement> puzzleElements, ExternalPackageInfo package_, boolean force)
	{
		BaseElement oldElement = null;
		for (BaseElement element : puzzleElements)
		{
			if (element instanceof DailyPuzzlesElement) {
				if (force)
					oldElement = element;
				else return;
			}
		}

		if (oldElement != null)
		{
			if (!force)
				return;
			else
				puzzleElements.remove(oldElement);
		}

		DailyPuzzlesElement element = new DailyPuzzlesElement(package_);
		element.setOnClickListener(onClickListener);
		puzzleElements.add(element);
	}

	private void addExternalPackage(List<BaseElement> elements, ExternalPackageInfo package_)
	{
		FilePackageElement externalElement = new FilePackageElement(package_);
		elements.add(externalElement);
	}

	public void deleteElement(List<BaseElement> elements, BaseElement element)
	{
		// delete() runs after removal from the list, so the element is already gone when it
		// executes.
		elements.remove(element);
		element.delete();

		if (element instanceof PackageElement)
		{
			PackageElement deletePackageElement = (PackageElement)element;
			PackageInfo deletePackInfo = deletePackageElement.getPackageInfo();
			// Started puzzles whose parent id equals the deleted package's id are dropped from the
			// started tile, and the tile is removed once it has no puzzles left.
			for (BaseElement el : elements)
			{
				if (el instanceof StartPuzzlesElement)
				{
					StartPuzzlesElement startElement = (StartPuzzlesElement)el;
					Iterator<NorsaTia> iterator = startElement.getPuzzles().iterator();
					while (iterator.hasNext())
					{
						NorsaTia norsaTia = iterator.next();
						long puzzleParentId = norsaTia.getParent().getId();
						long deletePack = deletePackInfo.getId();
						if (puzzleParentId == deletePack)
							iterator.remove();
					}
					if (startElement.getPuzzles().isEmpty())
						deleteStartedPackage(elements);
					// Leaving the loop here is required: deleteStartedPackage may have removed
					// from elements, and continuing the for-each would throw
					// ConcurrentModificationException.
					break;
				}
			}
		}
	}

	/**
	 * Only a non-daily active download gets a progress tile; the tile gets no listener until the
	 * caller attaches one.
	 */
	public void addDownloadingPackage(List<BaseElement> elements)
	{
		DownloadPackage downloadPackage = PackDownloader.getActiveDownloadPackage();
		if (downloadPackage != null && !downloadPackage.isDaily())
		{
			DownloadElement element = new DownloadElement(downloadPackage.getItemId());
			elements.add(element);
		}
	}

	public void deleteDownloadElement(List<BaseElement> elements, String packId)
	{
		if (packId == null)
			return;

		Iterator<BaseElement> iterator = elements.iterator();
		while (iterator.hasNext()) {
			BaseElement element = iterator.next();
			// Ids match case-insensitively, and only the first matching download tile is removed.
			if (element instanceof DownloadElement && packId.equalsIgnoreCase(((DownloadElement) element).getId())) {
				iterator.remove();
				break;
			}
		}
	}

	public void updateDownloadElement(List<BaseElement> elements, Integer percentage, String id)
	{
		for (BaseElement element : elements)
			if (element instanceof DownloadElement) {
				DownloadElement downloadElement = (DownloadElement) element;
				// id must be non-null or this throws; only the first matching tile's progress is
				// set.
				if (id.equalsIgnoreCase(downloadElement.getId())) {
					downloadElement.setProgress(percentage);
					break;
				}
			}
	}

	public void addDownloadedExternalPackage(List<BaseElement> elements, String packId, PackageInfo packageInfo)
	{
		boolean packIsExist = false;
		for (BaseElement element : elements) {
			// The scan runs over all tiles without stopping, so any case-insensitive id match
			// prevents a duplicate file tile; the list is re-sorted only when a tile was actually
			// added.
			if (element instanceof FilePackageElement) {
				if (packId.equalsIgnoreCase(((FilePackageElement) element).getPackageId()))
					packIsExist = true;
			}
		}
		if (!packIsExist) {
			addExternalPackage(elements, (ExternalPackageInfo) packageInfo);
			Collections.sort(elements);
		}

		addOnClickListener(elements);
	}

	private void addBuyGoldElement(List<BaseElement> elements)
	{
		// Read on every puzzle-list build, so the flag follows the latest setting.
		if (mActivity.getAppSettings().isShowGoldPack())
		{
			mGoldPackPlateAdded = true;
			elements.add(new GoldPuzzleElement());
		}
		else
			mGoldPackPlateAdded = false;

	}

	public void deleteGoldElement(List<BaseElement> elements)
	{
		Iterator<BaseElement> it = elements.iterator();
		while (it.hasNext())
		{
			BaseElement packageElement = it.next();
			// Removes every gold tile; the flag is cleared only if at least one was found.
			if (packageElement instanceof GoldPuzzleElement)
			{
				it.remove();
				mGoldPackPlateAdded = false;
			}
		}
	}

	private void addGetMoreElement(List<BaseElement> elements)
	{
		elements.add(new BuyMorePuzzleElement());
	}

	public void deletePremiumAccountElement(List<BaseElement> elements)
	{
		Iterator<BaseElement> it = elements.iterator();
		while (it.hasNext())
		{
			BaseElement packageElement = it.next();
			if (packageElement instanceof GoldPuzzleElement)
			{
				it.remove();
				mPremiumPlateAdded = false;
			}
		}
	}

	private void addStartedPackage(List<NorsaTia> packages, List<BaseElement> elements)
	{
		// An empty started list adds no tile, so an empty started tile is never created here.
		if (packages.size() > 0)
		{
			StartPuzzlesElement startElement = new StartPuzzlesElement(packages);
			elements.add(startElement);
		}
	}

	/**
	 * Removes every started tile, not just the first.
	 */
	public void deleteStartedPackage(List<BaseElement> elements)
	{
		Iterator<BaseElement> it = elements.iterator();
		while (it.hasNext())
		{
			BaseElement packageElement = it.next();
			if (packageElement instanceof StartPuzzlesElement) {
				it.remove();
			}
		}
	}

	private void addAdPackages(List<BaseElement> elements)
	{
		if (mAdElementsList != null) {
			// The same element objects are shared by the cache and every list built from it.
			elements.addAll(mAdElementsList);
		}
	}

	/**
	 * Offers that are neither AdProductsSet nor AdProduct are skipped. The cache is cleared in
	 * place, but earlier puzzle lists hold their own references, so they keep the old ad tiles;
	 * new ones appear only in lists built later.
	 */
	public void addAdPackage(List<AdModel> offerList)
	{
		List<BaseElement> list = new ArrayList<>();
		for (AdModel adModel : offerList) {
			BaseElement baseElement;
			if (adModel instanceof AdProductsSet) {
				baseElement = new AdsProductsSetElement((AdProductsSet) adModel);
				list.add(baseElement);
			} else if (adModel instanceof AdProduct) {
				baseElement = new AdsPuzzleElement((AdProduct) adModel);
				list.add(baseElement);
			}
		}
		if (mAdElementsList != null) {
			mAdElementsList.clear();
		} else {
			mAdElementsList = new ArrayList<>();
		}
		mAdElementsList.addAll(list);
		addOnClickListener(mAdElementsList);
	}

	public boolean isGoldPackPlateAdded()
	{
		return mGoldPackPlateAdded;
	}

	public boolean isPremiumPlateAdded()
	{
		return mPremiumPlateAdded;
	}

	private void addOnClickListener(List<BaseElement> elements)
	{
		for (BaseElement element : elements)
			element.setOnClickListener(onClickListener);
	}
}
