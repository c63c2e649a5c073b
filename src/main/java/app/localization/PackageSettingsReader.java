/*
 * Reads localized names, descriptions, positions and pack metadata from a pack's localization JSON
 * held in PackData. Instances come only from the three static factories, which return null when
 * PackData cannot be loaded. Puzzle lookups go through "puzzles-settings" keyed by puzzle name,
 * and pack lookups through "package-settings". Missing keys become 0, null or false instead of
 * exceptions, and only the package-level getters report them to CrashLogger.
 */
package app.localization;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.LocalizationHelper;

import java.io.File;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageSettingsReader
{
    /**
     * Never null, because the constructor is private and each factory calls it only after a
     * non-null check.
     */
    @NonNull
    private PackData _packSettings;

    private PackageSettingsReader(@NonNull PackData packSettings)
    {
        _packSettings = packSettings;
    }

	@Nullable
	public static PackageSettingsReader createFromAssets(String pathToAssets)
	{
		PackData packSettings = PackData.createFromAssets(pathToAssets, PackFile.LOCALIZATION);
		return packSettings != null ? new PackageSettingsReader(packSettings) : null;
	}

	@Nullable
	public static PackageSettingsReader createFromFile(File packData)
	{
		PackData packSettings = PackData.createFromFile(packData, PackFile.LOCALIZATION);
		return packSettings != null ? new PackageSettingsReader(packSettings) : null;
	}

	@Nullable
	public static PackageSettingsReader createFromFullPath(PackData.Source source, Uri path)
	{
		PackData packSettings = PackData.createFromFullPath(source, path);
		return packSettings != null ? new PackageSettingsReader(packSettings) : null;
	}

	public int getPuzzlePosition(String puzzleName)
	{
		try
		{
			JSONObject puzzlesSettings = _packSettings.mData.getJSONObject("puzzles-settings");
			JSONObject puzzleSettings = puzzlesSettings.getJSONObject(puzzleName);
			// A missing puzzles-settings or puzzle entry gives 0 through the catch, and a missing
			// position key also gives 0 because optInt defaults to 0, so callers cannot tell an
			// absent position from position 0.
			return puzzleSettings.optInt("position");
		}
		catch(JSONException e)
		{
			return 0;
		}
	}

	/**
	 * Returns null when puzzles-settings, the puzzle entry or its description object is missing.
	 */
	@Nullable
	public LocalizedName getLocalizedPuzzleDescription(String puzzleName)
	{
		try
		{
			JSONObject puzzlesSettings = _packSettings.mData.getJSONObject("puzzles-settings");
			JSONObject puzzleSettings = puzzlesSettings.getJSONObject(puzzleName);
			JSONObject descriptionObject = puzzleSettings.getJSONObject("description");

			return LocalizationHelper.createLocalizedString(descriptionObject);
		}
		catch(JSONException e)
		{
			return null;
		}
	}

	@Nullable
	public LocalizedName getLocalizedPuzzleName(String puzzleName)
	{
		try
		{
			JSONObject puzzlesSettings = _packSettings.mData.getJSONObject("puzzles-settings");
			JSONObject puzzleSettings = puzzlesSettings.getJSONObject(puzzleName);
			JSONObject nameObject = puzzleSettings.getJSONObject("name");

			return LocalizationHelper.createLocalizedString(nameObject);
		}
		catch(JSONException e)
		{
			return null;
		}
	}

	@Nullable
	public PackSettings getPackSettings()
	{
		return _packSettings.getPackSettings();
	}

    /**
     * Unlike the per-puzzle lookups, a missing package name is reported to CrashLogger before null
     * is returned.
     */
    @Nullable
    public LocalizedName getLocalizedPackageName()
    {
        try
        {
            JSONObject nameObject = _packSettings.mData.getJSONObject("package-settings").getJSONObject("name");

            return LocalizationHelper.createLocalizedString(nameObject);
        }
        catch(JSONException e)
        {
            CrashLogger.logException(e);
            return null;
        }
    }

    @Nullable
    public LocalizedName getDescription()
    {
        try
        {
	        JSONObject descObject = _packSettings.mData.getJSONObject("package-settings").getJSONObject("description");
	        return LocalizationHelper.createLocalizedString(descObject);
        }
        catch(JSONException e)
        {
            CrashLogger.logException(e);
            return null;
        }
    }

	@Nullable
	public LocalizedName getSubtitle()
	{
		try
		{
			JSONObject descObject = _packSettings.mData.getJSONObject("package-settings").getJSONObject("subtitle");
			return LocalizationHelper.createLocalizedString(descObject);
		}
		catch(JSONException e)
		{
			CrashLogger.logException(e);
			return null;
		}
	}


	@Nullable
	public Uri getURI()
	{
		return _packSettings.getURI();
	}

	/**
	 * True as soon as any puzzle entry has a description key in any language; a missing
	 * puzzles-settings, or a non-object entry reached before a match, ends the scan with false.
	 */
	public boolean hasDescription()
	{
		boolean result = false;
		try
		{
			JSONObject puzzlesSettings = _packSettings.mData.getJSONObject("puzzles-settings");
			Iterator<String> iterator = puzzlesSettings.keys();
			while (iterator.hasNext())
			{
				String key = iterator.next();
				JSONObject current = puzzlesSettings.getJSONObject(key);
				if (current.has("description"))
				{
					result = true;
					break;
				}
			}
		}
		catch (JSONException ignored)
		{

		}
		return result;
	}

	/**
	 * Same scan, but the description must be an object holding a key equal to
	 * LocalizationHelper.getLang(); optJSONObject skips a description that is not an object.
	 */
	public boolean hasDescriptionCurrentLocale()
	{
		boolean result = false;
		try
		{
			JSONObject puzzlesSettings = _packSettings.mData.getJSONObject("puzzles-settings");
			Iterator<String> iterator = puzzlesSettings.keys();
			while (iterator.hasNext())
			{
				String key = iterator.next();
				JSONObject current = puzzlesSettings.getJSONObject(key);

				JSONObject subObject = current.optJSONObject("description");
				if (subObject != null && subObject.has(LocalizationHelper.getLang()))
				{
					result = true;
					break;
				}
			}
		}
		catch (JSONException ignored)
		{

		}
		return result;
	}

}
