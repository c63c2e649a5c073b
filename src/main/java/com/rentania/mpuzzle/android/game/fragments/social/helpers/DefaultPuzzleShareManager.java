/*
 * Writes a shared puzzle picture to disk as a full-size JPEG and a cropped icon JPEG in a new
 * folder, then reports that folder's path to registered listeners. savePuzzleForShare drives the
 * flow: it creates a timestamped folder under a cache directory in the app's files area and runs
 * both writers on the calling thread. It posts the notification to the main thread only when both
 * files exist. Listeners are held in a lazily created list that addListener and removeListener
 * edit.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DefaultPuzzleShareManager implements PuzzleShareManager {
	
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private ArrayList<PuzzleShareListener> listeners;

	/**
	 * The cache directory is created first because mkdir makes only the last path level. Two calls
	 * in the same millisecond get the same folder.
	 */
	private static File createShareDirectory() {
		File puzzleFolder = new File(getShareCacheDirectory(), "puzzle_for_share_" + System.currentTimeMillis());
		if (!puzzleFolder.exists()) {
			puzzleFolder.mkdir();
		}
		return puzzleFolder;
	}
	
	private static File getShareCacheDirectory() {

		String path = AppContext.getInstance().getAppContext().getFilesDir() + File.separator + "MagicPuzzlesSocialCache";
		File cacheDirectory = new File(path);
		if(!cacheDirectory.exists()) {
			cacheDirectory.mkdir();
		}
		return cacheDirectory;
	}
	
	private void notifyPuzzleShared(File shareFolder) {
		if (listeners != null) {
			for (PuzzleShareListener listener : listeners) {
				listener.onPuzzleForShareCreated(shareFolder.getPath());
			}
		}
	}
	
	private static void saveFullImage(Bitmap bitmap, File folder) {
        final File file = new File(folder, "image.jpg");
        FileOutputStream out = null;
        try {
        	
        	if (file.exists()) {
        		file.delete();
        	}

        	file.createNewFile();
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
			CrashLogger.logException(e);
			timber.log.Timber.e(e);

			// Deleting the partial file lets savePuzzleForShare treat a missing image.jpg as a
			// failure.
			file.delete();
        }
        finally {
        	StreamUtils.close(out);
        }
	}
	
	private static void saveIconImage(Bitmap bitmap, File folder) {
		File file = new File(folder, "icon.jpg");
		
		float widthScale = 840.0F / (float)bitmap.getWidth();
		float heightScale = 605.0F / (float)bitmap.getHeight();

		// Using the larger scale makes the crop region fit inside the source and keep the 840:605
		// ratio. For a 2000x1000 bitmap the scale is 0.605 and the crop is 1388x1000 starting at x
		// 306; scaling that yields about 840x605.
		float maxScale = Math.max(widthScale, heightScale);
		Matrix matrix = new Matrix();
		matrix.setScale(maxScale, maxScale);

		int width = (int) (840.0F / maxScale);
		int height = (int) (605.0F / maxScale);

		// Center-crop the scaled bitmap to the icon size
		Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,
				(bitmap.getWidth() - width) / 2,
				(bitmap.getHeight() - height) / 2,
				width,
				height,
				matrix,
				true);
		
		
		
		FileOutputStream out = null;
		try {
			
			if (file.exists())
			{
				file.delete();
			}
			
			file.createNewFile();
            out = new FileOutputStream(file);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
			CrashLogger.logException(e);
			timber.log.Timber.e(e);
			
			file.delete();
        }
        finally {
        	StreamUtils.close(out);
        }
		// The scaled copy is recycled once it is written, whether or not the write succeeded.
		scaledBitmap.recycle();
	}
	
	@Override
	public void addListener(PuzzleShareListener listener) {
		if(listeners == null) {
			listeners = new ArrayList<PuzzleShareManager.PuzzleShareListener>();
		}
		
		// Duplicates are not checked, so a listener added twice is notified twice and needs two
		// removals.
		listeners.add(listener);
	}
	@Override
	public void removeListener(PuzzleShareListener listener) {
		if (listeners != null) {
			listeners.remove(listener);
		}
	}
	@Override
	public void savePuzzleForShare(Bitmap bitmap) {
		final File folder = createShareDirectory();
		
		// Both images are written on the calling thread. Listeners are then told on the main
		// thread, and only when both images were saved.
		saveFullImage(bitmap, folder);
		saveIconImage(bitmap, folder);
		if (!new File(folder, "image.jpg").exists() || !new File(folder, "icon.jpg").exists()) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				notifyPuzzleShared(folder);
			}
		});
	}
}
