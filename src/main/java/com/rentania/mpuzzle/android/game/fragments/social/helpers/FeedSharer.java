/*
 * Writes a bitmap into a new timestamped folder under the app's files directory for sharing: a
 * full-size image.jpg and a center-cropped preview icon.jpg. If either file is missing afterwards,
 * the folder is deleted and nothing is reported. Otherwise every registered listener gets the
 * folder path on the UI thread. One lazily created instance keeps the last non-null activity and
 * the listener list between calls.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.imagepicker.PickedImageInfo;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FeedSharer 
{
	public static final int SOCIAL_PUZZLES_PACKAGE = 13371337;
	
	public static FeedSharer sInstance;
	private Activity mActivity;
	private ArrayList<FeedSharerListener> mListeners;
	
	/**
	 * Each call replaces the stored activity unless the argument is null, so the most recent
	 * non-null activity is the one used to post callbacks.
	 */
	public static FeedSharer getInstance(Activity activity)
	{
		if (sInstance == null)
			sInstance = new FeedSharer();
		
		sInstance.setActivity(activity);
		
		return sInstance;
	}
	
	private void setActivity(Activity activity)
	{
		if (activity == null)
			return;
		
		mActivity = activity;
	}
	
	public void addListener(FeedSharerListener listener)
	{
		if (mListeners == null)
			mListeners = new ArrayList<FeedSharer.FeedSharerListener>();
		
		mListeners.add(listener);
	}
	
	public void removeListener(FeedSharerListener listener)
	{
		if (mListeners == null)
			return;
		
		mListeners.remove(listener);
	}

	public void savePuzzleForShare(Bitmap bitmap, PickedImageInfo norsaTia) 
	{
		final File filePuzzle = createFolderForNewFile();
		
		saveImageWithBitmap(bitmap, filePuzzle);
		savePreviewWithBitmap(bitmap, filePuzzle);
		
		// Both save methods delete their file when writing fails, so checking that the files exist
		// is how failure is detected here.
		if (!new File(imagePathWithPuzzle(filePuzzle.getPath())).exists() || !new File(iconPathWithPuzzle(filePuzzle.getPath())).exists())
		{
			removePuzzleWithPath(filePuzzle.getPath());
			return;
		}
		
		if (mActivity == null)
			return;
		
		// Listeners are called on the UI thread because saving may run elsewhere.
		mActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				if (mListeners == null)
					return;
				
				for (FeedSharerListener listener : mListeners)
					listener.onPuzzleForShareCreated(filePuzzle.getPath());
			}
		});
	}
	
	private static void saveImageWithBitmap(Bitmap puzzle, File puzzleFolder)
	{
		File imageName = new File(puzzleFolder, "image.jpg");
		FileOutputStream out = null;
		try {
			if(imageName.exists())
				imageName.delete();
			
			imageName.createNewFile();

			out = new FileOutputStream(imageName);
			// JPEG at quality 100. If an exception is thrown, the partial file is deleted below so
			// the existence check sees the failure.
			puzzle.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		catch (Exception e) 
		{
			FabricUtils.logException(e);
			Logger.e(e);
			imageName.delete();
		}
		finally 
		{
			StreamUtils.close(out);
		}
	}
	
	private static void savePreviewWithBitmap(Bitmap puzzle, File puzzleFolder)
	{
		File previewFile = new File(puzzleFolder,"icon.jpg");
		float shareWidth = ResUtils.getInstance().getDimension(R.dimen.feed_share_popup_preview_width);
		float shareHeight = ResUtils.getInstance().getDimension(R.dimen.feed_share_popup_preview_height);
		
		// Taking the larger ratio makes the preview fill both dimensions. Example: a 200x100
		// preview from a 1000x1000 bitmap gives a scale of max(0.2, 0.1) = 0.2.
		float scale = Math.max(shareWidth / puzzle.getWidth(), shareHeight / puzzle.getHeight());
		
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);

		// Continuing the example, the crop is 1000x500 taken from (0, 250), and scaling by 0.2
		// turns it into 200x100.
		int newWidth = (int)(shareWidth / scale);
		int newHeight = (int)(shareHeight / scale);
		
		Bitmap bitmap = Bitmap.createBitmap(puzzle, (puzzle.getWidth() - newWidth) / 2, (puzzle.getHeight() - newHeight) / 2, newWidth, newHeight, matrix, true);
		
		FileOutputStream out = null;
		try 
		{
			if(previewFile.exists())
				previewFile.delete();
			
			previewFile.createNewFile();
			
			out = new FileOutputStream(previewFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} 
		catch (Exception e) 
		{
			FabricUtils.logException(e);
			Logger.e(e);
			previewFile.delete();
		}
		
		finally 
		{
			StreamUtils.close(out);
		}
		// Frees the temporary preview bitmap. The caller's bitmap is not touched here.
		bitmap.recycle();
	}
	
	private static File getSocialCache()
	{
		String strDir = ResUtils.getInstance().getAppContext().getFilesDir() + File.separator + "MagicPuzzlesSocialCache"; 
		File mDirCacheSocial =  new File(strDir);
		if (!mDirCacheSocial.exists()) 
			mDirCacheSocial.mkdir();
		
		return mDirCacheSocial;
	}
	
	private static File createFolderForNewFile()
	{
		// Folder names end in the current time in milliseconds, so every share gets its own
		// folder.
		String strDir = "puzzle_for_share_" + System.currentTimeMillis();
		File puzzleDir = new File(getSocialCache(), strDir);
		if (!puzzleDir.exists()) 
			puzzleDir.mkdir();

		return puzzleDir;
	}
	
	public static void removePuzzleWithPath(String path)
	{
		// File.delete does not remove a non-empty directory, so the files inside are deleted first.
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files != null)
			for (File file : files)
				file.delete();
		dir.delete();
	}
	
	/**
	 * These names have to match the file names written by the two save methods, because the
	 * existence check is built from them.
	 */
	public static String imagePathWithPuzzle(String puzzlePath)
	{
		return puzzlePath + "/image.jpg";
	}

	public static String iconPathWithPuzzle(String puzzlePath)
	{
		return puzzlePath + "/icon.jpg";
	}

	public interface FeedSharerListener
	{
		void onPuzzleForShareCreated(String puzzlePath);	
	}
}
