/*
 * Manages the on-disk layout of puzzle packages in the app's private storage. Helpers resolve or
 * create named folders, copy bundled asset packs into the packages directory, and list or delete
 * versioned pack folders and bundled packs. A user puzzle is added from a bitmap by writing it as
 * a JPEG under a per-package counter id, wrapping it in a Puzzle, regenerating the package's
 * 400x288 icon and saving the package through the repository reached via the application's
 * MainComponent. updatePackageIcon later rebuilds or clears that icon from the highest-id puzzle.
 */
package app.localization;

import app.puzzle.extra.PuzzlePreferences;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.PuzzleFactory;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.FileUtils;
import com.rentania.utils.PuzzleIdFormatter;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.UriUtils;

import app.di4.MainComponent;

import timber.log.Timber;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class PackageFiles
{	
	/**
	 * Fixed level numbers 1 through 15; Arrays.asList gives a fixed-size list, so add or remove
	 * throws UnsupportedOperationException.
	 */
	public static final List<Integer> levels = Arrays.asList(1,2,3,4,5,6,7,8,9,10,11,12,13,14,15);

	/**
	 * Returns parentDirectory/directoryName, creating it and any missing parents first when it
	 * does not exist yet.
	 */
	private static File createDirectory(File parentDirectory, String directoryName)
	{
		File dir = new File(parentDirectory, directoryName);
		if(!dir.exists())
			dir.mkdirs();
		
		return dir;
	}

	/**
	 * Builds the puzzle, stamps it with the current date, saves it through the store and copies
	 * the store-assigned id back, so the returned puzzle carries its persisted id.
	 */
	public static Puzzle addNewPuzzle(SocialPuzzleStore packagesRepository, String puzzleId, @NonNull File file, PackageInfo2 packageInfo)
	{
		Puzzle puzzle = PuzzleFactory.create(puzzleId, file, packageInfo);
		puzzle.setLastDate(new Date());
	    long newPuzzleId = packagesRepository.saveNorsaTia(puzzle);
	    puzzle.setId(newPuzzleId);
		return puzzle;
	}

	private static File getAppDirectory(String path)
	{
		// Context.getDir returns a private app directory with this name and creates it if absent,
		// so the top-level getters below point to an existing folder.
		return AppContext.getInstance().getAppContext().getDir(path, Context.MODE_PRIVATE);
	}

	public static File getCommunityPackagesDirectory()
	{
		return getAppDirectory("community_packages");
	}

	public static File getMissionsDirectory()
	{
		return getAppDirectory("missions");
	}

	public static File getExternalPackagesDirectory()
	{
		return getAppDirectory("packages");
	}

	public static File getChristmasEventDirectory()
	{
		return getAppDirectory("christmas_event");
	}

	public static File getExtendedLanviTecDirectory()
	{
		return getAppDirectory("extended_cross_promo");
	}

	/**
	 * Unlike the helpers that use createDirectory, this and lanviTecPackage only build the path
	 * and do not create the folder.
	 */
	public static File getSinglePuzzlesDir()
	{
		return new File(getExternalPackagesDirectory(), "SingleImages");
	}
	
	public static File communityPackage()
	{
		return createDirectory(getCommunityPackagesDirectory(), "CommunityImages");
	}

	public static File levelsMapPackageDir()
	{
		return createDirectory(getAppDirectory("levels_map"), "LevelsMap");
	}

	public static File secretPuzzlesPackage()
	{
		return createDirectory(getMissionsDirectory(), "SecretPuzzles");
	}

	public static File lanviTecPackage(String packageName)
	{
		return new File(getExtendedLanviTecDirectory(), packageName);
	}

	public static File productPicturesPackage()
	{
		return createDirectory(getAppDirectory("product_pictures_package"), "ProductPictures");
	}

	public static String generationPackageName(String prefix, String locale, String version)
	{
		// Example: prefix "packages", locale "en", version "3" gives "packages/en_v3" on Android's
		// "/" separator.
		return prefix + File.separator + locale + "_v" + version;
	}

	public static File[] getListExternalPackageFiles()
	{
		return getExternalPackagesDirectory().listFiles(new FileFilter()
		{
			public boolean accept(File pathname)
			{
				if(pathname.isDirectory())
				{
					// Only folders named like digits_v digits, such as 12_v3, count as external
					// packages; plain files are skipped.
					return pathname.getName().matches("([0-9]+)_v([0-9]+)");
				}
				return false;
			}
		});
	}

	/**
	 * Copies assets/pk/<name> recursively into packages/<name> and returns that destination
	 * folder.
	 */
	public static File copyInternalPackToInternalMemory(AssetManager assets, String internalPackName) throws IOException
	{
		String assetPath = "pk/" + internalPackName;
		File destDir = new File(PackageFiles.getExternalPackagesDirectory(), internalPackName);
		FileUtils.copyAssetFolderRecursive(assets, assetPath, destDir);
		return destDir;
	}

	public static File newUserPackage(String dirName)
	{
		File userRootDirectory = getUserPackagesDirectory();
		File puzzleDir = new File(userRootDirectory, dirName);
		// The mkdirs result is ignored, so an already existing folder is simply reused.
		puzzleDir.mkdirs();
		return puzzleDir;
	}

	public static File getUserPackagesDirectory()
	{
		return getAppDirectory("user_packages");
	}

	/**
	 * The order is: write the JPEG, build the puzzle, add it to the package, regenerate the icon,
	 * then persist the package. On any exception the image file is deleted, the puzzle is taken
	 * out of the package again and null is returned.
	 */
	public static Puzzle addNewUserPuzzle(PackageInfo2 packageInfo, Bitmap bitmapForJpg)
	{
		// The package Uri's path component is used directly as the filesystem path of the package
		// folder.
		File packageRoot = new File(packageInfo.getPath().getPath());
		// The id is reserved before anything is written and the counter is saved at once, so a
		// failed add still uses up that id.
		String id = generateUserPuzzleId(packageRoot);

		File userImageToSaveFile = new File(packageRoot, id + ".jpg");

		FileOutputStream stream = null;
		Puzzle puzzle = null;
		try
		{
			if(!userImageToSaveFile.exists())
				userImageToSaveFile.createNewFile();

			stream = new FileOutputStream(userImageToSaveFile);
			// The same bitmap is used again below for the icon, so it must not be recycled before
			// setPackageIcon runs.
			bitmapForJpg.compress(CompressFormat.JPEG, 100, stream);
			puzzle = PuzzleFactory.createFromImageFile(userImageToSaveFile, null, id, packageInfo);
			puzzle.setLastDate(new Date());
			puzzle.setTimeViewed(new Date().getTime());
			packageInfo.getPuzzles().add(puzzle);
			// A null icon means the icon write failed; the puzzle is still added and the previous
			// icon Uri stays in place.
			File icon = setPackageIcon(packageRoot, bitmapForJpg);
			if (icon != null)
				packageInfo.setIcon(Uri.fromFile(icon));
			// The application Context is cast to MainComponent; a ClassCastException or a save
			// failure here lands in the catch below and undoes the add.
			MainComponent mainComponent = ((MainComponent) AppContext.getInstance().getAppContext());
			mainComponent.getPackagesRepository().savePackageInfo(packageInfo);
		}
		catch (Exception e)
		{
			CrashLogger.logException(e);
			Timber.e(e);
			// Rollback deletes the JPEG and removes the puzzle from the in-memory list; the id
			// counter and any icon.jpg already written are not reverted.
			userImageToSaveFile.delete();
			if (puzzle != null)
				packageInfo.getPuzzles().remove(puzzle);
			puzzle = null;
		}
		finally
		{
			StreamUtils.close(stream);
		}
		return puzzle;
	}

	private static String generateUserPuzzleId(File packageRoot)
	{
		// The counter is kept per package folder: with a stored last id of 4 under "user_" plus
		// the folder name, this saves 5 and formats 5 through PuzzleIdFormatter.
		String key = "user_" + packageRoot.getName();
		PuzzlePreferences data = new PuzzlePreferences(key);

		int lastId = data.getLastGeneratedId();
		int id = lastId + 1;
		data.saveLastGeneratedId(id);

		return PuzzleIdFormatter.INSTANCE.getPuzzleId(id);
	}

	@Nullable
	public static File setPackageIcon(File directory, Bitmap puzzle)
    {
        // Scale so the 400x288 icon is fully covered, then crop the centre
        float scale = Math.max(400f / puzzle.getWidth(), 288f / puzzle.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);

        // The crop size in source pixels is the icon size divided by scale: for an 800x600 bitmap,
        // scale = max(0.5, 0.48) = 0.5, giving an 800x576 region starting at (0, 12), which the
        // matrix scales to 400x288.
        int scaledWidth = (int) (400f / scale);
        int scaledHeight = (int) (288f / scale);
        Bitmap icon = Bitmap.createBitmap(puzzle, (puzzle.getWidth() - scaledWidth) / 2, (puzzle.getHeight() - scaledHeight) / 2, scaledWidth, scaledHeight, matrix, true);
        // Always named icon.jpg in the package folder, so each call overwrites the previous icon.
        File iconFile = new File(directory, "icon.jpg");
        try (FileOutputStream stream = new FileOutputStream(iconFile))
        {
            icon.compress(CompressFormat.JPEG, 100, stream);
        } catch (IOException e)
        {
            CrashLogger.logException(e);
            Timber.e(e);
            iconFile.delete();
	        return null;
        }
		// Only the cropped copy is recycled; the source bitmap belongs to the caller and is left
		// alone.
		icon.recycle();
		return iconFile;
    }

    public static void updatePackageIcon(PackageInfo2 packageInfo)
    {
	    // Only USER packages are touched; every other type returns without any change.
	    if (packageInfo.getType() == PackageType.USER)
	    {
		    // The puzzle with the highest id is treated as the latest one; maxByOrNull gives null
		    // for an empty list, which takes the clearing branch.
		    Puzzle lastPuzzle = CollectionsKt.maxByOrNull(packageInfo.getPuzzles(), Puzzle::getId);
		    SocialPuzzleStore puzzleStore = ((MainComponent) AppContext.getInstance().getAppContext()).getPackagesRepository();
		    if (lastPuzzle != null)
		    {
			    Uri imagePath = lastPuzzle.getImage();
			    if (imagePath != null)
			    {
				    File imageFile = UriUtils.createFileFromUri(imagePath);
				    // A missing image file, an undecodable image or a failed icon write each
				    // return silently, leaving the stored icon unchanged.
				    if (!imageFile.exists())
					    return;
				    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				    if (bitmap == null)
					    return;
				    File directory = UriUtils.createFileFromUri(packageInfo.getPath());
				    File iconFile = setPackageIcon(directory, bitmap);
				    // The decoded bitmap is owned here, so it is recycled right after the icon has
				    // been written from it.
				    bitmap.recycle();
				    if (iconFile == null)
					    return;
				    packageInfo.setIcon(Uri.fromFile(iconFile));
				    puzzleStore.savePackageInfo(packageInfo);
			    }
		    } else
		    {
			    // Empty user package: the icon reference is cleared and saved before the file is
			    // deleted, so the stored package does not point at a removed file.
			    Uri iconPath = packageInfo.getIcon();
			    if (iconPath != null)
			    {
				    packageInfo.setIcon(null);
				    puzzleStore.savePackageInfo(packageInfo);
				    File file = UriUtils.createFileFromUri(iconPath);
				    if (file.exists())
				    {
					    file.delete();
				    }
			    }
		    }
	    }
    }

	public static String getAbsolutePath()
	{
		return getExternalPackagesDirectory().getAbsolutePath() + File.separator;
	}

	public static void removeOldPackage(String packageName)
	{
		// Example: packageName "12" builds "12_v[0-9]+", which matches 12_v1 and 12_v7, so every
		// stored version of that pack is deleted.
		String searchingPackageNameRegex = String.format("%s_v[0-9]+", packageName);
		File[] packageFiles = getListExternalPackageFiles();
		for (File packageDir : packageFiles)
		{
			if (packageDir.getName().matches(searchingPackageNameRegex))
				FileUtils.deleteDirectory(packageDir);
		}

	}

	public static String[] getInternalPackages() throws IOException
	{
		AssetManager assetManager = AppContext.getInstance().getAppContext().getAssets();
		// Only top-level folders under assets/pk are taken, once each, whether the listing names a
		// folder's own entries or its nested files ("tutorial/1/icon.png"). SingleImages and
		// tutorial are excluded from the result.
		String[] packages = assetManager.list("pk");

		Set<String> excluding = new HashSet<String>(Arrays.asList("SingleImages", "tutorial"));
		List<String> included = new ArrayList<>();
		for (String entry : packages)
		{
			String pack = entry.split("/")[0];
			if (!excluding.contains(pack) && !included.contains(pack))
			{
				included.add(pack);
			}
		}

		// Order follows the first appearance of each folder in the asset listing.
		return included.toArray(new String[0]);
	}
}
