/*
 * Fills the package database on first use: when it holds no packages, package infos are gathered
 * from user, internal and external sources and saved, then four default user packages are added
 * unless the is_photo_dir_created preference is true. One default photo package can also be
 * created and saved on demand.
 */
package com.rentania.mpuzzle.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.packages.LocalPackages;
import com.rentania.mpuzzle.packages.PackageFactory;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DBPackagesImporter {
  /**
   * Synchronized on the class, so two callers of this method cannot both see a count of zero and
   * import twice.
   */
  public static synchronized void importPackagesToDBIfNeeded() {
    if (DBPackageInfo.getInstance().getPackagesCount() == 0) {
      importPackageInfosToDB();
      createDefaultUserPackagesIfNeeded();
    }
  }

  private static void importPackageInfosToDB() {
    List<PackageInfo> list = new ArrayList<PackageInfo>();

    File[] packages = PuzzleUtils.getUserPackages();
    for (File dir : packages) {
      PackageInfo userPackageInfo = PackageFactory.createUserPackageInfo(dir);
      list.add(userPackageInfo);
    }

    // A failure listing internal packages is logged and swallowed, so the user and external
    // packages are still saved.
    try {
      String[] internalPackages = PuzzleUtils.getInternalPackages();
      for (String file : internalPackages) {
        PackageInfo internalPackageInfo = PackageFactory.createInternalPackageInfo(file);
        list.add(internalPackageInfo);
      }
    } catch (IOException e) {
      FabricUtils.logException(e);
      e.printStackTrace();
    }

    packages = PuzzleUtils.getExternalPackages();
    for (File dir : packages) {
      PackageInfo externalPackageInfo = PackageFactory.createExternalPackageInfo(dir);
      list.add(externalPackageInfo);
    }

    // Every package found is saved in one call, after all three sources have been read.
    DBPackageInfo.getInstance().savePackageInfos(list);
  }

  private static void createDefaultUserPackagesIfNeeded() {
    // The preference defaults to false, so unless it has been set to true, the four default
    // packages are created.
    SharedPreferences sharedPreferences = ResUtils.getInstance().getAppContext().getSharedPreferences("magic_puzzle_prefs", Context.MODE_PRIVATE);
    boolean isCreated = sharedPreferences.getBoolean("is_photo_dir_created", false);
    if (isCreated) return;

    List<PackageInfo> packages = createDefaultUserPackages();
    DBPackageInfo.getInstance().savePackageInfos(packages);
  }

  private static ArrayList<PackageInfo> createDefaultUserPackages() {
    ArrayList<PackageInfo> list = new ArrayList<PackageInfo>();
    for (LocalizedName name : getDefaultUserPackageNames()) {
      // Each default name gets its own new user package from LocalPackages, in the order MY_PHOTO,
      // MY_FAMILY, MY_FRIENDS, MY_UNIVERSE.
      PackageInfo userPackage = PackageFactory.createUserPackageInfo(LocalPackages.newUserPackage());
      userPackage.setName(name);
      list.add(userPackage);
    }

    return list;
  }

  private static ArrayList<LocalizedName> getDefaultUserPackageNames() {
    ArrayList<LocalizedName> packages = new ArrayList<LocalizedName>();
    packages.add(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.MY_PHOTO));
    packages.add(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.MY_FAMILY));
    packages.add(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.MY_FRIENDS));
    packages.add(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.MY_UNIVERSE));
    return packages;
  }

  /**
   * Creates and saves one MY_PHOTO user package regardless of the import check and returns it to
   * the caller.
   */
  public static PackageInfo createDefaultUserPhotoPackage() {
    PackageInfo userPackage = PackageFactory.createUserPackageInfo(LocalPackages.newUserPackage());
    userPackage.setName(PackageFactory.DefaultUserPackageNames.getName(PackageFactory.DefaultUserPackageNames.DefaultUserPackage.MY_PHOTO));
    DBPackageInfo.getInstance().savePackageInfo(userPackage);
    return userPackage;
  }
}
