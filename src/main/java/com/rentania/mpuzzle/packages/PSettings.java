/*
 * Loads a package's settings.json from app assets or from a file, parses it as a JSON object and
 * caches one instance per full path, then serves localized package names, puzzle labels and puzzle
 * descriptions from it. Names are read from "package-settings".name.<locale> and from
 * "puzzles-settings".<puzzle>.name or .description.<locale>. The default locale is taken from the
 * server_lang string resource when the file is loaded. Lookups return null rather than throwing
 * when a key is absent.
 */
package com.rentania.mpuzzle.packages;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StreamUtils;

import game.scene.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PSettings
{
	private static final String PACKAGE_KEY = "package-settings";
	private static final String PUZZLES_KEY = "puzzles-settings";
	private static final String NAME_KEY = "name";
	private static final String DESCRIPTION_KEY = "description";

	/**
	 * Keyed by the full settings.json path and filled only on successful loads, so a failed load
	 * is retried on the next call, while a loaded file is not read again even if it changes on
	 * disk.
	 */
	private static final HashMap<String, PSettings> CACHE = new HashMap<>();

	private JSONObject mData;
	private String mLocale;
	private Uri mURI;

	/**
	 * ASSETS paths are resolved inside the app's assets, EXTERNAL paths on the file system.
	 */
	public enum Source
    {
        ASSETS, EXTERNAL
    }

    @Nullable
	public static PSettings createFromAssets(final String pack_dir)
	{
		return create(Source.ASSETS, pack_dir);
	}

	@Nullable
	public static PSettings createFromFile(final File pack_dir)
	{
		return create(Source.EXTERNAL, pack_dir.getAbsolutePath());
	}
	
	/**
	 * Appends "settings.json" to the directory, e.g. "pack1" becomes "pack1/settings.json" with
	 * the platform separator.
	 */
	private static PSettings create(Source source, String pack_dir)
	{
		String ful_pack_dir = pack_dir + File.separator + "settings.json";
		return createFromFullPath(source, ful_pack_dir);
	}

	/**
	 * Returns null when the file cannot be opened or read, or when its content is not a JSON
	 * object; a parse error is also logged together with the path. The URI is the parsed asset
	 * path for ASSETS and a file Uri for EXTERNAL.
	 */
	public static PSettings createFromFullPath(Source source, final String full_path)
	{
		PSettings ps = CACHE.get(full_path);
		if(ps != null)
		{
			return ps;
		}

		try
		{
			Context ctx = ResUtils.getInstance().getAppContext();
			InputStream isr = null;
			Uri uri = null;
			switch(source)
			{
				case ASSETS:
					isr = ctx.getAssets().open(full_path);
					uri = Uri.parse(full_path);
					break;
				case EXTERNAL:
					File file = new File(full_path);
					isr = new FileInputStream(file);
					uri = Uri.fromFile(file);
					break;
			}

			String content;
			try
			{
				content = StreamUtils.readString(isr);
			}
			finally
			{
				// The stream is closed even when reading fails, and the IOException then reaches
				// the outer catch.
				isr.close();
			}

			JSONObject data = new JSONObject(content);
			// Because instances are cached, this default locale stays the one resolved at the
			// first successful load of the path.
			String locale = ctx.getString(R.string.server_lang);
			
			ps = new PSettings(data, locale, uri);
			CACHE.put(full_path, ps);
		}
		catch (JSONException e)
		{
			FabricUtils.logException(e);
			Log.e("Package Localization", "Pack dir: " + full_path + " ex : " + e);
		}
		catch (IOException e)
		{
			FabricUtils.logException(e);
		}
		return ps;
	}


	private PSettings(@NonNull JSONObject data,@NonNull String lang, Uri packUri)
	{
		mData = data;
		mLocale = lang;
		mURI = packUri;
	}

	public Uri getURI()
	{
		return mURI;
	}

	public String getPackageName()
	{
		return getPackageName(mLocale);
	}

	/**
	 * A missing package object, name object or locale gives null, and the JSONException is
	 * reported, whereas getPuzzleLabel ignores the error.
	 */
	public String getPackageName(String locale)
	{
		String result = null;
		try
		{
			JSONObject packageJson = mData.getJSONObject(PACKAGE_KEY);
			result = packageJson.getJSONObject(NAME_KEY).getString(locale);
		}
		catch (JSONException e)
		{
			FabricUtils.logException(e);
		}
		return result;
	}

	public String getPuzzleLabel(String puzzleName)
	{
		return getPuzzleLabel(puzzleName, mLocale);
	}

	public String getPuzzleLabel(String puzzleName, String locale)
	{
		String result = null;
		try
		{
			JSONObject puzzlesJson = mData.getJSONObject(PUZZLES_KEY);
			result = puzzlesJson.getJSONObject(puzzleName).getJSONObject(NAME_KEY).getString(locale);
		}
		catch (JSONException e)
		{
			// a missing label yields null
		}
		return result;
	}

	/**
	 * The name object is checked first, so a file without a package name gives null rather than a
	 * LocalizedName full of nulls; a language missing from the object becomes a null entry among
	 * the eleven.
	 */
	public LocalizedName getLocalizedPackageName()
	{
		try
		{
			mData.getJSONObject(PACKAGE_KEY).getJSONObject(NAME_KEY);
		}
		catch (JSONException e)
		{
			FabricUtils.logException(e);
			return null;
		}

		String name_en = getPackageName("en");
		String name_ru = getPackageName("ru");
		String name_de = getPackageName("de");
		String name_es = getPackageName("es");
		String name_pt = getPackageName("pt");
		String name_fr = getPackageName("fr");
		String name_it = getPackageName("it");
		String name_tr = getPackageName("tr");
		String name_zh = getPackageName("zh");
		String name_ja = getPackageName("ja");
		String name_ko = getPackageName("ko");

		return new LocalizedName(name_en, name_ru, name_de, name_es, name_pt, name_fr, name_it, name_tr, name_zh, name_ja, name_ko);
	}

	/**
	 * As with the package name, a puzzle without a name object gives null, and each missing
	 * language becomes a null entry.
	 */
	public LocalizedName getLocalizedPuzzleName(String puzzleName)
	{
		try
		{
			mData.getJSONObject(PUZZLES_KEY).getJSONObject(puzzleName).getJSONObject(NAME_KEY);
		}
		catch (JSONException e)
		{
			FabricUtils.logException(e);
			return null;
		}

		String name_en = getPuzzleLabel(puzzleName, "en");
		String name_ru = getPuzzleLabel(puzzleName, "ru");
		String name_de = getPuzzleLabel(puzzleName, "de");
		String name_es = getPuzzleLabel(puzzleName, "es");
		String name_pt = getPuzzleLabel(puzzleName, "pt");
		String name_fr = getPuzzleLabel(puzzleName, "fr");
		String name_it = getPuzzleLabel(puzzleName, "it");
		String name_tr = getPuzzleLabel(puzzleName, "tr");
		String name_zh = getPuzzleLabel(puzzleName, "zh");
		String name_ja = getPuzzleLabel(puzzleName, "ja");
		String name_ko = getPuzzleLabel(puzzleName, "ko");

		return new LocalizedName(name_en, name_ru, name_de, name_es, name_pt, name_fr, name_it, name_tr, name_zh, name_ja, name_ko);
	}

	public String getPuzzleDescription(JSONObject jsonDesc, String locale)
	{
		// optString with a null fallback returns null for an absent locale instead of throwing.
		return jsonDesc.optString(locale, null);
	}

	/**
	 * True as soon as any puzzle entry has a description key; false when none has one, when
	 * "puzzles-settings" is missing, or when an entry visited before a match is not a JSON object.
	 */
	public boolean hasDescription()
	{
        try
        {
            JSONObject journey = mData.getJSONObject(PUZZLES_KEY);
            Iterator<String> iterator = journey.keys();

            while(iterator.hasNext())
            {
                JSONObject norsaTia = journey.getJSONObject(iterator.next());

                if(norsaTia.has(DESCRIPTION_KEY))
                {
                    return true;
                }
            }
        }
        catch (JSONException e)
        {
            return false;
        }

        return false;
    }

    /**
     * Returns null and logs the error when the puzzle or its description object is absent;
     * languages missing inside the description become null entries.
     */
    public LocalizedName getLocalizedPuzzleDescription(String puzzleName)
    {
        try
        {
            JSONObject descObj = mData.getJSONObject(PUZZLES_KEY).
                    getJSONObject(puzzleName).
                    getJSONObject(DESCRIPTION_KEY);

            String desc_en = getPuzzleDescription(descObj, "en");
            String desc_ru = getPuzzleDescription(descObj, "ru");
            String desc_de = getPuzzleDescription(descObj, "de");
            String desc_es = getPuzzleDescription(descObj, "es");
            String desc_pt = getPuzzleDescription(descObj, "pt");
            String desc_fr = getPuzzleDescription(descObj, "fr");
            String desc_it = getPuzzleDescription(descObj, "it");
            String desc_tr = getPuzzleDescription(descObj, "tr");
            String desc_zh = getPuzzleDescription(descObj, "zh");
            String desc_ja = getPuzzleDescription(descObj, "ja");
            String desc_ko = getPuzzleDescription(descObj, "ko");

            return new LocalizedName(desc_en, desc_ru, desc_de, desc_es, desc_pt, desc_fr, desc_it, desc_tr, desc_zh, desc_ja, desc_ko);
        }
        catch (JSONException e)
        {
            FabricUtils.logException(e);
        }

        return null;
    }
}
