/*
 * Loads images for views on a fixed pool of five low-priority threads. It reads from an on-disk
 * cache directory named after the manager, downloads over HTTP and stores the result, or reads a
 * plain local file. Each request becomes a LoadTask that tags its view with the requested path,
 * then decodes the bytes. It may shrink the bitmap to the view's measured size, then posts the
 * result to the Handler. The result is applied only if the view's tag still holds that path, so a
 * view reused for a newer request ignores older results. A failed attempt requeues itself, up to
 * five runs in all.
 */
package com.rentania.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.HashUtils;
import com.rentania.utils.server.ServerUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.andengine.util.StreamUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

public class ImageManager implements ThreadFactory {

	public interface Listener {
		void imageReady(Drawable drawable, Drawable drawableBlurred, String path);
		boolean needBluredImage();
	}

	/**
	 * Size of the fixed thread pool built in the constructor.
	 */
	private static final int THREAD_COUNT = 5;
	/**
	 * Maximum number of runs of one LoadTask, including the first, before errors stop requeueing
	 * it.
	 */
	private static final int ATTTEMPT_COUNT = 5;

	private final Context context;
	private String mName;
	private Handler mHandler;
	private ExecutorService mThreadPool;
	private File mCacheDir;
	/**
	 * Because this cache never stores anything, every task goes to the disk cache or the network.
	 */
	private final BitmapCache cache = new DummyBitmapCache();

	public ImageManager(Context context, String name, Handler handler) {
		this.context = context;
		mName = name;
		// Decoded drawables are handed to the view on this Handler's thread, so it should belong
		// to the thread that owns the views.
		mHandler = handler; 
		// The manager is its own ThreadFactory, so pool threads get the names and priority set in
		// newThread.
		mThreadPool = Executors.newFixedThreadPool(THREAD_COUNT, this);
		// The external cache directory is tried first; the internal one is used only if the
		// external one could not be created.
		mCacheDir = getImageDir(context.getExternalCacheDir(), mName);
		if (mCacheDir == null) {
			mCacheDir = getImageDir(context.getCacheDir(), mName);
		}
	}

	public ImageManager(Context context, String name) {
		// new Handler() binds to the calling thread's Looper, so this constructor has to be called
		// on a thread with a Looper, normally the main thread.
		this(context, name, new Handler());
	}

	/**
	 * Returns the named subdirectory, creating it if needed, or null when mkdirs fails.
	 */
	protected static File getImageDir(File baseDir, String name) {
		File dir = new File(baseDir, name);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return null;
			}
		}
		return dir;
	}

	public void setBackground(View view, String path) {
		mThreadPool.execute(new BackgroundLoadTask(this, path, view));
	}

	public void getImage(ImageView imageView, String path, Listener listener, boolean needResize) {
		mThreadPool.execute(new SourceLoadTask(this, path, imageView, listener, needResize));
	}

	public void setAlphaDisplayedImage(ImageView imageView, String path, boolean remote) {
		// This constructor leaves mNeedResize at its default of true, so the image may still be
		// shrunk to the view.
		mThreadPool.execute(new SourceLoadTask(this, path, imageView, remote).withAlphaDisplaying(true));
	}

	public void setAlphaDisplayedImage(final ImageView imageView, int res) {
		// Overwriting the source tag with a fixed marker makes any pending path load for this view
		// fail the tag check, so it cannot replace this resource image.
		imageView.setTag(R.id.tag_src,"image_from_res");
		imageView.setImageResource(res);
		ImageAlphaAnimation.start(imageView);
	}

	public void setImage(ImageView imageView, String path, boolean needResize, Listener listener) {
		mThreadPool.execute(new SourceLoadTask(this, path, imageView, listener, needResize));
	}

	public File getCacheDir() {
		return mCacheDir;
	}

	public Handler getHandler() {
		return mHandler;
	}

	public void setHandler(Handler handler) {
		mHandler = handler;
	}

	public ExecutorService getPool() {
		return mThreadPool;
	}

	
	@Override
	public Thread newThread(Runnable r) {
		// Each thread's name includes the manager name, which tells pools apart in thread dumps.
		Thread t = new Thread(r, "Image Loader " + mName);
		t.setPriority(Thread.MIN_PRIORITY);
		return t;
	}

	/**
	 * One load request for one view; the same instance is requeued on failure, so its fields and
	 * mCount carry over between attempts.
	 */
	private abstract class LoadTask<T extends View> implements Runnable {

		private String path;
		private T view;
		/**
		 * Number of runs started so far; it goes up at the start of each run and is checked in
		 * onError.
		 */
		private int mCount = 0;
		protected ImageManager manager;
		protected boolean mNeedResize = true;
		protected boolean mRemoteFile = true;

		protected abstract void setDrawable(T view, Drawable drawable);

		/**
		 * View tag key under which the requested path is stored; it is called from the
		 * constructor, so subclasses must return a constant.
		 */
		protected abstract int getKey();

		public LoadTask(ImageManager manager, String path, T view) {
			this.manager = manager;
			this.path = path;
			this.view = view;
			// Tagging here makes the newest request for a view win: an older task still in flight
			// will find a different tag and drop its result.
			this.view.setTag(getKey(), this.path);
		}

		public LoadTask(ImageManager manager, String path, T view, boolean remoteFile) {
			this(manager, path, view);
			mRemoteFile = remoteFile;
		}

		protected String getPath() {
			return path;
		}

		@Override
		public void run() {
			mCount++;
			// The disk cache file name comes from the MD5 hash of the path, so one path always
			// maps to the same file.
			String fileName = HashUtils.md5(path);
			if (cache.containsBitmap(path)) {
				Bitmap bitmap = cache.getCachedBitmap(path);
				if ((bitmap != null) && !bitmap.isRecycled()) {
					returnBitmap(bitmap);
					return;
				}
			}
			File file = new File(manager.getCacheDir(), fileName);
			byte[] data;
			try {
				data = readLocalImageOrDownload(file);
			} catch (IOException e) {
				FabricUtils.logException(e);
				Logger.e(e);
				// Deleting a possibly partial cache file makes the next attempt download again
				// instead of rereading bad bytes.
				if (file.exists()) {
					file.delete();
				}
				onError();
				return;
			}
			if (data == null) {
				Logger.e("data == null");
				onError();
				return;
			}

			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				Logger.e("bitmap == null");
				// Bytes that do not decode are treated like a corrupt download: the cache file is
				// removed so a retry fetches it again.
				if (file.exists()) {
					file.delete();
				}
				onError();
				return;
			}

			int newWidth = view.getMeasuredWidth();
			int newHeight = view.getMeasuredHeight();

			// Shrinks only, and only when the view has been measured and is smaller than the
			// bitmap in both dimensions.
			if (mNeedResize && newWidth > 0 && newHeight > 0 && newWidth < bitmap.getWidth() && newHeight < bitmap.getHeight()) {
				float ratioW = newWidth / (float) bitmap.getWidth();
				float ratioH = newHeight / (float) bitmap.getHeight();
				// Taking the larger ratio keeps the bitmap covering the view; for a 200x100 view
				// and an 800x800 bitmap the ratios are 0.25 and 0.125, so the result is 200x200.
				float scale = Math.max(ratioW, ratioH);
				Bitmap oldBitmap = bitmap;
				bitmap = Bitmap.createScaledBitmap(oldBitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
				// The full-size bitmap is recycled once the scaled copy exists, since only the
				// copy is handed on.
				oldBitmap.recycle();
			}

			returnBitmap(bitmap);
		}

		/**
		 * An existing cache file is read first. When it is missing, a remote path is downloaded
		 * into it, and a local path is read directly from the path itself without touching the
		 * cache.
		 */
		private byte[] readLocalImageOrDownload(File file) throws IOException {
			if (!file.exists()) {
				if (mRemoteFile) {
					return downloadImage(file);
				}
				return readLocalImage(new File(path));
			}
			return readLocalImage(file);
		}

		private byte[] readLocalImage(File imageFile) throws IOException {
			FileInputStream is = null;
			try {
				is = new FileInputStream(imageFile);
				return StreamUtils.streamToBytes(is);
			} finally {
				StreamUtils.close(is);
			}
		}

		private byte[] downloadImage(File imageFile) throws IOException {
			InputStream is = null;
			FileOutputStream fis = null;
			try {

				Logger.d("start download %s", path);
				HttpGet get = new HttpGet(path);
				HttpResponse response = ServerUtils.getHttpResponse(get);
				is = response.getEntity().getContent();

				// The whole body is read into memory before anything is written, and the same
				// bytes are written to the cache file and returned for decoding.
				byte[] data = StreamUtils.streamToBytes(is);
				imageFile.createNewFile();
				fis = new FileOutputStream(imageFile);
				fis.write(data);

				return data;
			} finally {
				StreamUtils.close(is);
				StreamUtils.close(fis);
			}
		}

		/**
		 * Runs on a pool thread: the drawable is built here, and only the view update is posted to
		 * the Handler.
		 */
		private void returnBitmap(final Bitmap bitmap) {
			cache.cacheBitmapIfNotCachedYet(path, bitmap);
			final Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
			manager.getHandler().post(new Runnable() {
				@Override
				public void run() {
					// The view's current tag is compared with this task's path, so the result is
					// dropped if a newer request has retagged the view.
					if (path.equals(view.getTag(getKey()))) {
						onComplite(drawable);
					}
				}
			});
		}

		protected void onError() {
			Logger.e("fail download %s", path);
			// With ATTTEMPT_COUNT at 5, runs 1 to 4 requeue on failure and a failure on the fifth
			// run is final.
			if (mCount < ATTTEMPT_COUNT) {
				manager.mThreadPool.execute(this);
			}
		}

		protected void onComplite(Drawable drawable) {
			setDrawable(view, drawable);
		}

	}

	private class BackgroundLoadTask extends LoadTask<View> {

		public BackgroundLoadTask(ImageManager manager, String path, View view) {
			super(manager, path, view);
		}

		@Override
		protected void setDrawable(View view, Drawable drawable) {
			view.setBackgroundDrawable(drawable);
		}

		@Override
		protected int getKey() {
			return R.id.tag_background;
		}
	}

	private class SourceLoadTask extends LoadTask<ImageView> {

		/**
		 * When set, the listener receives the drawables and the view itself is not updated.
		 */
		Listener mImageManagerListener = null;
		private boolean alphaDisplaying;

		public SourceLoadTask(ImageManager manager, String path, ImageView view, Listener imageManagerListener, boolean needResize) {
			super(manager, path, view);
			mImageManagerListener = imageManagerListener;
			mNeedResize = needResize;
			alphaDisplaying = false;
		}

		public SourceLoadTask(ImageManager manager, String path, ImageView view, boolean remoteFile) {
			super(manager, path, view, remoteFile);
			alphaDisplaying = false;
		}

		public SourceLoadTask withAlphaDisplaying(boolean flag) {
			alphaDisplaying = flag;
			return this;
		}

		@Override
		protected void setDrawable(final ImageView view, final Drawable drawable) {
			// Runs on the Handler thread, after returnBitmap's tag check has passed.
			if (mImageManagerListener != null) {
				if (mImageManagerListener.needBluredImage()) {
					// The extra processing is moved back onto the pool so it stays off the Handler
					// thread.
					manager.getPool().execute(new Runnable() {
						@Override
						public void run() {
							Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
							BitmapDrawable bd = null;
							// The bitmap goes through Blur.fastblur three times, with the third
							// argument 8, 7, then 6; each pass takes the previous pass's output.
							for (int i = 0; i < 3; i++) {
								bitmap = Blur.fastblur(context, bitmap, 8 - i);
								bd = new BitmapDrawable(bitmap);
							}
							// Since bd is a BitmapDrawable, drawableToBitmap center-crops its
							// bitmap to a 2.5:1 shape before wrapping it again.
							final Drawable blured = new BitmapDrawable(drawableToBitmap(bd));

							manager.getHandler().post(new Runnable() {
								@Override
								public void run() {
									mImageManagerListener.imageReady(drawable, blured, getPath());
								}
							});
						}
					});
				} else {
					// Without blurring, the same drawable is passed as both the plain and the
					// blurred image.
					mImageManagerListener.imageReady(drawable, drawable, getPath());
				}
			} else {
				view.setImageDrawable(drawable);
				if (alphaDisplaying) {
					ImageAlphaAnimation.start(view);
				}
			}
		}

		@Override
		protected int getKey() {
			return R.id.tag_src;
		}
	}

	/**
	 * A BitmapDrawable is center-cropped; any other drawable is drawn at its intrinsic size onto a
	 * new ARGB_8888 bitmap.
	 */
	private static Bitmap drawableToBitmap (Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return scaleCenterCrop(((BitmapDrawable)drawable).getBitmap());
		}

		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	/**
	 * Crops the center of the bitmap to a width-to-height ratio of 2.5. A 1000x200 source trims
	 * 500 columns and keeps x 250 to 750. A 500x400 source trims 200 rows and keeps y 100 to 300.
	 */
	public static Bitmap scaleCenterCrop(Bitmap source) {
		Bitmap dest;
		if (source.getWidth() >= (source.getHeight() * 2.5))
		{
			int trimSize = (int)(source.getWidth() - (source.getHeight() * 2.5F));
			dest = Bitmap.createBitmap(source, trimSize / 2, 0, source.getWidth() - trimSize, source.getHeight());
		}
		else
		{
			int trimSize = (int)(source.getHeight() - (source.getWidth() / 2.5F));
			dest = Bitmap.createBitmap(source, 0, trimSize / 2, source.getWidth(), source.getHeight() - trimSize);
		}
		return dest;
	}
}
