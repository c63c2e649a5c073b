/*
 * Keeps carousel icons cached per package and builds the icon list shown for each kind of selector
 * element. createIconsForPackage must run for a package before getPuzzleIcons can return its
 * icons; until then, and after remove, package elements yield null. The started-puzzles list
 * reuses cached icons, found by matching puzzle ids inside each puzzle's parent package. The
 * buy-more, photo and album icons are built lazily, appended to returned lists at most once per
 * view class, and discarded by clearTextures so later requests build them again.
 */
package com.rentania.mpuzzle.android.game.fragments.puzzleselector;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconAlbum;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconBuyMore;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconPhoto;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.widget.elements.AdsPuzzleElement;
import com.rentania.mpuzzle.android.widget.elements.BaseElement;
import com.rentania.mpuzzle.android.widget.elements.PackageElement;
import com.rentania.mpuzzle.android.widget.elements.StartPuzzlesElement;
import com.rentania.mpuzzle.android.widget.elements.UserPackageElement;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.AppUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarouselIconProvider
{

	/**
	 * Lists returned for package elements are these stored lists themselves, so an action icon
	 * appended in getPuzzleIcons stays in the cache.
	 */
	private volatile Map<PackageInfo, List<GLPuzzleIcon>> mPuzzleIcons = new HashMap<>();
	/**
	 * Action icons are created on first request and reset to null by clearTextures.
	 */
	private GLPuzzleIcon mBuyMoreIcon = null;
	private GLPuzzleIcon mPhotoIcon = null;
	private GLPuzzleIcon mAlbumIcon = null;


	private GLPuzzleIcon getIconBuyMore()
	{
		if (this.mBuyMoreIcon == null)
		{
			IconBuyMore iconBuyMore = new IconBuyMore();
			this.mBuyMoreIcon = new GLPuzzleIcon(iconBuyMore);
		}

		return this.mBuyMoreIcon;
	}

	public GLPuzzleIcon getIconAddPhoto()
	{
		// the icon is only created on devices with a camera
		if (DeviceUtils.isDeviceSupportCameraFeature(ResUtils.getInstance().getAppContext()) && mPhotoIcon == null)
		{
			IconPhoto iconAddPhoto = new IconPhoto();
			this.mPhotoIcon = new GLPuzzleIcon(iconAddPhoto);
		}

		return this.mPhotoIcon;
	}

	private GLPuzzleIcon getIconAddFromAlbum()
	{
		if (this.mAlbumIcon == null)
		{
			IconAlbum iconAddAlbum = new IconAlbum();
			this.mAlbumIcon = new GLPuzzleIcon(iconAddAlbum);
		}

		return this.mAlbumIcon;
	}

	/**
	 * For each started puzzle, searches its parent package's cached list for a view whose puzzle
	 * id matches, ignoring case; puzzles whose package has no list are skipped. The result is a
	 * new list, so appending buy-more to it leaves the cache untouched.
	 */
	private List<GLPuzzleIcon> getStartedPuzzles(StartPuzzlesElement startPuzzleElement)
	{
		List<NorsaTia> puzzles = startPuzzleElement.getPuzzles();
		List<GLPuzzleIcon> icons = new ArrayList<>();
		for (NorsaTia puzzle : puzzles)
		{
			List<GLPuzzleIcon> iconsSet = this.mPuzzleIcons.get(puzzle.getParent());
			if (null != iconsSet)
			{
				for (GLPuzzleIcon icon : iconsSet)
				{
					IIconView iconView = icon.getIconView();
					if (iconView instanceof IconView && ((IconView) iconView).getNorsaTia().getPuzzleId().equalsIgnoreCase(puzzle.getPuzzleId()))
					{
						icons.add(icon);
					}
				}
			}
		}
		return icons;
	}

	public List<GLPuzzleIcon> getPuzzleIcons(BaseElement element)
	{
		// UserPackageElement is tested before PackageElement because it also matches the
		// PackageElement branch (it is passed to getPuzzles(PackageElement)); swapping them would
		// give user packages buy-more instead of the photo and album icons.
		if (element instanceof StartPuzzlesElement)
		{
			List<GLPuzzleIcon> icons = getStartedPuzzles((StartPuzzlesElement) element);
			GLPuzzleIcon iconBuyMore = getIconBuyMore();
			if (!contains(icons, iconBuyMore))
			{
				icons.add(iconBuyMore);
			}
			return icons;
		}
		else if (element instanceof UserPackageElement)
		{
			List<GLPuzzleIcon> icons = getPuzzles((UserPackageElement) element);
			if (icons == null)
			{
				// A package whose icons were never created, or were removed, gives null rather
				// than an empty list.
				return null;
			}
			GLPuzzleIcon iconAddPhoto = getIconAddPhoto();
			if (iconAddPhoto != null && !contains(icons, iconAddPhoto))
			{
				icons.add(iconAddPhoto);
			}
			GLPuzzleIcon iconAddFromAlbum = getIconAddFromAlbum();
			if (!contains(icons, iconAddFromAlbum))
			{
				icons.add(iconAddFromAlbum);
			}
			return icons;
		}
		else if (element instanceof PackageElement)
		{
			List<GLPuzzleIcon> icons = getPuzzles((PackageElement) element);
			if (icons == null)// check that icons exist in this package
			{
				return null;
			}

			GLPuzzleIcon iconBuyMore = getIconBuyMore();
			if (!contains(icons, iconBuyMore))
			{
				icons.add(iconBuyMore);
			}
			return icons;
		}
		else if (element instanceof AdsPuzzleElement)
		{
			return ((AdsPuzzleElement) element).getPuzzleList();
		}
		// Any other element type has no icons.
		return null;
	}

	/**
	 * Compares by the class of the icon view, not by identity. After clearTextures creates a new
	 * buy-more icon, a cached list still holding the old one counts as containing it and does not
	 * get the new one.
	 */
	private boolean contains(List<GLPuzzleIcon> icons, GLPuzzleIcon iconBuyMore)
	{
		if (icons == null)
		{
			return false;
		}
		for (GLPuzzleIcon icon : icons)
		{
			if (icon.getIconView().getClass() == iconBuyMore.getIconView().getClass())
			{
				return true;
			}
		}
		return false;
	}

	private List<GLPuzzleIcon> getPuzzles(PackageElement element)
	{
		PackageInfo pi = element.getPackageInfo();
		return this.mPuzzleIcons.get(pi);
	}

	public void createIconsForPackage(PackageInfo packageInfo)
	{
		List<NorsaTia> puzzles = packageInfo.getPuzzles();
		List<GLPuzzleIcon> icons = new ArrayList<>();
		for (NorsaTia puzzle : puzzles)
		{
			PuzzleCompleteness completeness = puzzle.getCompleteness();
			DifficultyLevel level = completeness.getMaxCompletedLevel();

			GLPuzzleIcon icon = new GLPuzzleIcon(new IconView(puzzle));
			// A null level means no level is recorded as completed, and setMaxAchivedLevel is
			// skipped.
			if (level != null)
			{
				icon.setMaxAchivedLevel(level, completeness.isCompleted(level, true), AppUtils.isLongScreen());
			}

			icons.add(icon);
		}
		// Replaces any list already stored for this package.
		this.mPuzzleIcons.put(packageInfo, icons);
	}

	/**
	 * Releases the texture of each cached puzzle icon but keeps the lists. The action icons are
	 * dropped, so the next request builds new ones.
	 */
	public synchronized void clearTextures()
	{
		for (List<GLPuzzleIcon> puzzleIcons : this.mPuzzleIcons.values())
		{
			for (final GLPuzzleIcon glPuzzleIcon : puzzleIcons)
			{
				glPuzzleIcon.clearTextrure();
			}
		}
		this.mBuyMoreIcon = null;
		this.mPhotoIcon = null;
		this.mAlbumIcon = null;
	}

	public void remove(PackageInfo packageInfo)
	{
		// Drops the package's list without clearing its icons' textures.
		this.mPuzzleIcons.remove(packageInfo);
	}
}
