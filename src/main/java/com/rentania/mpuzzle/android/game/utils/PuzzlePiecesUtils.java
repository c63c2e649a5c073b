/*
 * Locates, loads, deletes and asynchronously writes puzzle save files, each named by a puzzle's
 * hash description plus ".sav" inside the directory from PuzzleUtils.getPathForSaveState().
 * Loading and both delete paths resolve the file through getFileStateByPuzzle, and writes go
 * through PuzzleSaver's background thread into savePuzzleSync.
 */
package com.rentania.mpuzzle.android.game.utils;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.data.puzzle.Puzzle;
import com.rentania.mpuzzle.android.game.data.puzzle.save.IStateLoad;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleLoaderFactory;
import com.rentania.mpuzzle.android.game.data.puzzle.save.loaders.PuzzleSave;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;

import java.io.File;

public class PuzzlePiecesUtils {

	private static final String TEMPLATE_FILE_SAVE = "%s.sav";

	/**
	 * Each instance starts its own HandlerThread, so saves posted to one saver run one at a time
	 * in the order they were posted.
	 */
	public static class PuzzleSaver {
		private Handler mSaverHandler;
		private HandlerThread mSaverThread = new HandlerThread("puzzle_saver");

		public PuzzleSaver() {
			mSaverThread.start();
			mSaverHandler = new Handler(mSaverThread.getLooper());
		}

		public void savePuzzleAsync(File path, PuzzleSave save, Puzzle puzzle) {
			mSaverHandler.post(() -> savePuzzleSync(path, save, puzzle));
		}
	}

	public static void removePuzzleState(Puzzle puzzle) {
		File file = getFileStateByPuzzle(puzzle);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Returns null when no save exists, and also when deleteSave is true, in which case an
	 * existing file is deleted instead of read.
	 */
	public static PuzzleSave loadPuzzle(Puzzle puzzle, IStateLoad stateLoad, boolean deleteSave) {
		File pathSaveFile = getFileStateByPuzzle(puzzle);
		if (pathSaveFile.exists()) {
			if (!deleteSave) {
				return PuzzleLoaderFactory.loadSave(puzzle, pathSaveFile, stateLoad);
			} else {
				pathSaveFile.delete();
			}
		}
		return null;
	}
	private static File loadUserSave()
	{
		File rootSDCard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.example/");
		return new File(rootSDCard, "user_save.sav");		
	}	

	/**
	 * Rebuilds the hash description from the first two cell counts of the level's resource array,
	 * so it matches the saved puzzle's only if those inputs match.
	 */
	public static void deleteSave(DifficultyLevel difficultyLevel, boolean rotate, Uri uri, String hashBitmap)
	{
		int idFindLevel = PuzzleUtils.findLevelSize(difficultyLevel);
		int[] cellCounts = ResUtils.getInstance().getResources().getIntArray(idFindLevel);
		String hashDescription = PuzzleUtils.getHashDescription(uri.getPath(), hashBitmap, cellCounts[0], cellCounts[1], rotate);

		File file = getFileStateByPuzzle(hashDescription);
		if(file.exists())
			file.delete();
	}
	
	/**
	 * Static synchronized locks on the class, so saves from different PuzzleSaver threads also
	 * never overlap; the writer is picked by the save's version.
	 */
	private synchronized static void savePuzzleSync(File pathSaveFile, PuzzleSave puzzleSave, Puzzle puzzle) {
		PuzzleLoaderFactory.createByVersion(puzzle, pathSaveFile, puzzleSave.getVersion()).save(puzzleSave);
		FileLogger.storeLastSaveFilePath(pathSaveFile.getAbsolutePath());
	}

	/**
	 * Получить пусть до файла сейва текущего пазла.
	 */
	private static File getFileStateByPuzzle(Puzzle puzzle)
	{
		return getFileStateByPuzzle(puzzle.getHashDescription());
	}

	public static File getFileStateByPuzzle(String hashDescription)
	{
		String fileName = String.format(TEMPLATE_FILE_SAVE, hashDescription);
		// The file name is appended with no separator, so for hash "abc" the path is the save
		// directory string followed directly by "abc.sav".
		String pathName = PuzzleUtils.getPathForSaveState() + fileName;
		return new File(pathName);
	}
}
