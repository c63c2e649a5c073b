/*
 * Builds NorsaTia instances from app assets, an unpacked puzzle directory, a single image file, a
 * user file or fixed file names in a directory. The methods taking a PreferencesController create
 * one for the parent's id when none is given and attach it; createFromImageFile and createStatic
 * attach none, so isComplited reports false until setPreferences runs. Only createFromFile reads a
 * settings plist, so only its puzzles can be date-gated.
 */
package com.zaldaren.mpuzzle.android.puzzle;

import android.content.Context;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.mpuzzle.packages.PackageFactory;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.xml.PListSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class NorsaTiaFactory
{
	public static NorsaTia createFromAssets(final PackageInfo parent, final Context context, final PreferencesController prefs,
		final String puzzleName)
	{
		final PreferencesController preferences = (prefs != null) ? prefs : new PreferencesController(context, parent.getID());
		// The parent path's string form is joined with the puzzle folder; icon and image use fixed
		// names there and become Uris through the String constructor.
		final String pathName = parent.getPath() + File.separator + puzzleName + File.separator;
		final String iconPath = pathName + "icon.jpg";
		final String imagePath = pathName + "image.jpg";
		final NorsaTia norsaTia = new NorsaTia(context, iconPath, imagePath, parent);

		final String namePath = pathName + "name";
		InputStream input = null;
		try
		{
			input = context.getAssets().open(namePath);
			norsaTia.setName(PuzzleUtils.getNameFromStream(input));
		}
		catch (IOException e)
		{
			Logger.w(e);
		}

		norsaTia.setPreferences(preferences);
		return norsaTia;
	}

	public static NorsaTia createFromFile(final PackageInfo parent, final Context context, final PreferencesController prefs,
		final File puzzleDir)
	{
		final PreferencesController preferences = (prefs != null) ? prefs : PreferencesController.create(context, parent.getID());
		final File icon = PackageFactory.getIconFile(puzzleDir);
		// The image file is chosen by PuzzleUtils.findImage from the directory listing.
		final File image = new File(puzzleDir, PuzzleUtils.findImage(puzzleDir.list()));

		final File namePath = new File(puzzleDir, "name");

		File puzzleImage = PuzzleUtils.getFileImage(image);
		File puzzleIcon = PuzzleUtils.getFileIcon(icon);

		// The settings plist is optional; when none is returned, setupSettings is skipped and the
		// puzzle has no available date or locked preview.
		PListSettings settings = PListSettings.createFromFile(puzzleDir, "content-settings.plist");

		NorsaTia norsaTia = new NorsaTia(context, puzzleIcon, puzzleImage, parent);

		if (settings != null)
		{
			norsaTia.setupSettings(settings, puzzleDir);
		}

		// The name file is optional; without it the name stays null.
		if (namePath.exists())
		{
			try
			{
				String name = PuzzleUtils.getNameFromStream(new FileInputStream(namePath));
				norsaTia.setName(name);
			}
			catch (FileNotFoundException e)
			{
				Logger.e(e);
			}
		}

		norsaTia.setPreferences(preferences);
		return norsaTia;
	}

	public static NorsaTia createFromImageFile(final Context context, final File dir, final PackageInfo parent)
	{
		// The same file serves as both icon and image.
		File file = new File(dir.toString());
		return new NorsaTia(context, file, file, parent);
	}

	public static NorsaTia createFromUser(PackageInfo parent, final Context context, final PreferencesController prefs, final File file)
	{
		final PreferencesController preferences = (prefs != null) ? prefs : PreferencesController.create(context, parent.getID());
		NorsaTia puzzle = new NorsaTia(context, file, file, parent);
		// Preferences are attached before getLabel because the label is looked up for this puzzle,
		// whose identity is its image file.
		puzzle.setPreferences(preferences);
		final String label = preferences.getLabel(puzzle);
		puzzle.setName(label);
		return puzzle;
	}

	public static NorsaTia createStatic(final PackageInfo parent, final Context context, final File dir)
	{
		// No name, preferences or settings are set here.
		final File iconPath = new File(dir + "/icon.jpg");
		final File imagePath = new File(dir + "/image.jpg");

		return new NorsaTia(context, iconPath, imagePath, parent);
	}
}
