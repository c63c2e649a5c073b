/*
 * Manages puzzle packages on disk in three app-private directories: versioned downloaded packages,
 * user packages made of numbered image files, and a single community package. A user puzzle is
 * added by picking the next numeric file name (checked against a per-package counter kept through
 * PreferencesController), writing the bitmap as JPEG, regenerating the package's icon.jpg from
 * that bitmap, and saving the PackageInfo through DBPackageInfo. Refreshing the icon after a
 * change picks the highest-numbered remaining image, or deletes icon.jpg when none remain. All
 * members are static and the private constructor prevents instances.
 */
package com.rentania.mpuzzle.packages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.rentania.mpuzzle.android.puzzle.preference.PreferencesController;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.UriUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.Date;

public final class LocalPackages
{
	public static final String EXTERNAL_PACKAGES_DIRICTORY = "packages";
	public static final String USER_PACKAGES_DIRICTORY = "user_packages";
	public static final String COMMUNITY_PACKAGE_DIRECTORY = "community_packages";

	public static final String COMMUNITY_PACKAGE_IDENTIFIER = "CommunityImages";

	public static final String VERSION_TREE = "1";
	
	public static final String USER_ID_PREFIX = "user_";
	public static final String EXTERNAL_USER_PACK = "external";

	/**
	 * Context.getDir creates the directory when it is absent, so callers always receive an
	 * existing private directory.
	 */
	public static File getExternalPackagesDirectory()
	{
		return ResUtils.getInstance().getAppContext().getDir(EXTERNAL_PACKAGES_DIRICTORY, Context.MODE_PRIVATE);
	}
	
	public static File getUserPackagesDirectory()
	{
		return ResUtils.getInstance().getAppContext().getDir(USER_PACKAGES_DIRICTORY, Context.MODE_PRIVATE);
	}
	
	public static File getCommunityPackagesDirectory()
	{
		return ResUtils.getInstance().getAppContext().getDir(COMMUNITY_PACKAGE_DIRECTORY, Context.MODE_PRIVATE);
	}

	public static String getAbsolutePath()
	{
		return getExternalPackagesDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * Only directories named like "12_v3" (digits, "_v", digits) count as downloaded packages;
	 * listFiles returns null if the directory cannot be listed.
	 */
	public static File[] getListExternalPackageFiles()
	{
		return getExternalPackagesDirectory().listFiles(new FileFilter()
		{
			public boolean accept(File file)
			{
				return file.isDirectory() && file.getName().matches("([0-9]+)_v([0-9]+)");
			}
		});
	}
	
	/**
	 * Deletes every stored version of the given id: id "12" matches "12_v1" and "12_v7" but not
	 * "112_v1", because matches() must cover the whole name.
	 */
	public static void removeOldPackage(String id)
	{
		final String regex = String.format("%s_v[0-9]+", id);
		for(File file : getListExternalPackageFiles())
		{
			if(file.getName().matches(regex))
			{
				FileUtils.deleteDirectory(file);
			}
		}
	}
	
	/**
	 * Builds the same "<id>_v<version>" form that getListExternalPackageFiles accepts, e.g. ("/d",
	 * "12", "3") gives "/d/12_v3" with the platform separator.
	 */
	public static String generationPackageName(String dir, String id, String version)
	{
		return dir + File.separator + id + "_v" + version;
	}

	/**
	 * Names the directory after the current time in milliseconds, stepping up by one until no
	 * directory of that name exists, so two packages created in the same millisecond still get
	 * distinct names.
	 */
	public static File newUserPackage()
	{
		long created = System.currentTimeMillis();
		while(new File(getUserPackagesDirectory(), String.valueOf(created)).exists())
		{
			created++;
		}
		String dir = String.valueOf(created);
		return newUserPackage(dir, created);
	}

	/**
	 * Stores the creation time under the preference key "user_" plus the directory name, then
	 * creates the directory; the loop body runs once, and mkdirs leaves an existing directory and
	 * its files in place.
	 */
	public static File newUserPackage(String user_package_dir, long created)
	{
		File file;
		do
		{
			file = new File(getUserPackagesDirectory(), user_package_dir);
			PreferencesController.create(USER_ID_PREFIX+user_package_dir).saveCreated(created);
		}
		while(false);
		file.mkdirs();
		return file;
	}

	public static File communityPackage()
	{
		File file = new File(getCommunityPackagesDirectory(), COMMUNITY_PACKAGE_IDENTIFIER);
		if (!file.exists())
        {
            file.mkdirs();
        }
		return file;
	}

	/**
	 * creates package for puzzles added by other applications
	 * @return created package or the existing one if it was created before
	 */
	public static PackageInfo createExternalAppsPackageIfNeed()
	{
		// Looks up the fixed id "user_external"; only when the database has no such package is the
		// "external" directory created and a package with the default external-apps name saved.
		PackageInfo packageInfo = DBPackageInfo.getInstance().getPackageInfo(USER_ID_PREFIX + EXTERNAL_USER_PACK);
		if(packageInfo == null)
		{
			packageInfo = PackageFactory.createUserPackageInfo(newUserPackage(EXTERNAL_USER_PACK, System.currentTimeMillis()));
			packageInfo.setName(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.EXTERNAL_APPS));
			DBPackageInfo.getInstance().savePackageInfo(packageInfo);
		}
		return packageInfo;
	}
	
	/**
	 * The next id is one more than the larger of the counter stored in preferences and the highest
	 * numeric file name, e.g. counter 5 with files up to "3" gives "6", files up to "9" give "10";
	 * the counter keeps ids from being reused after the highest file is deleted.
	 */
	private static String generateNewNamePuzzle(File dir)
	{
		String from_base = "0";
		String last = getLastUserPuzzleName(dir);
		if(last != null)
		{
			from_base = last;
		}
		int next_puzzle_id = Integer.parseInt(from_base);
		PreferencesController preferencesController = new PreferencesController(LocalPackages.USER_ID_PREFIX + dir.getName());
		
		int next_id = Math.max(preferencesController.getLastGeneratedId() +1, next_puzzle_id +1);
		preferencesController.saveLastGeneratedId(next_id);
		return String.valueOf(next_id);
	}
	
	/**
	 * Returns null when the directory has no all-digit names or cannot be listed; for files "9",
	 * "10" and "2" the result is "10".
	 */
	private static String getLastUserPuzzleName(File package_dir)
	{
		String last = null;
		File[] files = package_dir.listFiles(FileUtils.createRegExpFileFilter("\\d+"));
		if(files != null && files.length > 0)
		{
			last = files[0].getName();
			for(File f : files)
			{
				String name = f.getName();
				// numeric names: a longer name is a larger number, equal lengths compare lexically
				if(last.length() < name.length() || (last.length() == name.length() && last.compareTo(name) < 0))
				{
					last = name;
				}
			}
		}
		return last;
	}

	/**
	 * The puzzle file is named by the generated number and holds the bitmap as JPEG at quality
	 * 100. On any exception the image file is deleted and null is returned, while the id already
	 * saved to preferences stays consumed.
	 */
	public static NorsaTia addNewUserPuzzle(PackageInfo packageInfo, Bitmap bmp, PickedImageInfo imageInfo)
	{
		String puzzle_name = null;
		File package_file = new File(packageInfo.getPath().getPath());
		puzzle_name = generateNewNamePuzzle(package_file);

		NorsaTia pi = null;
		File user_puzzle = new File(package_file, puzzle_name); 
		FileOutputStream os = null;
		try
		{
			if (!user_puzzle.exists())
			{
				user_puzzle.createNewFile();
			}
			os = new FileOutputStream(user_puzzle);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
			// Regenerating the icon from the bitmap just added makes the package icon show the
			// newest puzzle.
			File icoFile = setIconPackage(package_file, bmp);

			pi = NorsaTiaFactory.createFromImageFile(user_puzzle, icoFile, puzzle_name, packageInfo);
			pi.setLastDate(new Date());
			pi.setTimeViewed(new Date().getTime());
			packageInfo.getPuzzles().add(pi);

			// setIconPackage returns null on a write failure, and the package then keeps its
			// previous icon Uri.
			if (icoFile != null)
			{
				Uri icoUri = Uri.fromFile(icoFile);
				packageInfo.setIcon(icoUri);
			}
			DBPackageInfo.getInstance().savePackageInfo(packageInfo);
		}
		catch(Exception e)
		{
			FabricUtils.logException(e);
			Logger.e(e);
			user_puzzle.delete();
		}
		finally
		{
			StreamUtils.close(os);
		}
		return pi;
	}

    /**
     * Add new user puzzle(from social) to current package
     *
     * @return - new NorsaTia
     */
	public static NorsaTia addNewSocialPuzzle(PackageInfo packageInfo, File iconFile, File imageFile, String name)
	{
		// Unlike addNewUserPuzzle, nothing is written to disk here and the package's puzzle list
		// is not changed; only the puzzle row is saved, and its id is taken from the database
		// result.
		NorsaTia pi =  NorsaTiaFactory.createFromImageFile(imageFile, iconFile, name, packageInfo);
		pi.setLastDate(new Date());

        long puzzleId = DBPackageInfo.getInstance().saveNorsaTia(pi);
		pi.setId(puzzleId);

		return pi;
	}
	
	/**
	 * Returns the new icon file, or null when no numbered image remains (icon.jpg is then deleted)
	 * or the highest-numbered file is gone; the decoded bitmap is recycled here because
	 * setIconPackage draws from a scaled copy.
	 */
	public static File updateIconPackage(File package_file)
	{
		String last = getLastUserPuzzleName(package_file);
		if(last == null)
		{
			File file = new File(package_file, "icon.jpg");
			if(file.exists())
			{
				file.delete();
			}
		}
		else
		{
			File f = new File(package_file, last);
			if(f.exists())
			{
				Bitmap bmp = BitmapFactory.decodeFile(f.getAbsolutePath());
				File icon = setIconPackage(package_file, bmp);
				bmp.recycle();
				return icon;
			}
		}
		return null;
	}

	/**
	 * Center-crops to the icon's aspect ratio and scales so the icon is fully covered, using the
	 * larger factor: for a 1000x500 image and a 200x200 icon, sx 0.2 and sy 0.4 give scale 0.4 and
	 * a 500x500 source region at x 250, y 0, scaled to 200x200.
	 */
	public static File setIconPackage(File package_file, Bitmap current)
	{
		File file = new File(package_file, "icon.jpg");
		float w = ResUtils.getInstance().getDimension(R.dimen.package_icon_width);
		float h = ResUtils.getInstance().getDimension(R.dimen.package_icon_height);

		float sx = w/current.getWidth();
		float sy = h/current.getHeight();
		float scale = Math.max(sx, sy);

		Matrix m = new Matrix();
		m.setScale(scale, scale);

		int cw = (int) (w/scale);
		int ch = (int) (h/scale);
		Bitmap bmp = Bitmap.createBitmap(current, (current.getWidth()-cw)/2, (current.getHeight()-ch)/2, cw, ch, m, true);

		// Stays null if writing fails, and the partial icon file is then deleted; the scaled
		// bitmap is recycled in both cases, but the caller's bitmap is left alone.
		File result = null;
		FileOutputStream os = null;
		try
		{
			if (!file.exists())
			{
				file.createNewFile();
			}
			os = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);

			result = file;
		}
		catch (Exception e)
		{
			FabricUtils.logException(e);
			Logger.e(e);
			file.delete();
		}
		finally
		{
			StreamUtils.close(os);
		}
		bmp.recycle();
		return result;
	}
	
	public static void updateIconPackage(PackageInfo packageInfo)
	{
		// Only USER packages are handled; packages of other types are neither changed nor saved.
		switch (packageInfo.getType())
		{
			case USER:
				File file = updateIconPackage(UriUtils.createFileFromUri(packageInfo.getPath()));
				if (file != null)
				{
					packageInfo.setIcon(Uri.fromFile(file));
				}
				else
				{
					// The icon Uri is cleared when no icon could be produced.
					packageInfo.setIcon(null);
				}
				DBPackageInfo.getInstance().savePackageInfo(packageInfo);
				break;
		}
	}

	private LocalPackages()
	{
	}
}
