/*
 * A process-wide singleton that fetches a sized HTML page from a remote server, keeps it in a
 * static field and shows it in AdBannerCRActivity. initCR stores the app identity and size, picks
 * a CRMarket and starts UrlAsyncTask for JSON settings. prepareCR then starts AdLoadUrlAsyncTask,
 * which posts either the page or the marker "-1" to AdLoadUrlHandler. On success that handler
 * caches the page, notifies the listener and downloads the first image. On failure it retries once
 * at 1080x1920. initCR must come first, because prepareCR does nothing while width or height is
 * zero, and ShowCR does nothing until a page is cached.
 */
package com.zaldaren.crossreference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import com.zaldaren.crossreference.utils.CRParamParser;
import com.zaldaren.crossreference.utils.obj.BitmapDownloaderUtils;
import com.zaldaren.crossreference.utils.obj.CRConfigParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Main control class that show CrossReference
 * */

public class ZaldarenCRBanner {
	final String class_tag = ZaldarenCRBanner.class.getSimpleName();

	/**
	 * Created eagerly; the private constructor makes getInstance the only way to reach it.
	 */
	private static ZaldarenCRBanner _instance = new ZaldarenCRBanner();

	String mShortName = null;
	String mPlatformName = null;

	private Context mContext = null;
	CRMarket mMarket = null;
	int mWidth = 0;
	int mHeight = 0;

	private WebView mCachedWebView = null;

	IAdLoadUrlHandlerListener mListener = null;

	AdLoadUrlAsyncTask mParamTask = null;
	UrlAsyncTask mUrlParamTask = null;

	/**
	 * Holds the downloaded page text, not an address; while it is non-null, ShowCR opens the
	 * activity and prepareCR reports ready at once.
	 */
	protected static String mPreloadURl = null;
	/**
	 * Written from a plain background thread once the page's first image has downloaded; it stays
	 * null until then.
	 */
	protected static Bitmap CROSSREFERENCE_CASHED_BITMAP = null;

	private ZaldarenCRBanner() {

	}

	public static ZaldarenCRBanner getInstance() {
		return _instance;
	}

	public void ShowCR() {
		if (mPreloadURl != null) {
			startCrossreference(mPreloadURl);

		}
	}

	public void createCachedWebView(Activity context) {
		prepareCR(context, null);
	}

	/**
	 * Only the first call takes effect: once both names are set, later calls only log. The
	 * application context is kept rather than the activity, and width and height go into both
	 * server queries, e.g. 720 and 1280 give width=720&height=1280.
	 */
	public void initCR(final Activity context, String shortName, String platformName, int width, int height) {
		Log.e(class_tag, "Init CrossReference with short_name:=" + shortName + " platformName:=" + platformName + " w " + width + " h " + height);
		if (mShortName == null || mPlatformName == null) {
			mContext = context.getApplicationContext();
			mShortName = shortName;
			mPlatformName = platformName;

			if (mMarket == null)
				initMarket(mContext, platformName);

			mWidth = width;
			mHeight = height;

			// The Handler is built on the UI thread so that it binds to the main Looper and its
			// handleMessage runs there.
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					UrlHandler handler = new UrlHandler(ZaldarenCRBanner.this);
					if (mUrlParamTask == null) {
						mUrlParamTask = new UrlAsyncTask(ZaldarenCRBanner.this, handler);
						// This query sends the detected market's name, while the HTML query in
						// prepareCR sends the caller's platformName.
						String urlMetod = String.format("http://opt.crossref.example:8002/cr/json?platform=%s&appid=%s&width=%s&height=%s", mMarket.getName(), mShortName, mWidth, mHeight);
						mUrlParamTask.execute(urlMetod);
					}

				}
			});
		}
	}

	/**
	 * Tries a single enum value first, then the first value whose checkMarket accepts the context,
	 * and finally the last enum value; a mismatch with platformName is only logged.
	 */
	public void initMarket(Context context, String platformName) {
		if (mMarket == null) {
			CRMarket market = null;
			CRMarket[] markets = CRMarket.values();
			if (markets.length == 1)
				market = markets[0];
			if (market == null)
				market = selectMarket(context, markets);
			if (market == null)
				market = markets[markets.length - 1];
			mMarket = market;
			if (!market.getName().equalsIgnoreCase(platformName)) {
				Log.e(class_tag, "Critical error. Invalid platform. SDK think that " + market.getName() + " programmist think that " + platformName);
			}
		}
	}

	/**
	 * The listener is replaced on every call. While mParamTask is non-null, a download is already
	 * in flight, so no second one starts.
	 */
	public void prepareCR(Activity context, IAdLoadUrlHandlerListener listener) {
		mListener = listener;
		if (mWidth != 0 && mHeight != 0) {
			if(mPreloadURl != null){
				if (listener != null)
					listener.crossRefWebViewReady();
			}else{
				if (mParamTask == null) {
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AdLoadUrlHandler handler = new AdLoadUrlHandler(ZaldarenCRBanner.this);
							mParamTask = new AdLoadUrlAsyncTask(ZaldarenCRBanner.this, handler);
							String urlMetod = String.format("http://opt.crossref.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s", mPlatformName, mShortName, mWidth, mHeight);
							mParamTask.execute(urlMetod);
						}
					});
				}
			}
		}
	}

	protected CRMarket selectMarket(Context context, CRMarket... markets) {
		for (CRMarket market : markets) {
			if (market.checkMarket(context)) {
				return market;
			}
		}
		return null;
	}

	/**
	 * Needs initCR to have run, since mMarket.toString() throws NullPointerException while mMarket
	 * is null. NEW_TASK is required because the start comes from an application context, not an
	 * activity.
	 */
	public void startCrossreference(String url) {
		Intent intent = new Intent(mContext, AdBannerCRActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("width", mWidth);
		intent.putExtra("height", mHeight);
		intent.putExtra("appid", mShortName);
		intent.putExtra("url", url);
		intent.putExtra("market", mMarket.toString());
		mContext.startActivity(intent);
	}

	public static class AdLoadUrlAsyncTask extends AsyncTask<String, Void, String> {
		final ZaldarenCRBanner banner;
		
		private  Handler mHandler;
		private String mUrl = null;
		
		public AdLoadUrlAsyncTask(final ZaldarenCRBanner hostBanner,  Handler handler){
			this.banner = hostBanner;
			mHandler = handler;
		}

		/**
		 * Reads the whole body line by line, ending every line with "\n". The nested finally
		 * blocks close the stream and then shut down the client even when reading throws.
		 */
		private String preLoadHtml(String url) throws IOException {
					
			mUrl = url;
					
			HttpClient client = new DefaultHttpClient();
			try {
			
			Log.d(banner.class_tag, "Compiled url "+url);
			
			HttpGet getRequest = new HttpGet(url);
			
			HttpResponse adHtml = client.execute(getRequest);

			HttpEntity entity = adHtml.getEntity();

			InputStream is = entity.getContent();
			try {

			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			return sb.toString();
			} finally {
				is.close();
			}
			} finally {
				client.getConnectionManager().shutdown();
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String result = null;
			try {
				result = preLoadHtml(params[0]);
			} catch (Exception e) {
				Log.e(banner.class_tag, "Cant preload html page");
			}
			return result;
		}

		/**
		 * Returns true when the text contains "html" anywhere, ignoring case; every other outcome
		 * is logged and returns false.
		 */
		public boolean invalidateHtml(String html) {
			try {
				String pattern = "html";
				Pattern PATTERN = Pattern.compile(pattern, Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
				Matcher matcher = PATTERN.matcher(html);
				if (matcher.find())
					return true;
			} catch (Exception e) {
				Log.e(banner.class_tag, "InvalidateHtml get exaption" + e.toString());
			}

			Log.e(banner.class_tag, "Url invalidate \n" + mUrl + " \n html \n" + html);
			return false;
		}
		@Override
		protected void onPostExecute(String html) {
			// A null, empty or rejected page is sent to the handler as "-1"; any other text is
			// sent unchanged.
			if(html == null || html.equals("")  || !invalidateHtml(html)){
				Message msg = Message.obtain(mHandler);
				msg.obj = "-1";
				msg.sendToTarget();
			}else{
				Log.e(banner.class_tag, "Url validate \n");
				Message msg = Message.obtain(mHandler);
				msg.obj = html;
				msg.sendToTarget();
			}
		}
		
	}

	static class AdLoadUrlHandler extends Handler {

		final ZaldarenCRBanner banner;

		public AdLoadUrlHandler(final ZaldarenCRBanner hostBanner) {
			this.banner = hostBanner;
		}

		/**
		 * Stores the page statically before notifying, so a listener that calls ShowCR from the
		 * callback finds it ready.
		 */
		private void messageToListener(String url) {
			if (url != null && !url.equals("")) {
				mPreloadURl = url;
				if (banner.mListener != null) {
					banner.mListener.crossRefWebViewReady();
				}
				startDownloadCrossreferenceBitmap(url);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			String html = (String) msg.obj;
			if (!html.equals("-1")) {
				if (html != null)
					messageToListener(html);
				banner.mParamTask = null;
			} else {
				// Loading failed: retry once with a default full-HD size
				if (banner.mWidth == 1080 && banner.mHeight == 1920) {
					banner.mParamTask = null;
					return;
				}
				banner.mWidth = 1080;
				banner.mHeight = 1920;

				AdLoadUrlHandler handler = new AdLoadUrlHandler(banner);
				banner.mParamTask = new AdLoadUrlAsyncTask(banner, handler);
				String urlMetod = String.format("http://opt.crossref.example:8002/cr/html?platform=%s&appid=%s&width=%s&height=%s", banner.mPlatformName, banner.mShortName, banner.mWidth, banner.mHeight);
				banner.mParamTask.execute(urlMetod);
			}
		}

		public void startDownloadCrossreferenceBitmap(String html) {
			Pattern imgPattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
			Pattern URLPattern = Pattern.compile("\\(?\\b(https?://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]");
			String url = null;
			Matcher m = imgPattern.matcher(html);
			if (m.find()) {
				Matcher matcher = URLPattern.matcher(m.group());
				if (matcher.find())
					url = matcher.group();
				else
					return;
				final String _html = url;
				Thread runnable = new Thread(new Runnable() {

					@Override
					public void run() {
						ZaldarenCRBanner.CROSSREFERENCE_CASHED_BITMAP = BitmapDownloaderUtils.getBitmap(_html);
						Log.e("CR", "CR bitmap cashed");
					}

				});
				runnable.start();
			}

		}
	}

	public static class UrlAsyncTask extends AsyncTask<String, Void, CRConfigParams> {
		final ZaldarenCRBanner banner;
		
		private  Handler mHandler;
		
		public UrlAsyncTask(final ZaldarenCRBanner hostBanner, Handler handler){
			this.banner = hostBanner;
			mHandler = handler;
		}

		@Override
		protected CRConfigParams doInBackground(String... params) {
			CRParamParser parser = new CRParamParser(params[0]);
			CRConfigParams map = parser.fetchParams();
			return map;
		}

		@Override
		protected void onPostExecute(CRConfigParams result) {
			// Runs on the UI thread. Clearing mUrlParamTask lets a later call build a new task.
			Message msg = Message.obtain(mHandler);
			msg.obj = result;
			msg.sendToTarget();
			banner.mUrlParamTask = null;
		}

	}

	static class UrlHandler extends Handler {

		final ZaldarenCRBanner banner;

		UrlHandler(final ZaldarenCRBanner host) {
			this.banner = host;
		}

		@Override
		public void handleMessage(Message msg) {
			CRConfigParams cRConfigParams = (CRConfigParams) msg.obj;

			if (cRConfigParams != null) {

				cRConfigParams.getDelay();
				cRConfigParams.getPeriod();
			}
		}
	}

}
