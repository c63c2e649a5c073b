package app.localization;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.PuzzleFactory;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.PackageFileUtils;
import com.rentania.utils.UriUtils;

import timber.log.Timber;
import app.save.SaveManager;
import settings.SettingsFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds package descriptions from package directories on disk and from bundled assets.
 */
public final class PackageFactory
{
	private static List<Puzzle> loadPuzzles(PackageInfo2 packInfo, @Nullable PackageSettingsReader packageSettings, @Nullable LocalizationPack languageSettings)
	{
		List<Puzzle> puzzles = new ArrayList<>();
		File dir = UriUtils.createFileFromUri(packInfo.getPath());

		File[] fileList = dir.listFiles();
		// Names compare as strings, so "10" sorts before "9"; puzzle order follows this order.
		Arrays.sort(fileList, (f1, f2) -> f1.getName().compareTo(f2.getName()));


		for (File f : fileList)
		{
			// Only all-digit entries become puzzles, so files such as "name" or
			// "package-settings.plist" are skipped.
			if(f.getName().matches("\\d+"))
			{
				Puzzle zipInfo = PuzzleFactory.createFromFile(packInfo, f, packageSettings, languageSettings);
				puzzles.add(zipInfo);
			}
		}
		return puzzles;
	}

	public static ShopPackage createCommunityPackageInfo()
	{
		File asyncFile = PackageFiles.communityPackage();
		return createNamedPackageInfo(PackageType.COMMUNITY, asyncFile);
	}

	public static ShopPackage createExternalPackageInfo(File fPack, PackageType type)
	{
		return createExternalPackageInfo(fPack, type, true);
	}

	/**
	 * The bundled pack is first copied out of assets so it can be read through File, like an
	 * external pack.
	 */
	public static PackageInfo2 createInternalPackageInfo(AssetManager assetManager, String internalPackagePath, PackageType type) throws IOException
	{
		File asyncFile = PackageFiles.copyInternalPackToInternalMemory(assetManager, internalPackagePath);
		return createExternalPackageInfo(asyncFile, type);
	}

	/**
	 * The package id is the file name, and the display name is the same single string resource for
	 * every locale.
	 */
	private static ShopPackage createNamedPackageInfo(PackageType type, File asyncFile)
	{
		Uri packUri = Uri.fromFile(asyncFile);
		String path = asyncFile.getName();
		String packName = AppContext.getInstance().getString(StringResourceIds.ps_photo_create_album);
		LocalizedName localizedName = new LocalizedName(packName);
		ShopPackage packInfo = new ShopPackage(localizedName, null, packUri, type);
		packInfo.setPackageId(path);
		packInfo.setTimeCreated(System.currentTimeMillis());
		return packInfo;
	}

	public static ShopPackage createLevelsMapPackageInfo() {
		File dir = PackageFiles.levelsMapPackageDir();
		return createNamedPackageInfo(PackageType.LEVELS_MAP, dir);
	}

	public static ShopPackage createProductPicturesPackageInfo() {
		File dir = PackageFiles.productPicturesPackage();
		return createNamedPackageInfo(PackageType.PRODUCT_PICTURES, dir);
	}

	public static ShopPackage createSecretPuzzlesPackageInfo() {
		File dir = PackageFiles.secretPuzzlesPackage();
		return createNamedPackageInfo(PackageType.SECRET_PUZZLES, dir);
	}

	/**
	 * A save is created for each tutorial puzzle right after loading.
	 */
	public static PackageInfo2 createTutorilPackageInfo(AssetManager assetManager) throws IOException
	{
		String tutorialPackage = "tutorial";
		PackageInfo2 packInfo = createInternalPackageInfo(assetManager, tutorialPackage, PackageType.TUTORIAL);
		for(Puzzle puzzle: packInfo.getPuzzles())
		{
			SaveManager.createSave(puzzle);
		}
		return packInfo;
	}

	/**
	 * Unlike loadPuzzles, entries are not sorted, so order follows listFiles. A missing or
	 * unreadable directory yields an empty list.
	 */
	public static List<Puzzle> createUserFileListPuzzles(PackageInfo2 packInfo)
	{
		List<Puzzle> puzzles = new ArrayList<>();
		File dir = UriUtils.createFileFromUri(packInfo.getPath());
		File[] fileList = dir.listFiles();
		if(fileList != null)
		{
			for (File f : fileList)
			{
				if(f.getName().matches("\\d+"))
				{
					Puzzle zipInfo = PuzzleFactory.createFromUser(packInfo, f);
					puzzles.add(zipInfo);
				}
			}
		}
		return puzzles;
	}

	public static ShopPackage createUserPackageInfo(String userDir, File pack, LocalizedName name)
	{
		Uri packUri = Uri.fromFile(pack);

		// now check if the preview file is really there
		File iconFile = new File(pack, "icon.jpg");
		Uri iconUrl = (iconFile.exists() ? UriUtils.createUriFromFile(iconFile) : null);
		ShopPackage packInfo = new ShopPackage(name, iconUrl, packUri, PackageType.USER);
		packInfo.setPackageId(userDir);
		// One timestamp is shared, so creation and save dates are equal for a new user pack.
		long now = System.currentTimeMillis();
		packInfo.setTimeCreated(now);
		packInfo.setSaveDate(now);
		packInfo.setPuzzles(createUserFileListPuzzles(packInfo));
		return packInfo;
	}

	public static PackageInfo2 createUserPhotoPackage()
	{
        Context context = AppContext.getInstance().getAppContext();
		LocalizedName name = new LocalizedName(
				context.getString(StringResourceIds.en_ps_photo_my_photo),
				context.getString(StringResourceIds.ru_ps_photo_my_photo),
				context.getString(StringResourceIds.de_ps_photo_my_photo),
				context.getString(StringResourceIds.es_ps_photo_my_photo),
				context.getString(StringResourceIds.pt_ps_photo_my_photo),
				context.getString(StringResourceIds.fr_ps_photo_my_photo),
				context.getString(StringResourceIds.it_ps_photo_my_photo),
				context.getString(StringResourceIds.tr_ps_photo_my_photo),
				context.getString(StringResourceIds.zh_ps_photo_my_photo),
				context.getString(StringResourceIds.ja_ps_photo_my_photo),
				context.getString(StringResourceIds.ko_ps_photo_my_photo));
		File photoDir = PackageFiles.newUserPackage("user_photos");
		return createUserPackageInfo("user_photos", photoDir, name);
	}

	/**
	 * Example: root "packs", id "12", version "3" gives "packs/12_v3", which applyNameAndVersion
	 * splits back into "12" and "3".
	 */
	public final static String packageDirFormat = "%s" + File.separator + "%s_v%s";

	/**
	 * "12_v3" gives id "12" and version "3"; "_V" matches as well. A name that does not match as a
	 * whole becomes the id unchanged, with version "0". A null name leaves the current id and
	 * version.
	 */
	private static void applyNameAndVersion(PackageInfo2 packInfo, String packDir)
	{
		if (packDir == null)
		{
			return;
		}

		Pattern patt = Pattern.compile("([0-9]+)_v([0-9]+)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		String packName = packDir;

		Matcher m;
		m = patt.matcher(packName);
		String packageVersion = "";
		if (m.matches())
		{
			packName = m.group(1);
			packageVersion = m.group(2);
		}

		packageVersion = packageVersion.trim();

		if (packageVersion.length() < 1)
		{
			packageVersion = "0";
		}

		packInfo.setPackageId(packName);
		packInfo.setVersion(packageVersion);
	}

	/**
	 * Returns null when the package has no "name" file.
	 */
	private static String readPackageName(File packageDir)
	{
		File nameFile = new File(packageDir, "name");
		if (!nameFile.exists())
		{
			return null;
		}
		FileInputStream istream = null;
		try
		{
			istream = new FileInputStream(nameFile);

		}
		catch (FileNotFoundException e)
		{
			CrashLogger.logException(e);
			Timber.w(e) ;
		}
		return PackageFileUtils.getNameFromStream(istream);
	}

	public static File getIconFile(File packageDir)
	{
		String[] fList = packageDir.list();
		return new File(packageDir, PackageFileUtils.findIcon(fList));
	}

	/**
	 * Reads "<path>/name" from the app assets; on an I/O failure it logs and returns "".
	 */
	public static String getInternalName(String internalPackagePath)
	{
		try
		{
			Context context = AppContext.getInstance().getAppContext();
			String namePath = internalPackagePath + "/name";
			return PackageFileUtils.getNameFromStream(context.getAssets().open(namePath));
		}
		catch (IOException e)
		{
			CrashLogger.logException(e);
			return "";
		}
	}

	/**
	 * The name comes from the package settings first and falls back to the "name" file. Puzzles
	 * and package settings are read only when readPuzzles is true; the creation time is not set
	 * here.
	 */
	public static ShopPackage createExternalPackageInfo(File fPack, PackageType type, boolean readPuzzles)
	{
		Uri packUri = Uri.fromFile(fPack);
		File fIcon = PackageFileUtils.getFileIcon(getIconFile(fPack));
		Uri packIcon = null;
		if (fIcon.exists())
			packIcon = Uri.fromFile(fIcon);

		String packDir = fPack.getName();

		PackageSettingsReader packageSettings = PackageSettingsReader.createFromFile(fPack);
		LocalizationPack languageSettings = LocalizationPack.createFromFile(fPack);

		LocalizedName name = packageSettings == null? null : packageSettings.getLocalizedPackageName();
		if (name == null)
		{
			String fileName = readPackageName(fPack);
			name = new LocalizedName(fileName);
		}
		ShopPackage packInfo = new ShopPackage(name, packIcon, packUri, type);
		applyNameAndVersion(packInfo, packDir);

		packInfo.setSaveDate(System.currentTimeMillis());


		if (readPuzzles)
		{
			List<Puzzle> puzzles = loadPuzzles(packInfo, packageSettings, languageSettings);
			File packSettingsFile = new File(fPack, "package-settings.plist");
			if (packSettingsFile.exists()) {
				packInfo.setPackageSettings(SettingsFactory.createPackageSettings(fPack, packSettingsFile));
			}

			packInfo.setPuzzles(puzzles);
		}

		// Only the URIs are stored here, so PackageInfo2 can rebuild these readers lazily.
		if (packageSettings != null)
		{
			packInfo.setLocalizationUri(packageSettings.getURI());
		}
		if(languageSettings != null)
		{
			packInfo.setSettingsUri(languageSettings.getURI());
		}
		return packInfo;
	}
}
