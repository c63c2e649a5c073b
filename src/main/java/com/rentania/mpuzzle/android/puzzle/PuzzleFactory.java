package com.rentania.mpuzzle.android.puzzle;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.OfferCategories;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.PackageFiles;
import com.rentania.utils.PuzzleIdFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Date;

import app.puzzle.extra.PuzzlePictureItem;
import timber.log.Timber;
import app.localization.LocalizationPack;
import app.localization.PackageFactory;
import packs.PackageInfo;
import app.localization.PackageSettingsReader;
import app.localization.ShopPackage;
import settings.SettingsFactory;

public class PuzzleFactory {

	/**
	 * Completeness is built while the id is still -1, because no factory method calls setId before
	 * getCompleteness.
	 */
	public static Puzzle create(String puzzleId, @NonNull File icon, PackageInfo parent){
		Date created = new Date();
		Puzzle puzzle = new Puzzle(puzzleId, icon, parent, created);
		puzzle.setCompleteness(getCompleteness(puzzle));
		
		return puzzle;
	}
	
	/**
	 * The directory name is both the puzzle id and the key for localization lookups.
	 */
	public static Puzzle createFromFile(PackageInfo parent, File puzzleDir,
										@Nullable PackageSettingsReader localization,
										@Nullable LocalizationPack localizationPack){
		String puzzleName = puzzleDir.getName();
		File icon = PackageFiles.getFileIcon(PackageFactory.getIconFile(puzzleDir));
		File fileNameTxt = new File(puzzleDir, "name");
		File image = PackageFiles.getFileImage(new File(puzzleDir, PackageFiles.findImage(puzzleDir.list())));
		String id = puzzleDir.getName();
		Date created = new Date();
		Puzzle puzzle;
		// With no image file, the puzzle is icon-only and its game image is the icon.
		if(image.exists()){
			puzzle = new Puzzle(id, icon, image, parent, created);
		}
		else{
			puzzle = new Puzzle(id, icon, parent, created);
		}
		puzzle.setCompleteness(getCompleteness(puzzle));

		File fileSettings = new File(puzzleDir, "content-settings.plist");
		if(fileSettings.exists()){
			puzzle.setContentSettings(SettingsFactory.createPuzzleSettings(puzzleDir, fileSettings));
		}
		
		boolean isSubscribe = parent instanceof ShopPackage && OfferCategories.isVipCategory(((ShopPackage)parent).getCategoryId());
		LocalizedName name = null;
		if(localization != null){
			puzzle.setDescription(localization.getLocalizedPuzzleDescription(puzzleName));
			name = localization.getLocalizedPuzzleName(puzzleName);
			// A null localized name leaves any earlier name in place.
			if(name != null){
				puzzle.setName(name);
			}
			puzzle.setPosition(localization.getPuzzlePosition(puzzleName));
		}
		// VIP status comes from either the shop category or the localization pack.
		isSubscribe |= localizationPack != null && localizationPack.isVipPuzzle(puzzleName);
		puzzle.setIsSubscribe(isSubscribe);
		// A localized name takes precedence, so the plain "name" file is read only when there is
		// none.
		if(name != null || !fileNameTxt.exists()){
			return puzzle;
		}
		
		try{
			puzzle.setName(PackageFiles.getNameFromStream(new FileInputStream(fileNameTxt)));
		}
		catch (FileNotFoundException e) {
			CrashLogger.logException(e);
			Timber.e(e);
		}
		
		return puzzle;
	}
	public static Puzzle createFromImageFile(File image, File icon, String id, PackageInfo parent){
		File img = new File(image.toString());
		// When no icon is given, the image file doubles as the icon.
		File ico = icon == null ? img : icon;
		Puzzle puzzle = new Puzzle(id, ico, img, parent, new Date());
		puzzle.setCompleteness(getCompleteness(puzzle));
		
		return puzzle;
	}
	
	/**
	 * The puzzle id is the image code. The directory under extra_puzzles is named from the
	 * formatted picture position.
	 */
	public static Puzzle createFromPictureInfo(PackageInfo parent, PuzzlePictureItem pictureInfo){
		String imageName = pictureInfo.getImageCode();
		String postfix = PuzzleIdFormatter.INSTANCE.getPuzzleId(pictureInfo.getPosition());
		
		File extraDir = new File(parent.getPath().getPath(), "/extra_puzzles");
		File puzzleDir = new File(extraDir, postfix);
		Uri icon = Uri.fromFile(new File(puzzleDir, "icon.jpg"));

		int position = 0;
		LocalizedName name = null;
		LocalizedName description = null;
		PackageSettingsReader localization = parent.getLocalization();
		if(localization != null){
			description = localization.getLocalizedPuzzleDescription(imageName);
			name = localization.getLocalizedPuzzleName(imageName);
			position = localization.getPuzzlePosition(imageName);
		}
		
		// No image is set, so the game image is the icon in the extra directory.
		Puzzle puzzle = new Puzzle(imageName, icon, null, parent, description, name, new Date());
		puzzle.setCompleteness(getCompleteness(puzzle));
		puzzle.setPictureInfo(pictureInfo);
		puzzle.setPosition(position);
		
		File settings = new File(puzzleDir, "content-settings.plist");
		if(settings.exists()){
			puzzle.setContentSettings(SettingsFactory.createPuzzleSettings(puzzleDir, settings));
		}
		
		return puzzle;
	}
	
	public static Puzzle createFromUser(PackageInfo parent, File puzzleDir){
		String id = puzzleDir.getName();
		
		// The user puzzle directory is passed as both icon and image.
		Puzzle puzzle = new Puzzle(id, puzzleDir, puzzleDir, parent, new Date());
		puzzle.setCompleteness(getCompleteness(puzzle));
		
		return puzzle;
	}
	
	public static NorsaTia getCompleteness(Puzzle puzzle) {
		return new NorsaTia(puzzle.getId());
	}
}
