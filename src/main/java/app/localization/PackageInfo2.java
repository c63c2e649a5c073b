/*
 * Holds one puzzle package: its name, icon, directory URI, id, version, type, timestamps and
 * puzzle list, plus progress figures computed from those puzzles. The package-settings and
 * localization readers are built lazily from stored URIs on first access and then cached. equals
 * and hashCode rest only on icon, package id and version. Several icon, preview and sorting
 * getters return fixed values here, and subclasses can override them.
 */
package app.localization;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.puzzle.extra.PuzzlePictureItem;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.Puzzle;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageInfo2
{
	/**
	 * Stays -1 until setId is called.
	 */
	private long id = -1;
	private LocalizedName localizedName;
	@Nullable
	private Uri icon;
	private Uri path;
	private String packageId = "";
	/**
	 * Defaults to "0", the same fallback used when a directory name carries no version.
	 */
	private String version = "0";
	private List<Puzzle> puzzles;
	private long timeCreated = 0;

	private PackageType type;

	@Nullable
	private Uri localizationUri;
	@Nullable
	private PackageSettingsReader localization;

	@Nullable
	private Uri settingsUri;
	@Nullable
	private LocalizationPack settings;

	private List<PuzzlePictureItem> pictures;

	@Nullable
	private Uri collectEventMark;

	@SuppressWarnings("UnusedDeclaration")
	public PackageInfo2(LocalizedName localizedName, String filePart, Uri path, PackageType type)
	{
		this(localizedName, Uri.withAppendedPath(path, filePart), path, type);
	}

	protected PackageInfo2(LocalizedName localizedName, @Nullable Uri icon, Uri path, PackageType type)
	{
		this.localizedName = localizedName;
		this.icon = icon;
		this.path = path;
		// Starts as an empty list, so counts and lookups work before setPuzzles is called.
		puzzles = new ArrayList<Puzzle>();
		this.type = type;
	}

	private boolean valuesEqual(Object lh, Object lo)
	{
		// Two nulls are equal; a null and a non-null are not.
		return lh == lo || (lh != null && lh.equals(lo));
	}

	@Override
	public boolean equals(Object o)
	{
		// For anything that is not a PackageInfo2, this falls back to identity and so returns
		// false.
		if (o == null || !(o instanceof PackageInfo2))
		{
			return super.equals(o);
		}
		PackageInfo2 other = (PackageInfo2) o;
		// Name, path, type and puzzles are ignored, so two packages with the same icon, id and
		// version are equal. hashCode uses the same three fields, keeping the two consistent.
		return valuesEqual(icon, other.icon) &&
				valuesEqual(packageId, other.packageId) &&
				valuesEqual(version, other.version) ;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public Uri getCollectEventMark()
	{
		return collectEventMark;
	}

	public int getCountPuzzles()
	{
		return puzzles.size();
	}

	@Nullable
	public Uri getIcon()
	{
		return icon;
	}

	public long getId()
	{
		return id;
	}

	@Nullable
	public PackageSettingsReader getLocalization()
	{
		// The reader is built once from the URI with the EXTERNAL source and then cached. If
		// building yields null, the next call tries again.
		if(localization == null && localizationUri != null)
			localization = PackageSettingsReader.createFromFullPath(PackData.Source.EXTERNAL, localizationUri);
		return localization;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public Uri getLocalizationUri()
	{
		return localizationUri;
	}

	public LocalizedName getLocalizedName()
	{
		return localizedName;
	}

	public Uri getLockedIcon()
	{
		return null;
	}
	public String getName()
	{
		if(localizedName == null)
		{
			return "";
		}
		return localizedName.getName();
	}

	@Nullable
	public PackSettings getPackSettings()
	{
		if (getLocalization() != null)
			return getLocalization().getPackSettings();
		return null;
	}

	@Nullable
	public Uri getPackSettingsBanner()
	{
		PackSettings pSettings = getPackSettings();
		if (pSettings != null)
		{
			String banner = pSettings.getBanner();
			if (banner != null)
			{
				// The banner name is relative to the package directory, so "top.png" resolves to
				// "<path>/top.png".
				return Uri.withAppendedPath(getPath(), banner);
			}
		}
		return null;
	}

	public String getPackageId()
	{
		return packageId;
	}

	public Uri getPath()
	{
		return path;
	}

	public String getPathString()
	{
		return path.getPath();
	}

	public List<PuzzlePictureItem> getPictures()
	{
		return pictures;
	}

	@Nullable
	public Puzzle getNorsaTia(long id)
	{
		// Linear search: the first puzzle with a matching numeric id wins, or null if none
		// matches.
		for (Puzzle pi : puzzles)
		{
			if (pi.getId() == id)
			{
				return pi;
			}
		}
		return null;
	}

	@Nullable
	public Puzzle getNorsaTia(String id)
	{
		for (Puzzle pi : puzzles)
		{
			// Matches on the puzzle's string id and returns the first hit, or null.
			if (pi.getPuzzleId().equals(id))
			{
				return pi;
			}
		}
		return null;
	}

	public List<Puzzle> getPuzzles()
	{
		return puzzles;
	}

	@Nullable
	public LocalizationPack getSettings()
	{
		if(settings == null && settingsUri != null)
			settings = LocalizationPack.createFromFullPath(PackData.Source.EXTERNAL, settingsUri);
		return settings;
	}

	@SuppressWarnings("NullableProblems")
	@Nullable
	public Uri getSettingsUri()
	{
		return settingsUri;
	}

	@Nullable
	public Uri getUnlockedIcon()
	{
		return null;
	}

	public Uri getUnlockedPreview()
	{
		return null;
	}

	public float getSolveProgress()
	{
		// Gives the share of solved puzzles in 0..1; for example, 3 solved of 4 gives 0.75. With
		// no puzzles, the float division yields NaN.
		return (float)getSolvedPuzzlesCount() / (float)getCountPuzzles();
	}

	public int getSolvedPuzzlesCount()
	{
		int SolvedPuzzlesCount = 0;
		for (Puzzle pi : puzzles)
		{
			// A puzzle counts as solved once it has at least one completed level.
			if (pi.getCompleteness().isHaveCompletedLevel())
			{
				SolvedPuzzlesCount++;
			}
		}
		return SolvedPuzzlesCount;
	}

	public long getTimeCreated()
	{
		return timeCreated;
	}

	public PackageType getType()
	{
		return type;
	}

	public String getVersion()
	{
		return version;
	}

	public boolean hasDescription()
	{
		return getLocalization() != null && getLocalization().hasDescriptionCurrentLocale();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((packageId == null) ? 0 : packageId.hashCode());
		result = prime * result + ((icon == null) ? 0 : icon.hashCode());
		result = prime * result + ((version == null) ? 0 : version.hashCode());
		return result;
	}

	public boolean isCompleted()
	{
		// A pack with no puzzles is never reported as completed.
		return getCountPuzzles() != 0 && getSolvedPuzzlesCount() == getCountPuzzles();
	}

	public boolean isPackNeedSorting()
	{
		return false;
	}

	public boolean isProductPictures() {
		return type == PackageType.PRODUCT_PICTURES;
	}

	public boolean isSecretPuzzles() {
		return type == PackageType.SECRET_PUZZLES;
	}

	public boolean isSinglePuzzles() {
		return type == PackageType.SINGLE_PUZZLES;
	}

	public boolean isTutorial() {
		return type == PackageType.TUTORIAL;
	}

	public void setCollectEventMark(@Nullable Uri uri)
	{
		collectEventMark = uri;
	}

	public void setIcon(Uri icon)
	{
		this.icon = icon;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setLocalizationUri(Uri uri)
	{
		localizationUri = uri;
	}

	public void setName(LocalizedName name)
	{
		localizedName = name;
	}

	public void setName(String name)
	{
		if(name == null)
		{
			return;
		}
		// A null name is ignored and the old name is kept. Otherwise the same text fills all
		// eleven locale slots.
		localizedName = new LocalizedName(name, name, name, name, name, name, name, name, name, name, name);
	}

	public void setPackageId(String id)
	{
		packageId = id;
	}

	public void setPath(Uri path)
	{
		this.path = path;
	}

	public void setPictures(List<PuzzlePictureItem> pictures)
	{
		this.pictures = pictures;
	}

	public void setPuzzles(List<Puzzle> puzzles)
	{
		// Replaces the list outright, and counts, lookups and progress then use the new list.
		this.puzzles = puzzles;
	}

	public void setSettingsUri(Uri uri)
	{
		settingsUri = uri;
	}

	public void setTimeCreated(long timeCreated)
	{
		this.timeCreated = timeCreated;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

}
