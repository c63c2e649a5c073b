/*
 * Builds package descriptions for puzzle packages stored as folders, either in the app's assets or
 * on the file system, including user-made albums. Each builder fixes a display label, which comes
 * from the package localisation, a "name" file or stored preferences. It derives the ID and
 * version from the folder name by parsing the "<id>_v<version>" pattern, then reads per-package
 * preferences keyed by that ID. When asked, it scans the folder for puzzle subfolders whose names
 * are all digits, and those puzzles get a localised name when one exists. Every overload without
 * an isLoadPuzzles flag loads the puzzles.
 */
package com.zaldaren.mpuzzle.packages;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.UriUtils;
import com.zaldaren.utils.xml.PListSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PackageFactory
{
    /**
     * Format for a package folder path: a parent folder followed by a package name, so "packs",
     * "12", "3" gives "packs/12_v3" where the separator is "/".
     */
    public static final String TEMPLATE_PACKAGE_PATH = "%s" + File.separator + "%s_v%s";

    /**
     * Produces names such as "12_v3" from an ID and a version, the same shape that
     * EXPRESSION_PACKAGE_NAME parses back.
     */
    public static final String TEMPLATE_PACKAGE_NAME = "%s_v%s";

    /**
     * Matches a whole name made of digits, "_v", then digits, with group 1 as the ID and group 2
     * as the version: "12_v3" yields "12" and "3", while "12_v" or "abc_v3" do not match.
     */
    public static final String EXPRESSION_PACKAGE_NAME = "([0-9]+)_v([0-9]+)";
    
    /**
     * Asset folder prefix for built-in packages; createInternalPackageInfo(Context, String)
     * prepends it, turning "12_v3" into "pk/12_v3".
     */
    public final static String INTERNAL_PACKAGES_PATH = "pk/";

    /**
     * Lists the package's asset folder and turns each entry whose name is only digits into a
     * puzzle.
     */
    private static List<NorsaTia> createAssetListPuzzles(PackageInfo packageInfo, 
            Context context,
            PreferencesController packagePref,
            PLocalization localisation)
    {
        List<NorsaTia> listPuzzles = new ArrayList<NorsaTia>();
        try
        {
            String[] listFiles = context.getAssets().list(packageInfo.getPath().getPath());
            for (String file : listFiles)
            {

                // String.matches needs the whole name to match, so "7" passes while "7.jpg" or
                // "icon.jpg" are skipped.
                if (file.matches("\\d+"))
                {
                    NorsaTia info = NorsaTiaFactory.createFromAssets(packageInfo, context, packagePref, file);
                    // A non-null localisation label replaces the name NorsaTiaFactory gave the
                    // puzzle; a null label keeps that name.
                    String format = localisation.getPuzzleLabel(file);
                    if (format != null)
                    {
                        info.setName(format);
                    }
                    listPuzzles.add(info);
                }
            }
        }
        catch (IOException e)
        {
            // unreadable assets folder: return the puzzles found so far
        }
        return listPuzzles;
    }

    /**
     * Builds a package from an asset folder, taking its label from the localisation or, failing
     * that, from the folder's "name" asset.
     */
    public static InternalPackageInfo createAssetsPackageInfo(Context context,
            String path,
            String name,
            boolean isLoadPuzzles)
    {
        Uri pathUri = Uri.parse(path);

        PLocalization localisation = PLocalization.createFromAssets(context, path);
        String id = localisation.getPackageName();
        if (id == null)
        {
            // This value only goes in as the first constructor argument; the ID is set afterwards
            // by fillInfoFromName from the name argument.
            id = getInternalName(context, path);
        }

        InternalPackageInfo packageInfo = new InternalPackageInfo(id, "icon.jpg", pathUri);
        // Parses name, not path, so "12_v3" gives ID "12" and version "3"; a null name leaves ID
        // and version untouched.
        fillInfoFromName(packageInfo, name);
        packageInfo.setType(TypePackage.INTERNAL);
        // Created after fillInfoFromName so these preferences, including the hidden flag read
        // next, are keyed by the parsed ID.
        PreferencesController preferences = new PreferencesController(context, packageInfo.getID());
        packageInfo.setHidden(preferences.isHidden());
        if (isLoadPuzzles)
        {
            List<NorsaTia> listPuzzles = createAssetListPuzzles(packageInfo, context, preferences, localisation);
            packageInfo.setPuzzles(listPuzzles);
        }
        return packageInfo;
    }

    public static ExternalPackageInfo createExternalPackageInfo(Context context, File packPath)
    {
        return createExternalPackageInfo(context, packPath, true);
    }

    /**
     * Builds a package from a folder on the file system, reading its icon, plist settings,
     * localisation and stored preferences.
     */
    public static ExternalPackageInfo createExternalPackageInfo(Context context,
            File packPath,
            boolean isLoadPuzzles)
    {
        Uri path = Uri.fromFile(packPath);
        Uri iconUri = Uri.fromFile(PuzzleUtils.getFileIcon(getIconFile(packPath)));
        String name = packPath.getName();
        // A null result, for example when "package-settings.plist" cannot be read, simply skips
        // setupPackageSettings below.
        PListSettings settings = PListSettings.createFromFile(packPath, "package-settings.plist");
        PLocalization localisation = PLocalization.createFromFile(context, packPath);
        String id = localisation.getPackageName();
        if (id == null)
        {
            // Falls back to the folder's "name" file; getExternalLabel returns null when that file
            // is absent.
            id = getExternalLabel(packPath);
        }
        ExternalPackageInfo packageInfo = new ExternalPackageInfo(id, iconUri, path);
        fillInfoFromName(packageInfo, name);
        // Looked up after fillInfoFromName has set ID and version; supplies the package type,
        // creation time and "new" flag.
        PreferencesController preferences = PreferencesController.create(context, packageInfo);
        packageInfo.setType(preferences.getTypePackage());
        packageInfo.setTimeCreated(preferences.getCreated());
        packageInfo.setNew(preferences.isNew());
        if (settings != null)
        {
            packageInfo.setupPackageSettings(settings);
        }
        if (isLoadPuzzles)
        {
            List<NorsaTia> listPuzzles = createFileListPuzzles(packageInfo, context, preferences, localisation);
            packageInfo.setPuzzles(listPuzzles);
        }
        return packageInfo;
    }

    /**
     * Same digit-name scan as createAssetListPuzzles but over real files, so localised labels
     * apply here too.
     */
    private static List<NorsaTia> createFileListPuzzles(PackageInfo packageInfo,
                                                            Context context,
                                                            PreferencesController packagePref,
                                                            PLocalization localisation)
    {
        List<NorsaTia> listPuzzles = new ArrayList<NorsaTia>();
        File path = UriUtils.createFileFromUri(packageInfo.getPath());
        File[] puzzleFiles = path.listFiles();
        // listFiles returns null when the path is not a readable folder, which yields an empty
        // puzzle list.
        if (puzzleFiles == null)
        {
            return listPuzzles;
        }
        for (File puzzlePath : puzzleFiles)
        {
            String name = puzzlePath.getName();
            if (!name.matches("\\d+"))
            {
                continue;
            }
            NorsaTia norsaTia = NorsaTiaFactory.createFromFile(packageInfo, context, packagePref, puzzlePath);
            String formatName = localisation.getPuzzleLabel(name);
            if (formatName != null)
            {
                norsaTia.setName(formatName);
            }
            listPuzzles.add(norsaTia);
        }
        return listPuzzles;
    }

    public static InternalPackageInfo createInternalPackageInfo(Activity activity, String path, boolean isLoadPuzzles)
    {
        // Everything after the first "/", so "pk/12_v3" gives "12_v3"; with no "/" indexOf returns
        // -1 and the whole path is kept.
        String name = path.substring(path.indexOf("/") + 1);
        return createAssetsPackageInfo(activity, path, name, isLoadPuzzles);
    }

    public static InternalPackageInfo createInternalPackageInfo(Context context, String name)
    {
        return createAssetsPackageInfo(context, INTERNAL_PACKAGES_PATH + name, name, true);
    }

    public static InternalPackageInfo createInternalPackageInfo(Context context, String path, String name)
    {
        return createAssetsPackageInfo(context, path, name, true);
    }

    public static PackageInfo createLocalPackageInfo(File path, Context context)
    {
        return createLocalPackageInfo(path, context, true);
    }

    /**
     * Builds a bare package with an empty display name and "icon.jpg" inside the folder as icon;
     * its puzzles come from LocalPackages rather than NorsaTiaFactory.
     */
    public static PackageInfo createLocalPackageInfo(File path, Context context, boolean isLoadPuzzles)
    {
        Uri pathUri = Uri.fromFile(path);
        PackageInfo packageInfo = new PackageInfo("", "icon.jpg", pathUri);
        String name = path.getName();
        
        fillInfoFromName(packageInfo, name);
        if (isLoadPuzzles)
        {
            List<NorsaTia> listPuzzles = LocalPackages.getListPuzzles(packageInfo, context);
            packageInfo.setPuzzles(listPuzzles);
        }
        return packageInfo;
    }

    /**
     * Unlike the other scans, this applies no localised labels; a null folder listing gives an
     * empty list.
     */
    private static List<NorsaTia> createUserFileListPuzzles(PackageInfo packageInfo,
                                                                Context context,
                                                                PreferencesController packagePref)
    {
        List<NorsaTia> listPuzzles = new ArrayList<NorsaTia>();
        File path = UriUtils.createFileFromUri(packageInfo.getPath());
        File[] folders=path.listFiles();
        if(folders!=null)
        for (File puzzlePath : folders)
        {
            String name = puzzlePath.getName();
            if (!name.matches("\\d+"))
            {
                continue;
            }
            NorsaTia norsaTia = NorsaTiaFactory.createFromUser(packageInfo, context, packagePref, puzzlePath);
            listPuzzles.add(norsaTia);
        }
        return listPuzzles;
    }

    public static ExternalPackageInfo createUserPackageInfo(Context context, File packPath)
    {
        return createUserPackageInfo(context, packPath, true);
    }

    public static ExternalPackageInfo createUserPackageInfo(Context context,
            File packPath,
            boolean isLoadPuzzles)
    {
        Uri path = Uri.fromFile(packPath);
        // The same "user_" plus folder-name key that setFileLabel writes to, so a label saved
        // there is read back here as the display name.
        String id = "user_" + packPath.getName();
        PreferencesController prefs = new PreferencesController(context, id);
        String label = prefs.getLabel();

        // Uses the folder's own "icon.jpg" when it exists, otherwise the default album icon
        // drawable.
        File iconFile = new File(packPath, "icon.jpg");
        Uri iconUri;
        if (iconFile.exists())
        {
            iconUri = UriUtils.createUriFromFile(iconFile);
        }
        else
        {
            iconUri = UriUtils.createUriFromResources(R.drawable.puzzle_selector_default_album_icon);
        }

        // Preferences are attached only after construction, so UserPackageInfo.setName does not
        // write this initial label back to them.
        ExternalPackageInfo packageInfo = new UserPackageInfo(label, iconUri, path);
        // The ID is set directly because user folders never go through fillInfoFromName.
        packageInfo.setID(id);
        packageInfo.setType(TypePackage.USER);
        packageInfo.setTimeCreated(prefs.getCreated());
        ((UserPackageInfo)packageInfo).setPreferences(prefs);
        if (isLoadPuzzles)
        {
            List<NorsaTia> listPuzzles = createUserFileListPuzzles(packageInfo, context, prefs);
            packageInfo.setPuzzles(listPuzzles);
        }
        return packageInfo;
    }

    private static void fillInfoFromName(String name, String version, PackageInfo packageInfo)
    {

        packageInfo.setVersion(version);
        packageInfo.setID(name);

    }

    /**
     * A matching name such as "12_v3" gives ID "12" and version "3". Any other name becomes the ID
     * whole with version "0", so "holiday" gives ID "holiday".
     */
    private static void fillInfoFromName(PackageInfo packageInfo, String name)
    {
        if (name == null)
        {
            return;
        }
        Pattern pattern = Pattern.compile(EXPRESSION_PACKAGE_NAME, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(name);
        String version = "";
        if (matcher.matches())
        {
            name = matcher.group(1);
            version = matcher.group(2);
        }
        // Group 2 always holds at least one digit, so this branch only runs when the pattern did
        // not match.
        if (version.trim().length() < 1)
        {
            version = "0";
        }
        fillInfoFromName(name, version, packageInfo);
    }

    /**
     * Reads the label from a "name" file in the folder via PuzzleUtils.getNameFromStream, and
     * returns null when that file does not exist.
     */
    private static String getExternalLabel(File packPath)
    {
        String result = null;
        File nameFile = new File(packPath, "name");
        if (nameFile.exists())
        {

            FileInputStream fis;
            try
            {
                fis = new FileInputStream(nameFile);
            }
            catch (FileNotFoundException e)
            {
                Logger.w(e);
                fis = null;
            }
            result = PuzzleUtils.getNameFromStream(fis);

        }
        return result;
    }

    /**
     * Joins the file name that PuzzleUtils.findIcon picks from the folder listing with the folder
     * itself.
     */
    public static File getIconFile(File packPath)
    {
        String[] files = packPath.list();
        String iconFile = PuzzleUtils.findIcon(files);
        return new File(packPath, iconFile);
    }

    /**
     * Same parse as fillInfoFromName but returns only the ID: "12_v3" and, because matching
     * ignores case, "12_V3" both give "12", and a non-matching name comes back unchanged.
     */
    public static String getId(String packName)
    {

        Pattern pattern = Pattern.compile(EXPRESSION_PACKAGE_NAME, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(packName);
        if (matcher.matches())
        {

            return matcher.group(1);
        }
        return packName;

    }

    private static String getInternalName(Context context, String pakPath)
    {
        String result = "";
        try
        {
            // Appends the fixed file name to the asset path, so "pk/12_v3" becomes
            // "pk/12_v3/name"; when it cannot be opened the result stays an empty string.
            pakPath += "/" + "name";
            InputStream is = context.getAssets().open(pakPath);
            result = PuzzleUtils.getNameFromStream(is);

        }
        catch (IOException e)
        {
            // no name file: keep the empty name
        }
        return result;
    }

    /**
     * Saves a user album's label under the same "user_" plus folder-name key that
     * createUserPackageInfo reads it from.
     */
    public static void setFileLabel(Context context, File packPath, String label)
    {
        String id = "user_" + packPath.getName();
        PreferencesController prefs = new PreferencesController(context, id);
        prefs.saveLabel(label);
    }
}
