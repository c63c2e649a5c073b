/*
 * Models one file download as a state machine and runs each phase on its own background thread.
 * prepare runs makePreparing, which sets QUEUED by default. download streams the URL into the
 * destination file and ends in POST_PROCESSING or FAILED. postProcess runs makePostProcessing,
 * which sets SUCCEEDED unless overridden. Each state or progress change is posted through a
 * main-looper Handler to the listener, so a coordinator such as Downloader reacts on the main
 * thread and chooses which phase to start next. The listener must be set before prepare, because
 * changes made while it is null are not reported.
 */
package com.rentania.utils.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rentania.utils.FabricUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import org.andengine.util.StreamUtils;

public abstract class DownloadItem
{
	/**
	 * At most 1024 bytes are copied per read, so a 4096-byte file produces at least four progress
	 * updates.
	 */
	private static final int BUFFER_SIZE = 1024;

	protected String mIdentifier;
	protected String mURL;
	protected String mDestinationPath;
	private float mProgress;
	private DownloadItemState mState;
	protected Exception mException;

	protected IDownloadListener mListener;
	protected Handler mHandler;

	/**
	 * A random UUID becomes the identifier, so two items built this way are distinct under equals
	 * even if they share a URL.
	 */
	public DownloadItem(String url, String destinationPath)
	{
		this(url, destinationPath, UUID.randomUUID().toString());
	}

	public DownloadItem(String url, String destinationPath, String identifier)
	{
		// This runs while mListener is still null, so the initial IDLE state produces no callback.
		setState(DownloadItemState.IDLE);

		mURL = url;
		mDestinationPath = destinationPath;
		mIdentifier = identifier;

		// Callbacks always run on the main thread, whichever worker thread changed the state.
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void setListener(IDownloadListener listener)
	{
		mListener = listener;
	}

	public String getIdentifier()
	{
		return mIdentifier;
	}

	public DownloadItemState getState()
	{
		return mState;
	}

	protected void setState(DownloadItemState state)
	{
		// Setting the same state again is ignored, so the second FAILED from the finally block, or
		// POST_PROCESSING set again by postProcess, notifies only once.
		if(mState != state)
		{
			mState = state;
			if(mListener != null)
			{
				final DownloadItem item = this;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mListener.onChangedState(item);
					}
				});
			}
		}
	}

	public float getProgress()
	{
		return mProgress;
	}

	protected void setProgress(float progress)
	{
		// Unlike setState, every call posts a callback, even when the value is unchanged.
		mProgress = progress;
		if(mListener != null)
		{
			final DownloadItem item = this;
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mListener.onChangedProgress(item);
				}
			});
		}
	}

	public Exception getException() {
		return mException;
	}

	public void prepare()
	{
		setState(DownloadItemState.PREPARING);

		new Thread(new Runnable() {
			@Override
			public void run()
			{
				makePreparing();
			}
		}).start();
	}

	public void download()
	{
		setState(DownloadItemState.IN_PROGRESS);

		new Thread(new Runnable() {

			@Override
			public void run()
			{
				InputStream in = null;
				OutputStream out = null;
				boolean completed = false;
				try
				{
					URL url = new URL(mURL);
					URLConnection urlConnection = url.openConnection();

					in = urlConnection.getInputStream();
					out = new FileOutputStream(mDestinationPath);

					// getContentLength returns -1 when the size is unknown, and then every chunk
					// reports progress 0.
					int totalLength = urlConnection.getContentLength();

					byte[] buffer = new byte[BUFFER_SIZE];

					int totalRead = 0;
					int read;
					while ((read=in.read(buffer)) != -1)
					{
						// Cancellation is checked once per chunk. The exception thrown here
						// reaches the catch block, which turns the state from CANCELED into
						// FAILED.
						if(mState == DownloadItemState.CANCELED)
						{
							throw new Exception("Download cancelled");
						}

						out.write(buffer, 0, read);

						totalRead += read;

						if(totalRead != 0 && totalLength > 0)
						{
							// For example, 3072 of 4096 bytes gives 0.75. The min caps the value
							// at 1 if the server sends more than it announced.
							float progress = (float)totalRead/totalLength;
							progress = Math.min(progress, 1.0f);
							setProgress(progress);
						}
						else
						{
							setProgress(0);
						}
					}

					out.flush();
					completed = true;
				}
				catch (Exception e)
				{
					FabricUtils.logException(e);

					// The exception is stored before FAILED is set, so the listener can read it
					// through getException in its callback.
					mException = e;
					setState(DownloadItemState.FAILED);
				}
				finally
				{
					StreamUtils.close(in);
					StreamUtils.close(out);
					// This catches failures the catch block did not handle, such as an Error
					// thrown in the loop. If the state is already FAILED, setState ignores it.
					if(!completed)
					{
						setState(DownloadItemState.FAILED);
					}
				}

				if(completed)
				{
					// This only announces POST_PROCESSING; the makePostProcessing work starts when
					// someone calls postProcess.
					setState(DownloadItemState.POST_PROCESSING);
				}
			}
		}).start();
	}

	public void postProcess()
	{
		setState(DownloadItemState.POST_PROCESSING);

		new Thread(new Runnable() {
			@Override
			public void run()
			{
				try {
					makePostProcessing();
				} catch (Exception e) {
					FabricUtils.logException(e);
					Log.v("Downloader", String.valueOf(e.getMessage()));

					mException = e;
					setState(DownloadItemState.FAILED);
				}

			}
		}).start();
	}

	/**
	 * By default preparation finishes at once: the preparing thread moves the item straight to
	 * QUEUED.
	 */
	protected void makePreparing()
	{
		setState(DownloadItemState.QUEUED);
	}

	/**
	 * Overrides must end in SUCCEEDED or FAILED. If this throws, the exception is logged and the
	 * item ends as FAILED.
	 */
	protected void makePostProcessing() throws Exception
	{
		setState(DownloadItemState.SUCCEEDED);
	}
	
	/**
	 * This only changes the state. A running download notices it at its next chunk check, and a
	 * running post-processing thread is not interrupted.
	 */
	public void cancel()
	{
		setState(DownloadItemState.CANCELED);
	}

	@Override
	public boolean equals(Object object) {
		// Identity rests on the identifier alone, and Downloader's contains check uses this to
		// reject duplicates.
		if (object instanceof DownloadItem) {
			DownloadItem item = (DownloadItem) object;
			return item.getIdentifier().equals(this.getIdentifier());
		}
		return false;
	}

	public enum DownloadItemState
	{
		IDLE,
		PREPARING,
		QUEUED,
		IN_PROGRESS,
		POST_PROCESSING,
		SUCCEEDED,
		CANCELED,
		FAILED
	}
}
