/*
 * Loads a pack's settings.json from either the app assets or a directory on disk, and answers
 * package and puzzle names by locale from it. Both factories go through create, which reads the
 * whole file into a JSONObject and takes the default locale from the server_lang string resource.
 * Any read or parse failure is logged and leaves the data null. Each lookup then returns null when
 * the data is null, the locale is null or a key is absent, so callers must handle null names. The
 * LocalizedName builders first check that the name object exists, then call the single-locale
 * lookups once for each of ten fixed locales.
 */
package com.rentania.mpuzzle.packages;

import android.content.Context;
import android.util.Log;

import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StreamUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PLocalization {

    /**
     * The expected layout is package-settings.name.<locale> for the pack name and
     * puzzles-settings.<puzzle key>.name.<locale> for each puzzle label.
     */
    private static final String PACKAGE_KEY = "package-settings";
    private static final String PUZZLES_KEY = "puzzles-settings";
    private static final String NAME_KEY = "name";

    /**
     * Null when settings.json could not be opened or parsed; every getter checks this before
     * reading.
     */
    private JSONObject mData;
    /**
     * Default locale for the getters that take no locale argument, read once when the instance is
     * created.
     */
    private String mLocale;

    private enum Source {
        ASSETS, EXTERNAL
    }

    public static PLocalization createFromAssets(String packDir) {
        return create(Source.ASSETS, packDir);
    }

    public static PLocalization createFromFile(File packDir) {
        return create(Source.EXTERNAL, packDir.getAbsolutePath());
    }

    private static PLocalization create(Source source, String packDir) {
        // A packDir of "packs/animals" yields "packs/animals/settings.json" with the "/"
        // separator; for ASSETS the path is relative to the asset root.
        String settingsFile = packDir + File.separator + "settings.json";
        JSONObject data = null;
        Context context = ResUtils.getInstance().getAppContext();

        try {
            InputStream inputStream = null;
            switch (source) {
                case ASSETS:
                    inputStream = context.getAssets().open(settingsFile);
                    break;
                case EXTERNAL:
                    inputStream = new FileInputStream(new File(settingsFile));
                    break;
                default:
                    break;
            }
            String string;
            try {
                string = StreamUtils.readString(inputStream);
            } finally {
                // Closing in finally releases the stream even when reading throws; the outer catch
                // then handles that exception.
                inputStream.close();
            }
            data = new JSONObject(string);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("Package Localization", "Pack dir: " + packDir + " ex : " + e);
        }

        // The locale is read even when loading failed, so create always returns an instance.
        String locale = context.getString(R.string.server_lang);
        return new PLocalization(data, locale);
    }

    private PLocalization(JSONObject data, String locale) {
        mData = data;
        mLocale = locale;
    }

    public String getPackageName() {
        return getPackageName(mLocale);
    }

    public String getPackageName(String locale) {
        String pack = null;
        if (mData != null && locale != null) {
            try {
                // getJSONObject and getString throw JSONException when a key is absent; that
                // exception is logged and the result stays null.
                pack = mData.getJSONObject(PACKAGE_KEY).getJSONObject(NAME_KEY).getString(locale);
            } catch (JSONException e) {
                Crashlytics.logException(e);
            }
        }

        return pack;
    }

    public String getPuzzleLabel(String packNumber) {
        return getPuzzleLabel(packNumber, mLocale);
    }

    public String getPuzzleLabel(String packNumber, String locale) {
        String puzzle = null;
        if (mData != null && locale != null) {
            try {
                // packNumber selects the puzzle entry under puzzles-settings; a missing puzzle
                // entry, name object or locale each gives null.
                puzzle = mData.getJSONObject(PUZZLES_KEY).getJSONObject(packNumber).getJSONObject(NAME_KEY).getString(locale);
            } catch (JSONException e) {
                Crashlytics.logException(e);
            }
        }

        return puzzle;
    }

    public LocalizedName getLocalizedPackageName() {
        LocalizedName localizedData = null;
        if (mData != null) {
            // This check makes a missing name object return a null LocalizedName instead of one
            // filled with nulls; single missing locales still arrive as null fields.
            try { mData.getJSONObject(PACKAGE_KEY).getJSONObject(NAME_KEY); } catch (JSONException e) { Crashlytics.logException(e); return localizedData; }
            final String name_en = getPackageName("en");
            final String name_ru = getPackageName("ru");
            final String name_de = getPackageName("de");
            final String name_es = getPackageName("es");
            final String name_pt = getPackageName("pt");
            final String name_fr = getPackageName("fr");
            final String name_it = getPackageName("it");
            final String name_tr = getPackageName("tr");
            final String name_zh = getPackageName("zh");
            final String name_ja = getPackageName("ja");

            // Argument order follows the LocalizedName constructor: ten locale names, then a last
            // argument passed as null.
            localizedData = new LocalizedName(
                    name_en
                    , name_ru
                    , name_de
                    , name_es
                    , name_pt
                    , name_fr
                    , name_it
                    , name_tr
                    , name_zh
                    , name_ja
                    , null
            );
        }
        return localizedData;
    }

    public LocalizedName getLocalizedPuzzleName(String packName) {
        LocalizedName localizedData = null;
        if (mData != null) {
            // Same existence check as the package case, applied to the puzzle entry named by
            // packName.
            try { mData.getJSONObject(PUZZLES_KEY).getJSONObject(packName).getJSONObject(NAME_KEY); } catch (JSONException e) { Crashlytics.logException(e); return localizedData; }
            final String name_en = getPuzzleLabel(packName, "en");
            final String name_ru = getPuzzleLabel(packName, "ru");
            final String name_de = getPuzzleLabel(packName, "de");
            final String name_es = getPuzzleLabel(packName, "es");
            final String name_pt = getPuzzleLabel(packName, "pt");
            final String name_fr = getPuzzleLabel(packName, "fr");
            final String name_it = getPuzzleLabel(packName, "it");
            final String name_tr = getPuzzleLabel(packName, "tr");
            final String name_zh = getPuzzleLabel(packName, "zh");
            final String name_ja = getPuzzleLabel(packName, "ja");

            localizedData = new LocalizedName(
                      name_en
                    , name_ru
                    , name_de
                    , name_es
                    , name_pt
                    , name_fr
                    , name_it
                    , name_tr
                    , name_zh
                    , name_ja
                    , null
            );
        }
        return localizedData;
    }
}
