/*
 * Queues mask downloads and runs them in the background: enqueue wraps a MaskInfo in an intent,
 * and onStartCommand appends it to the shared static queue unless its id is already queued,
 * starting a worker if none is running. The worker keeps taking the head item and either retries
 * it after a delay or removes it once it has downloaded. Each download writes temp.tar, extracts
 * it with a path check and saves the local path through maskStore. The worker reference is read
 * and replaced only under the service's monitor.
 */
package com.rentania.mpuzzle.android.market.downloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.MaskInfo;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.utils.AppContext;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.display.DeviceUtils2;
import com.ice.tar.TarEntry;
import com.ice.tar.TarInputStream;

import timber.log.Timber;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.util.StreamUtils;

/**
 * Downloads mask archives one at a time on a single worker thread and unpacks each into
 * files/masks/<id>. The service stops itself once the worker exits with the queue empty.
 */
public class MaskDownloader extends Service
{
	private final String logTag = MaskDownloader.class.getSimpleName();
	/**
	 * Pause before the same head item is tried again after a failed download: 8 * 1000 = 8000 ms.
	 */
	private final int retryDelayMs  = 8 * 1000;
	/**
	 * Set and cleared only under the service's lock, so a new worker starts either when none is
	 * running or from a worker that is finishing.
	 */
	private Thread downloadThread;
	/**
	 * Static and recreated by onCreate; a CopyOnWriteArrayList lets the worker call get(0) and
	 * isQueued iterate while onStartCommand adds items.
	 */
	private static CopyOnWriteArrayList<MaskInfo> downloadQueue;
	
	/**
	 * Receives each mask's local path once its archive has been extracted.
	 */
	public DBPackageInfo maskStore;
	
	@Nullable
	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startid) 
	{
		// The bundle must sit under the "item" extra and hold the MaskInfo under "item", as
		// enqueue writes it.
		Bundle bundle = intent.getBundleExtra("item");
		if(bundle != null)
		{
			MaskInfo item = (MaskInfo) bundle.getSerializable("item");
			synchronized (this)
			{
				// The check compares ids. The head item stays queued until it succeeds, so a mask
				// that is waiting or in progress is not added twice.
				if (!isQueued(item))
				{
					downloadQueue.add(item);
					if(downloadThread == null)
					{
						downloadThread = new DownloadThread();
						downloadThread.start();
					}
				}
			}
		}
		
		//START_NOT_STICKY - THE SYSTEM DOES NOT RESTART THE SERVICE IF IT IS KILLED
		return START_NOT_STICKY;
	}
	
	@Override   
	public void onCreate()
	{
		super.onCreate();
        maskStore = DBPackageInfo.getInstance();
		downloadQueue = new CopyOnWriteArrayList<>();
	}
	
	private class DownloadThread extends Thread
	{
		@Override
		public void run()
		{
			super.run();
			// A failing head item is retried every retryDelayMs and holds up the items behind it.
			while(downloadQueue.size() > 0)
            {
                MaskInfo mask = downloadQueue.get(0);
                // When downloads are not allowed, the loop exits and leaves the remaining items
                // queued.
                if(DeviceUtils2.canDownload())
                {
                    if (!downloadMask(mask))
                    {
                        try
                        {
                            Thread.sleep(retryDelayMs);
                        } catch (InterruptedException e)
                        {
                            // An interrupt only ends the sleep early; the loop then retries at
                            // once.
                            Timber.d("restartDownloadMask %s", mask.getId());
                        }
                    }
                    else
                    {
                        downloadQueue.remove(mask);
                    }
                }
                else
                {
                    break;
                }
            }
			// Lets onWorkerFinished decide, under the lock, whether to restart the worker or stop
			// the service.
			onWorkerFinished();
		}
	}
	
	private synchronized void onWorkerFinished()
    {
		// An item enqueued after the loop found the queue empty gets a fresh worker here.
		if (downloadQueue.size() > 0 && DeviceUtils2.canDownload())
		{
			downloadThread = new DownloadThread();
			downloadThread.start();
			return;
		}
		downloadThread = null;
		// While items wait for downloads to be allowed, the service stays, so onCreate does not
		// recreate the queue empty.
		if (downloadQueue.size() == 0)
		{
			stopSelf();
		}
	}
	
	private boolean downloadMask(MaskInfo item)
    {
		// For id 42 this is "masks/42"; the relative form plus a separator, "masks/42/", becomes
		// the stored local path.
		String targetPath = "masks" + File.separator + item.getId();
		File dst = new File(getFilesDir() + File.separator + targetPath);
		if (!dst.exists())
		{
			dst.mkdirs();
		}
		// The archive sits inside the target directory, and FileOutputStream truncates it on each
		// attempt.
		File temp = new File(getFilesDir() + File.separator + targetPath + File.separator + "temp.tar");
		InputStream is = null;
		FileOutputStream os = null;
		boolean downloaded = false;
		try
        {
            URL url  = new URL(item.getPath());
			Timber.d("Download mask from url %s", url);
			is = url.openConnection().getInputStream();
			if (!temp.exists())
			{
				temp.createNewFile();
			}
			os = new FileOutputStream(temp);
			byte[] buffer = new byte[1024];
			int bufferLength = 0;

			while ((bufferLength = is.read(buffer)) != -1) 
			{
				os.write(buffer, 0, bufferLength);
			}
			os.flush();
			downloaded = true;
		} 
		catch (Exception e) 
		{
			CrashLogger.logException(e);
			// Returns false after the finally block has closed the streams, so the worker sleeps
			// and retries.
			return false;
		}
		finally
		{
			StreamUtils.close(is);
			StreamUtils.close(os);
			// the archive is kept until it has been extracted
			if (!downloaded)
			{
				temp.delete();
			}
		}
		// Extraction, saving the path and deleting the archive happen only after the whole body
		// has been written.
		extractTar(temp, dst);
		item.setLocalPath(targetPath + File.separator);
		maskStore.updatePuzzleMask(item);
		temp.delete();
		return true;
	}

	private boolean isQueued(MaskInfo item)
    {
		// Linear scan comparing ids with equals; item.getId() must be non-null.
		for(MaskInfo queue : downloadQueue)
		{
			if (item.getId().equals(queue.getId()))
				return true;
		}
		return false;
	}
	
	//ADD FILE FOR DOWNLOAD
	public static void enqueue(MaskInfo item)
	{
		Context context = AppContext.getInstance().getAppContext();
		Intent intent = new Intent(context, MaskDownloader.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		// Both the extra key and the bundle key are "item", as onStartCommand reads them.
		intent.putExtra("item",bundle);	        
        context.startService(intent);
	}
	
	private void extractTar(File inputFile, File outputDir)
	{
	    try (TarInputStream tarInputStream = new TarInputStream(new FileInputStream(inputFile)))
	    {
	        // Lower-cased so that it matches the lower-cased entry paths built below.
	        File baseDir = new File(outputDir.getPath().toLowerCase(Locale.US));

	        for (TarEntry entry = tarInputStream.getNextEntry(); entry != null; entry = tarInputStream.getNextEntry())
	        {	
	            // An entry "Sub/A.PNG" under ".../masks/42" becomes ".../masks/42/sub/a.png".
	            File outputFile = new File((outputDir + File.separator + entry.getName()).toLowerCase(Locale.US));
	            // Names such as "../x" resolve outside the base directory and are skipped.
	            if (!isInside(baseDir, outputFile))
	            {
	                Timber.e("Skipping tar entry outside of target directory: " + entry.getName());
	                continue;
	            }
	            // mkdir creates one level only, and a file entry's parent directory must already
	            // exist for its FileOutputStream to open.
	            if (entry.isDirectory())
	                outputFile.mkdir();
	            else 
	            {
	                try (FileOutputStream outputFileStream = new FileOutputStream(outputFile))
	                {
	                    // Copies only the current entry's bytes; the next getNextEntry moves past
	                    // it.
	                    tarInputStream.copyEntryContents(outputFileStream);
	                }
	            }
	        }
	    } 
	    catch (FileNotFoundException e) 
	    {
	    	Timber.e(e.toString());
	    }
	    catch (IOException e) 
	    {
	    	Timber.e(e.toString());
	    }
	}

	private static boolean isInside(File baseDir, File file) throws IOException
	{
	    // Canonical paths resolve ".." and symbolic links; adding the separator stops "/masks/4"
	    // from matching "/masks/42/a".
	    String basePath = baseDir.getCanonicalPath();
	    String path = file.getCanonicalPath();
	    return path.equals(basePath) || path.startsWith(basePath + File.separator);
	}
	

}
