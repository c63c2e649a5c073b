/*
 * Holds one puzzle's icon and image Uris with its parent package, and decides how the puzzle is
 * shown and whether it may be played. Completion state is kept in a PreferencesController attached
 * after construction; isPuzzleHaveComplitedLevel reads it, and getIconStream and getPreview use
 * that result to choose between locked and unlocked artwork. Optional PListSettings supply an
 * available date that gates play, picks the parent's locked or unlocked icon and orders puzzles in
 * compareTo. Equality and hashCode rest on the image Uri.
 */
package com.zaldaren.mpuzzle.android.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.zaldaren.account.NorsaTiaDescription;
import com.zaldaren.account.NorsaTiaDescription.ISessionInfo;
import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.HashUtils;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.StreamUtils;
import com.zaldaren.utils.UriUtils;
import com.zaldaren.utils.xml.PListSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class NorsaTia implements ISessionInfo
{
	private final PackageInfo mParent;

	private Uri mIcon;
	private Uri mImage;

	private Context mContext;
	private PreferencesController mPreferences;

	/**
	 * Set by complite when the first level is solved and cleared by bitmapUpdated, so callers
	 * polling isBitmapNeedUpdate redraw the icon once after it leaves its locked form.
	 */
	private boolean mIsCompleteStateChanged = false;

	private String mName;

	/**
	 * Preview returned by getPreview while no level is completed; only setupSettings assigns it.
	 */
	private Uri mLocalePreviewLocked = null;

	private PListSettings mPuzzleSettings;

	private String mExtraInfo = "";

	private String mExtraInfo2 = "";

	/**
	 * Shared by the public constructors, which add only the icon and image Uris; name, preferences
	 * and settings stay unset until their setters run.
	 */
	private NorsaTia(final Context context, final PackageInfo parent)
	{
		mContext = context;
		mParent = parent;
	}

	public NorsaTia(final Context context, final Uri iconPath, final Uri imagePath, final PackageInfo parent)
	{
		this(context, parent);
		mIcon = iconPath;
		mImage = imagePath;
	}

	public NorsaTia(final Context context, final File icon, final File image, final PackageInfo parent)
	{
		this(context, Uri.fromFile(icon), Uri.fromFile(image), parent);
	}

	public NorsaTia(final Context context, final String iconPath, final String imagePath, final PackageInfo parent)
	{
		this(context, Uri.parse(iconPath), Uri.parse(imagePath), parent);
	}

	/**
	 * Two nulls match, while a null against a non-null value does not.
	 */
	private boolean equalsObjects(final Object obj1, final Object obj2)
	{
		return (obj1 == obj2 || (obj1 != null && obj1.equals(obj2)));
	}

	public void bitmapUpdated()
	{
		mIsCompleteStateChanged = false;
	}

	public void clearExtraInfo()
	{
		mExtraInfo = "";
	}

	/**
	 * Dates decide the order only when both puzzles have settings and both settings carry an
	 * available date; in every other case the names are compared.
	 */
	public int compareTo(final NorsaTia puzzle)
	{
		PListSettings settings = mPuzzleSettings;
		PListSettings puzzleSettings = puzzle.getPuzzleSettings();

		if (puzzleSettings != null)
		{
			if (settings != null)
			{
				Date date = null;
				Date puzzleDate = null;

				date = settings.getAvailableDate();
				puzzleDate = puzzleSettings.getAvailableDate();

				if (date != null && puzzleDate != null)
				{
					return date.compareTo(puzzleDate);
				}
			}
		}

		return getName().compareTo(puzzle.getName());
	}

	/**
	 * The check runs before saving, so the flag is raised only when this call completes the
	 * puzzle's first level; mPreferences must already be set.
	 */
	public void complite(final int cols, final int rows, final boolean isTurn)
	{
		if (!isPuzzleHaveComplitedLevel())
		{
			mIsCompleteStateChanged = true;
		}

		mPreferences.saveComplited(this);
		mPreferences.saveLevelComplited(this, cols, rows, isTurn);
	}

	public Bitmap createImageBitmap()
	{
		return createImageBitmap(false);
	}

	/**
	 * The decode uses ARGB_8888, and isMutable lets callers draw on the result; if opening or
	 * reading the image throws, a 1x1 bitmap is returned instead.
	 */
	public Bitmap createImageBitmap(final boolean isMutable)
	{
		InputStream inputStream = null;

		try
		{
			inputStream = UriUtils.openUriInputStream(getContext(), getImage());
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = isMutable;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			return BitmapFactory.decodeStream(inputStream, null, options);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			StreamUtils.close(inputStream);
		}

		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	@Override
	public NorsaTiaDescription createInfoDesc()
	{
		// The description is stamped with the current time and carries the pack id and path, the
		// image path and both extra strings.
		Date date = new Date();
		return new NorsaTiaDescription(date).setPackId(mParent.getID())
			.setPackPath(mParent.getPath().getPath())
			.setPuzzlePath(mImage.getPath())
			.setExtraParam1(mExtraInfo)
			.setExtraParam2(mExtraInfo2);
	}

	/**
	 * Decodes like createImageBitmap but reads through getIconStream, so a dated puzzle with no
	 * completed level shows the parent's locked or unlocked icon.
	 */
	public Bitmap createBelviBexImageBitmap(final boolean isMutable)
	{
		InputStream inputStream = null;

		try
		{
			inputStream = getIconStream();
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inMutable = isMutable;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			return BitmapFactory.decodeStream(inputStream, null, options);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			StreamUtils.close(inputStream);
		}

		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	@Override
	public boolean equals(final Object o)
	{
		boolean isEquals = false;
		if (o != null && o instanceof NorsaTia)
		{
			NorsaTia norsaTia = (NorsaTia)o;
			// NorsaTia equality needs the image, the icon and the parent to match. A bare Uri is
			// compared with the image alone.
			isEquals = equalsObjects(mImage, norsaTia.mImage) && equalsObjects(mIcon, norsaTia.mIcon);
			if (isEquals)
			{
				isEquals = equalsObjects(mParent, norsaTia.mParent);
			}
		}
		else if (o != null && o instanceof Uri)
		{
			Uri uri = (Uri)o;
			isEquals = equalsObjects(mImage, uri);
		}
		else
		{
			// Any other object, null included, falls to Object identity, which cannot match here.
			isEquals = super.equals(o);
		}
		return isEquals;
	}

	/**
	 * Before availableDate the parent's locked icon is opened, from that instant on its unlocked
	 * one; getIconStream only passes a non-null date.
	 */
	public InputStream getBitmapForEveryDayPuzzle(final Date availableDate) throws IOException
	{
		Uri source = null;
		final Date currentDate = new Date();
		if (currentDate.before(availableDate))
		{
			source = getParent().getLockedIcon();
		}
		else
		{
			source = getParent().getUnlockedIcon();
		}

		return UriUtils.openUriInputStream(getContext(), source);
	}

	public Context getContext()
	{
		return mContext;
	}

	public String getFullName()
	{
		return getImage().getPath();
	}

	public Uri getIcon()
	{
		return mIcon;
	}

	public String getIconPath()
	{
		return mIcon.getPath();
	}

	/**
	 * With an available date set and no level solved, the parent's date-based icon is used; once
	 * any level is solved, the puzzle's own icon is opened whatever the date.
	 */
	public InputStream getIconStream() throws IOException
	{
		final PListSettings settings = getPuzzleSettings();
		Date date = null;

		if (settings != null)
		{
			date = settings.getAvailableDate();
		}

		if (date != null && !isPuzzleHaveComplitedLevel())
		{
			return getBitmapForEveryDayPuzzle(date);
		}
		else
		{
			return openIconInputStream();
		}
	}

	public Uri getImage()
	{
		return mImage;
	}

	public String getImageName()
	{
		return getImage().getPath();
	}

	public String getInfoString()
	{
		return mParent.getID() + mParent.getPath() + getImage().getPath();
	}

	public String getName()
	{
		return mName;
	}

	public PackageInfo getParent()
	{
		return mParent;
	}

	public String getPath()
	{
		return mImage.getPath();
	}

	public PreferencesController getPreferences()
	{
		return mPreferences;
	}

	public Uri getPreview()
	{
		if (!isPuzzleHaveComplitedLevel())
		{
			if (mLocalePreviewLocked != null)
			{
				return mLocalePreviewLocked;
			}
		}

		return mImage;
	}

	public PListSettings getPuzzleSettings()
	{
		return mPuzzleSettings;
	}

	/**
	 * Hashes the image path, so puzzles sharing an image path share a uid.
	 */
	public String getUid()
	{
		String image = getFullName();
		return HashUtils.md5(image);
	}

	@Override
	public int hashCode()
	{
		// Consistent with equals, since equal puzzles have equal image Uris.
		return mImage != null ? mImage.hashCode() : 0;
	}

	public boolean isBitmapNeedUpdate()
	{
		return mIsCompleteStateChanged;
	}

	public boolean isComplited()
	{
		if (mPreferences != null)
		{
			return mPreferences.isComplited(this);
		}
		return false;
	}

	public boolean isLevelComplited(final int cols, final int rows, final boolean isTurn)
	{
		if (mPreferences != null)
		{
			return mPreferences.isLevelComplited(this, cols, rows, isTurn);
		}
		return false;
	}

	/**
	 * Playable when there is no available date; otherwise only once the current time is not before
	 * it.
	 */
	public boolean isPlayAllowed()
	{
		boolean isPlayAllowed = true;

		Date date = null;

		if (mPuzzleSettings != null)
		{
			date = mPuzzleSettings.getAvailableDate();
		}

		if (date != null)
		{
			Date currentDate = new Date();
			isPlayAllowed = !currentDate.before(date);
		}

		return isPlayAllowed;
	}

	/**
	 * Each level's size array gives columns at index 0 and rows at index 1; a level counts when
	 * solved with or without turning, and the first such level returns true. Without preferences
	 * every check is false.
	 */
	public boolean isPuzzleHaveComplitedLevel()
	{
		boolean result = true;

		RadioDifficultyLevel[] levels = { RadioDifficultyLevel.BEGINNER, RadioDifficultyLevel.ADVANCED, RadioDifficultyLevel.MASTER,
			RadioDifficultyLevel.PROFESSIONAL };

		for (RadioDifficultyLevel level : levels)
		{
			final int levelId = PuzzleUtils.findLevelSize(level);
			final int[] sizeArray = mContext.getResources().getIntArray(levelId);

			if (isLevelComplited(sizeArray[0], sizeArray[1], true) || isLevelComplited(sizeArray[0], sizeArray[1], false))
			{
				return result;
			}
		}

		return false;
	}

	public InputStream openIconInputStream() throws IOException
	{
		return UriUtils.openUriInputStream(getContext(), getIcon());
	}

	@Override
	public void setExtraInfo(final String extraInfo)
	{
		mExtraInfo = extraInfo;
	}

	@Override
	public void setExtraInfo2(final String extraInfo2)
	{
		mExtraInfo2 = extraInfo2;
	}

	/**
	 * Unlike setName, also persists the label, so mPreferences must be set.
	 */
	public void setLabel(final String label)
	{
		mName = label;
		mPreferences.saveLabel(this, label);
	}

	public void setName(final String name)
	{
		mName = name;
	}

	public void setPreferences(final PreferencesController preferences)
	{
		mPreferences = preferences;
	}

	/**
	 * settings must be non-null. A locked preview file in puzzleDir is used if it exists, else the
	 * parent's unlocked preview, else the image itself; with no locked item named, the preview is
	 * left as it was.
	 */
	public void setupSettings(final PListSettings settings, final File puzzleDir)
	{
		mPuzzleSettings = settings;

		String lockedPreviewPath = mPuzzleSettings.getLockedPrewievItem();
		if (lockedPreviewPath != null)
		{
			File previewFile = new File(puzzleDir, lockedPreviewPath);
			if (previewFile.exists())
			{
				mLocalePreviewLocked = Uri.fromFile(previewFile);
			}
			else
			{
				mLocalePreviewLocked = mParent.getUnlockedPreview();

				if (mLocalePreviewLocked == null)
				{
					mLocalePreviewLocked = mImage;
				}
			}
		}
	}
}
