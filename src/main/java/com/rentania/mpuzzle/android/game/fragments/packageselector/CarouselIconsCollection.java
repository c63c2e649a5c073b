/*
 * Maps each package id to the list of carousel icons for that package's puzzles, one GLPuzzleIcon
 * per puzzle, in the order the puzzles arrive. Lists are filled either from PackageInfo objects
 * through the public constructors or, for started games, by grouping NorsaTia objects under their
 * parent package id in started(). getPackageIcons appends extra photo, album or buy-more icons to
 * the stored list on demand. Those extras are created lazily, kept in three fields and reused
 * across packages. clearTextures releases every stored icon's texture and drops the cached extras,
 * so the next request builds fresh ones.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector;

import android.content.Context;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAlbum;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconBuyMore;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconPhoto;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.AppUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Values are mutable lists, and getPackageIcons and remove change them in place rather than
 * returning copies.
 */
public class CarouselIconsCollection extends HashMap<String, List<GLPuzzleIcon>>
{
	/**
	 * The same cached instance is handed to every package that asks for it, so one GLPuzzleIcon
	 * object can sit in several packages' lists at once.
	 */
	private GLPuzzleIcon mBuyMoreIcon = null;
	private GLPuzzleIcon mPhotoIcon = null;
	private GLPuzzleIcon mAlbumIcon = null;
	
	/**
	 * Gives started() an empty map to fill without going through any PackageInfo.
	 */
	private CarouselIconsCollection() {}
	
	public CarouselIconsCollection(PackageInfo packageInfo)
	{
		createPackagePuzzleIcons(packageInfo);
	}
	
	public CarouselIconsCollection(List<PackageInfo> packages)
	{
		for(PackageInfo packageInfo : packages)
		{
			createPackagePuzzleIcons(packageInfo);
		}
	}

	/**
	 * put replaces any list already stored under the same package id, so icons built earlier for
	 * that package, including appended extras, are discarded.
	 */
	public void createPackagePuzzleIcons(PackageInfo packageInfo)
	{
		put(packageInfo.getPackageId(), createPackageIcons(packageInfo));
	}
	
	/**
	 * Each list keeps input order; for example puzzles A and C in package p1 and B in p2, passed
	 * as A, B, C, give p1 to [A, C] and p2 to [B]. An empty input list yields an empty collection.
	 */
	public static CarouselIconsCollection started(final List<NorsaTia> puzzles)
	{
		CarouselIconsCollection startedIcons = new CarouselIconsCollection();
		for(NorsaTia norsaTia : puzzles)
		{
			String packId = norsaTia.getParent().getPackageId();
			if(startedIcons.containsKey(packId))
			{
				startedIcons.get(packId).add(createPuzzleIcon(norsaTia));
			}
			else
			{
				// The anonymous ArrayList subclass's initializer block adds the package's first
				// icon, and later puzzles from the same package are appended in the branch above.
				startedIcons.put(packId, new ArrayList<GLPuzzleIcon>()
				{
					{
						add(CarouselIconsCollection.createPuzzleIcon(norsaTia));
					}
				});
			}
		}
		return startedIcons;
	}

	/**
	 * Only icons currently stored in the map have their textures cleared; nulling the cached
	 * extras makes the getIcon methods construct new instances on their next call.
	 */
	public synchronized void clearTextures()
	{
		for(List<GLPuzzleIcon> packageIcons : values())
		{
			for(GLPuzzleIcon packageIcon : packageIcons)
			{
				packageIcon.clearTextrure();
			}
		}
		
		mBuyMoreIcon = null;
		mPhotoIcon = null;
		mAlbumIcon = null;
	}
	
	private List<GLPuzzleIcon> createPackageIcons(final PackageInfo parnetPackageInfo)
	{
		List<GLPuzzleIcon> puzzleIcons = new ArrayList<GLPuzzleIcon>();
		for(NorsaTia norsaTia : parnetPackageInfo.getPuzzles())
		{
			GLPuzzleIcon newIcon = CarouselIconsCollection.createPuzzleIcon(norsaTia);
			puzzleIcons.add(newIcon);
		}
		return puzzleIcons;
	}
	
	/**
	 * The achieved-level marker is set only when some level has been completed; a puzzle with none
	 * gets a plain icon.
	 */
	private static GLPuzzleIcon createPuzzleIcon(final NorsaTia norsaTia)
	{
		PuzzleCompleteness completeness = norsaTia.getCompleteness();
		DifficultyLevel maxOpenLevel = completeness.getMaxCompletedLevel();

		GLPuzzleIcon newPackageIcon = new GLPuzzleIcon(new IconView(norsaTia));
		if(maxOpenLevel != null)
		{
			newPackageIcon.setMaxAchivedLevel(maxOpenLevel, completeness.isCompleted(maxOpenLevel, true), AppUtils.isLongScreen());
		}
		return newPackageIcon;
	}
	
	/**
	 * Returns the stored list itself, or null if no list is stored for the id. USER packages gain
	 * an album icon and, on camera devices, a photo icon; every other type gains a buy-more icon.
	 * needIcon keeps repeat calls from adding the same extra twice.
	 */
	public List<GLPuzzleIcon> getPackageIcons(PackageInfo parentPackageInfo)
	{
		List<GLPuzzleIcon> icons = get(parentPackageInfo.getPackageId());
		if(icons == null)
		{
			// коллекции иконок для пакета ещё нет
			return null;
		}

		if(parentPackageInfo.getType() == TypePackage.USER)
		{
			if(needIcon(icons, IconPhoto.class))
			{
				// getIconAddPhoto returns null on a device without camera support, so no photo
				// tile is added there.
				GLPuzzleIcon photoIcon = getIconAddPhoto();
				if(photoIcon != null)
				{
					icons.add(photoIcon);
				}
			}
			if(needIcon(icons, IconAlbum.class))
				icons.add(getIconAddFromAlbum());
		}
		else
		{
			if(needIcon(icons, IconBuyMore.class))
				icons.add(getIconBuyMore());
		}
		return icons;
	}
	
	/**
	 * Builds a new list from icons already in the map, so puzzles whose package has no stored list
	 * contribute nothing, then appends the shared buy-more icon.
	 */
	public List<GLPuzzleIcon> getStartedPackageIcons(List<NorsaTia> puzzles)
	{
		List<GLPuzzleIcon> iconList = getStartedPuzzles(puzzles);
		if(needIcon(iconList, IconBuyMore.class))
			iconList.add(getIconBuyMore());
		
		return iconList;
	}
	
	/**
	 * Only the first icon whose puzzle id matches, ignoring case, is removed, and only icons whose
	 * view is an IconView are compared.
	 */
	public void remove(PackageInfo info, String puzzleId)
	{
		String packageId = info.getPackageId();
		if(!containsKey(packageId))
			return;
		
		List<GLPuzzleIcon> allIcons = get(packageId);
		
		Iterator<GLPuzzleIcon> iter = allIcons.iterator();
		
		while(iter.hasNext())
		{
			GLPuzzleIcon icon = iter.next();
			if(icon.getIconView() instanceof IconView)
			{
				IconView puzzleView = (IconView) icon.getIconView();
				if(puzzleView.getNorsaTia().getPuzzleId().equalsIgnoreCase(puzzleId))
				{
					iter.remove();
					break;
				}
			}
		}
		put(packageId, allIcons);
	}
	
	/**
	 * The output follows the order of puzzles, and every icon in the package matching a puzzle's
	 * id is included, so duplicate input puzzles produce duplicate entries.
	 */
	private List<GLPuzzleIcon> getStartedPuzzles(List<NorsaTia> puzzles)
	{
		List<GLPuzzleIcon> iconList = new ArrayList<GLPuzzleIcon>();
		
		for(NorsaTia puzzle : puzzles)
		{
			List<GLPuzzleIcon> packageIcons = get(puzzle.getParent().getPackageId());
			if(packageIcons == null)
			{
				continue;
			}
			
			for(GLPuzzleIcon icon : packageIcons)
			{
				if(icon.getIconView() instanceof IconView)
				{
					IconView iconView = (IconView)icon.getIconView();
					if(iconView.getNorsaTia().getPuzzleId().equalsIgnoreCase(puzzle.getPuzzleId()))
					{
						iconList.add(icon);
					}
				}
			}
		}
		return iconList;
	}
	
	/**
	 * Compares exact runtime classes with getClass(), so a subclass of iconClass does not count as
	 * present; a null list reports that the icon is needed.
	 */
	private boolean needIcon(List<GLPuzzleIcon> list, Class iconClass)
	{
		if(list == null)
		{
			return true;
		}
		
		for (GLPuzzleIcon icon : list) 
		{
			if(icon.getIconView().getClass() == iconClass)
				return false;
		}
		return true;
	}
	
	private GLPuzzleIcon getIconBuyMore()
	{
		if(mBuyMoreIcon == null)
		{
			IconBuyMore iconBuyMore = new IconBuyMore();
			mBuyMoreIcon = new GLPuzzleIcon(iconBuyMore);
		}
		return mBuyMoreIcon;
	}
	
	private GLPuzzleIcon getIconAddPhoto()
	{
		Context context = ResUtils.getInstance().getAppContext();
		// Camera support is checked on every call, so with no camera and no cached icon the method
		// returns null.
		if(DeviceUtils.isDeviceSupportCameraFeature(context) && mPhotoIcon == null)
		{
			IconPhoto iconPhoto = new IconPhoto();
			mPhotoIcon = new GLPuzzleIcon(iconPhoto);
		}
		return mPhotoIcon;
	}
	
	private GLPuzzleIcon getIconAddFromAlbum()
	{
		if(mAlbumIcon == null)
		{
			IconAlbum iconAlbum = new IconAlbum();
			mAlbumIcon = new GLPuzzleIcon(iconAlbum);
		}
		return mAlbumIcon;
	}
}
