/*
 * Picks a loader for a save file by its format version and uses it to read the save. The file is
 * first parsed as JSON and its "version" field is read. If that fails, the file is read as a
 * properties file and its version key is used. Versions 1 to 5 each map to a loader class. Any
 * other value, including the result for an unreadable file, gives null instead of a PuzzleSave.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save.loaders;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.PuzzleConstantsState;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.puzzle.save.FilePropertiesController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IFileDataController;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PuzzleLoaderFactory {

	private final static int UNKNOWN_VERSION = -1;

	@Nullable
	public static PuzzleSave loadSave(DifficultyLevel level, File file, IStateLoad state) {
		// A missing file gives null without logging anything.
		if (!file.exists())
			return null;

		int version = getVersion(file);
		IDataController controller = createByVersion(level, file, version);

		return controller != null ? controller.load(state) : null;
	}

	@Nullable
	public static IDataController createByVersion(DifficultyLevel level, File file, int version) {
		switch (version) {
		case 1:
			return new PuzzleLoaderV1(level, file);
		case 2:
			return new PuzzleLoaderV2(level, file);
		case 3:
			return new PuzzleLoaderV3(level, file);
		case 4:
			return new PuzzleLoaderV4(level, file);
		case 5:
			return new PuzzleLoaderV5(level, file);
		default:
			return null;
		}
	}

	private static int getVersion(File file) {
		String data;
		try {
			data = FileUtils.readFromAtomicFile(file);
		} catch (IOException e) {
			FabricUtils.logException(e);
			return UNKNOWN_VERSION;
		}

		try {
			// A JSON object without an integer "version" also throws JSONException, so it falls
			// through to properties parsing as well.
			return getVersion(data);
		} catch (JSONException e) {
			IFileDataController controller = new FilePropertiesController(file);
			controller.load();
			int version = controller.getPropertiesInt(PuzzleConstantsState.PROPERTY_VERSION, UNKNOWN_VERSION);
			// The JSON error is logged only when the properties fallback also finds no version, so
			// a plain properties save is not reported.
			if (version == UNKNOWN_VERSION) {
				FabricUtils.logException(e);
			}
			return version;
		}
	}

	private static int getVersion(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		return json.getInt("version");
	}
}
